/*
 * Downloads an RSS feed on a background task and lists the titles of its items. onCreate sets the
 * screen title from the "title" extra and hands the "url" extra to ReadRss. ReadRss pull-parses
 * the stream off the main thread, then onPostExecute, back on the main thread, either fills lvNews
 * or shows the error dialog.
 */
package draverex.fpoly.tintuc24h;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Xml;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the headlines of the RSS feed at the "url" extra, under the "title" extra.
 */
public class MainActivity extends AppCompatActivity {

    private ListView lvNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(getIntent().getStringExtra("title"));

        lvNews = findViewById(R.id.lvNews);

        // The read starts on every onCreate, so a recreated activity fetches the feed again; a
        // missing "url" extra makes the URL constructor throw, which ends in the error dialog.
        new ReadRss().execute(getIntent().getStringExtra("url"));
    }

    private class ReadRss extends AsyncTask<String, Void, List<String>> {

        // The title of each item in the feed, in order, or null when the feed can't be read.
        @Override
        protected List<String> doInBackground(String... urls) {
            List<String> titles = new ArrayList<String>();
            try (InputStream in = new URL(urls[0]).openStream()) {
                XmlPullParser parser = Xml.newPullParser();
                // A null encoding leaves the parser to detect it from the document itself.
                parser.setInput(in, null);
                boolean inItem = false;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    // getName is null for text events, so the literal-first equals calls below
                    // never throw.
                    String name = parser.getName();
                    if (event == XmlPullParser.START_TAG && "item".equals(name)) {
                        inItem = true;
                    } else if (event == XmlPullParser.END_TAG && "item".equals(name)) {
                        inItem = false;
                    } else if (inItem && event == XmlPullParser.START_TAG && "title".equals(name)) {
                        // nextText also moves the parser to the title's end tag, so the loop's
                        // next() carries on after it.
                        titles.add(parser.nextText());
                    }
                }
            } catch (Exception e) {
                // Any failure, in the network or in the XML, discards titles already read; a feed
                // with no items instead gives an empty list and an empty ListView with no dialog.
                return null;
            }
            return titles;
        }

        @Override
        protected void onPostExecute(List<String> titles) {
            if (titles == null) {
                new viewDialog().showDialog(MainActivity.this, "Không đọc được tin, hãy thử lại sau", AlertDialog.THEME_HOLO_DARK);
            } else {
                lvNews.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, titles));
            }
        }
    }
}
