/*
 * Shows a fixed list of news categories and, when the device has a network, turns a tap on a row
 * into a launch of MainActivity carrying that category's RSS feed address and title as extras.
 * onCreate builds the list, then calls isConnected once to choose between two paths. Online, it
 * loads the banner ad and installs the click listener. Offline, it shows a dialog and installs no
 * listener. The position-to-feed mapping in the switch depends on the order of the arr labels.
 */
package draverex.fpoly.tintuc24h;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SelectNewsActivity extends AppCompatActivity {

    private ListView lvSelect;
    private ArrayAdapter<String> adapter;


    private AdView avBanner;
    private AdRequest adRequest;

    /**
     * Row labels in display order. Label i must match switch case i, so reordering or inserting an
     * entry here means renumbering the cases below. There are 15 entries, covered by cases 0
     * through 14.
     */
    final String[] arr = {"Xã Hội", "Thế Giới", "Thể Thao", "Giáo Dục", "Nhân Ái", "Kinh Doanh", "Văn Hóa",
            "Giải Trí", "Pháp Luật", "Nhịp Sống Trẻ", "Sức Khỏe", "Sức Mạnh Số", "Tình Yêu", "Chuyện Lạ","Sự Kiện"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_news);

        // One Intent is built once and reused for every tap. This is harmless because each case
        // overwrites both the "url" and "title" extras before starting the activity, so no value
        // carries over from an earlier tap.
        final Intent intent = new Intent(this, MainActivity.class);

        // Used only in the offline branch at the end of onCreate.
        final viewDialog dialog = new viewDialog();

        avBanner = findViewById(R.id.av_banner_1);
        adRequest = new AdRequest.Builder().build();

        lvSelect = findViewById(R.id.lvSelect);

        // Each string in arr becomes one row, using a single-text row layout supplied by the
        // platform.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, arr);
        lvSelect.setAdapter(adapter);


        // Connectivity is checked only here, at creation. When offline, neither the ad nor the
        // listener is set. The rows still appear, but taps do nothing until the activity is
        // created again.
        if (isConnected()) {
            avBanner.loadAd(adRequest);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position is the tapped row's index in arr. For example, the third row gives
                    // position 2, which sends the sports feed with title "Thể Thao". There is no
                    // default branch; the adapter holds exactly 15 items, so positions stay within
                    // 0–14.
                    switch (position) {
                        case 0:
                            intent.putExtra("url", "http://dantri.com.vn/xa-hoi.rss");
                            intent.putExtra("title", "Xã Hội");

                            startActivity(intent);
                            break;
                        case 1:
                            intent.putExtra("url", "http://dantri.com.vn/the-gioi.rss");
                            intent.putExtra("title", "Thế Giới");

                            startActivity(intent);

                            break;
                        case 2:
                            intent.putExtra("url", "http://dantri.com.vn/the-thao.rss");
                            intent.putExtra("title", "Thể Thao");

                            startActivity(intent);
                            break;
                        case 3:
                            intent.putExtra("url", "http://dantri.com.vn/giao-duc-khuyen-hoc.rss");
                            intent.putExtra("title", "Giáo Dục");

                            startActivity(intent);
                            break;
                        case 4:
                            intent.putExtra("url", "http://dantri.com.vn/tam-long-nhan-ai.rss");
                            intent.putExtra("title", "Nhân Ái");

                            startActivity(intent);
                            break;
                        case 5:
                            intent.putExtra("url", "http://dantri.com.vn/kinh-doanh.rss");
                            intent.putExtra("title", "Kinh Doanh");

                            startActivity(intent);
                            break;
                        case 6:
                            intent.putExtra("url", "http://dantri.com.vn/van-hoa.rss");
                            intent.putExtra("title", "Văn Hóa");

                            startActivity(intent);
                            break;
                        case 7:
                            intent.putExtra("url", "http://dantri.com.vn/giai-tri.rss");
                            intent.putExtra("title", "Giải Trí");

                            startActivity(intent);
                            break;
                        case 8:
                            intent.putExtra("url", "http://dantri.com.vn/phap-luat.rss");
                            intent.putExtra("title", "Pháp Luật");

                            startActivity(intent);
                            break;
                        case 9:
                            intent.putExtra("url", "http://dantri.com.vn/nhip-song-tre.rss");
                            intent.putExtra("title", "Nhịp Sống Trẻ");

                            startActivity(intent);
                            break;
                        case 10:
                            intent.putExtra("url", "http://dantri.com.vn/suc-khoe.rss");
                            intent.putExtra("title", "Sức Khỏe");

                            startActivity(intent);
                            break;
                        case 11:
                            intent.putExtra("url", "http://dantri.com.vn/suc-manh-so.rss");
                            intent.putExtra("title", "Sức Mạnh Số");

                            startActivity(intent);
                            break;

                        case 12:
                            intent.putExtra("url", "http://dantri.com.vn/tinh-yeu-gioi-tinh.rss");
                            intent.putExtra("title", "Tình Yêu");

                            startActivity(intent);
                            break;

                        case 13:
                            intent.putExtra("url", "http://dantri.com.vn/chuyen-la.rss");
                            intent.putExtra("title", "Chuyện Lạ");

                            startActivity(intent);
                            break;

                        case 14:
                            intent.putExtra("url", "http://dantri.com.vn/su-kien.rss");
                            intent.putExtra("title", "Sự Kiện");

                            startActivity(intent);
                            break;

                    }
                }
            });
        } else {
            // Asks the user to enable Wi-Fi or 3G and retry, using the dark Holo dialog theme.
            dialog.showDialog(this, "Thiết bị của bạn không được kết nối Internet \n hãy kết nối wifi hoặc 3g và thử lại", AlertDialog.THEME_HOLO_DARK);
        }

    }

    /**
     * Reports whether there is an active network that is connected or coming up.
     */
    public boolean isConnected() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns null when there is no default network, for example in airplane mode. The null
        // check below turns that case into false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected here, so the list can become
        // active before the connection is fully usable.
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }
}
