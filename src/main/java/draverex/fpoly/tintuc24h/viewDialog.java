/*
 * Builds and shows an AlertDialog with the given message and theme; its one button has a null
 * listener, so tapping it only closes the dialog.
 */
package draverex.fpoly.tintuc24h;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in a dialog with one button that closes it. The theme is handed to the dialog.
 */
public class viewDialog {

    public void showDialog(Context context, String msg, int theme) {
        new AlertDialog.Builder(context, theme)
                .setMessage(msg)
                .setPositiveButton("Đóng", null)
                .show();
    }
}
