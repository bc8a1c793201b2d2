/*
 * Robolectric tests of MainActivity against a feed served by the JDK's HttpServer and against a
 * port with no listener. The helper open starts the activity with the same extras the chooser
 * passes. Because the read runs on a real background thread, open polls the main looper until the
 * list gets an adapter or a dialog appears. Each test then checks the rows or the warning.
 */
package draverex.fpoly.tintuc24h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Opens MainActivity as SelectNewsActivity does, then waits for the background read to be shown. */
    private static ListView open(String url) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "Xã Hội");
        // setup() drives the activity through create, start and resume, so ReadRss is already
        // running when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Xã Hội", activity.getTitle());
        ListView list = activity.findViewById(R.id.lvNews);
        // At most 500 rounds of 10 ms, about five seconds; idling the main looper lets the queued
        // onPostExecute run. On timeout the list comes back with no adapter and the callers'
        // asserts fail.
        for (int i = 0; i < 500 && list.getAdapter() == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void showsTheFeedsHeadlines() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress().getPort() reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("<rss><channel><title>Dân trí</title><item><title>Hà Nội</title></item>"
                    + "<item><title>Đà Nẵng</title></item></channel></rss>").getBytes("UTF-8");
            // The length is the UTF-8 byte count, not the character count, so the Vietnamese
            // letters are sent whole.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ListView list = open("http://127.0.0.1:" + server.getAddress().getPort());
            assertEquals(2, list.getAdapter().getCount());
            assertEquals("Hà Nội", list.getAdapter().getItem(0));
            assertEquals("Đà Nẵng", list.getAdapter().getItem(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreadableFeedWarnsWithNoRows() throws Exception {
        int port;
        // The socket is closed at once, so the port has no listener and the connection is refused;
        // this drives doInBackground to its null result.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ListView list = open("http://127.0.0.1:" + port);
        assertEquals("Không đọc được tin, hãy thử lại sau",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The failure path never sets an adapter, so the list stays without rows.
        assertNull(list.getAdapter());
    }
}
