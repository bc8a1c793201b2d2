/*
 * Robolectric tests of SelectNewsActivity, seen only through its views and the intents it starts.
 * Online, its list holds 15 feeds and the banner receives an ad request, which the AdView stub
 * records as its tag. Tapping a row starts MainActivity with that row's url and title. With no
 * active network the activity shows a warning at launch, loads no ad, and starts nothing on a tap.
 */
package draverex.fpoly.tintuc24h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectNewsActivityTest {

    private static Intent tap(SelectNewsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lvSelect);
        // The position also serves as the row id, and the view comes from the adapter so the
        // list's item click listener runs as it would on a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // This takes the next started intent off Robolectric's queue and gives null when nothing
        // was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onlineTapsOpenTheChosenFeed() {
        SelectNewsActivity activity = Robolectric.setupActivity(SelectNewsActivity.class);
        ListView list = activity.findViewById(R.id.lvSelect);
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("Giáo Dục", list.getAdapter().getItem(3));
        // The AdView stub sets its tag only in loadAd, so a non-null tag shows an ad was
        // requested.
        assertNotNull(activity.findViewById(R.id.av_banner_1).getTag());

        Intent first = tap(activity, 3);
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("http://dantri.com.vn/giao-duc-khuyen-hoc.rss", first.getStringExtra("url"));
        assertEquals("Giáo Dục", first.getStringExtra("title"));

        // Row 14 is the last of the 15, at indices 0 to 14.
        Intent second = tap(activity, 14);
        assertEquals("http://dantri.com.vn/su-kien.rss", second.getStringExtra("url"));
        assertEquals("Sự Kiện", second.getStringExtra("title"));
    }

    @Test
    public void offlineLaunchWarnsAndTapsDoNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This must come before setupActivity, because the activity checks the network while it
        // launches.
        shadowOf(cm).setActiveNetworkInfo(null);

        SelectNewsActivity activity = Robolectric.setupActivity(SelectNewsActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thiết bị của bạn không được kết nối Internet \n hãy kết nối wifi hoặc 3g và thử lại",
                shadowOf(dialog).getMessage());
        assertNull(activity.findViewById(R.id.av_banner_1).getTag());
        assertNull(tap(activity, 3));
    }
}
