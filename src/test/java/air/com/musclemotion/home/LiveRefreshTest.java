/*
 * Checks that the app hears server-side content changes over its Socket.IO connection and reloads
 * open lists, and that the pull-to-refresh gesture syncs and reloads. Before each test the shared
 * event service's socket is closed, so each test waits for it to reconnect before posting a
 * change. Changes are made by POSTing to the stub server. Since the server's data is shared by
 * every test in the JVM, each added item is removed again in a finally block. Private fields of
 * the socket service and SwipeRefreshLayout are reached by reflection to read the connection state
 * and to fire the refresh listener.
 */
package air.com.musclemotion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.ServerUpdate;
import air.com.musclemotion.service.sockets.BaseEventServiceImpl;
import air.com.musclemotion.service.sockets.EventServiceImpl;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.TheorySubSubChapterActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Iterator;

import io.realm.Realm;

/** J5: content changed on the server reaches open lists through the socket; the pull gesture syncs. */
public class LiveRefreshTest extends HomeTestSupport {

    /**
     * The app comes back from the background, where its socket was closed (App's lifecycle
     * handler); an earlier test's app in this JVM never went there.
     */
    @Before
    public void socketClosedInTheBackground() throws Exception {
        // The singleton's socket is closed, and the test waits until it reports not connected, so
        // the test starts as a return from the background would.
        EventServiceImpl.getInstance().disconnect();
        waitFor(() -> !socketConnected());
        Thread.sleep(500);
    }

    @Test
    public void newsAddedOnTheServerShowsInTheOpenFeed() throws Exception {
        signIn("live@example.com");
        HomeScreenActivity home = openHomeFromSplash();
        RecyclerView feed = feed(home);
        // This title shows that the feed's first-tab items are in place before the count is taken.
        waitFor(() -> titles(feed).contains("Warrior II: common mistakes"));
        int before = titles(feed).size();
        // The socket must be connected before the change is posted, or the server's event would
        // not reach this app.
        waitFor(LiveRefreshTest::socketConnected);

        postToServer("news/new", "{\"id\":\"news-live\",\"title\":\"Crow pose, step by step\",\"subtitle\":\"Asanas\","
                + "\"section\":\"asanas\",\"theory_id\":\"asana-video-1\"}");
        // The finally block removes the added items even when an assertion fails, so later tests
        // see the server's usual data.
        try {
            waitFor(() -> titles(feed).contains("Crow pose, step by step"));
            // Exactly one row is added, for example 5 rows before and 6 after, so the event added
            // the item and did not reload doubles.
            assertEquals(before + 1, titles(feed).size());
            // A later change on the same connection is heard too.
            postToServer("news/new", "{\"id\":\"news-live-2\",\"title\":\"Side crow\",\"subtitle\":\"Asanas\","
                    + "\"section\":\"asanas\",\"theory_id\":\"asana-video-1\"}");
            waitFor(() -> titles(feed).contains("Side crow"));
        } finally {
            // Items are removed from the server's in-memory news data by their ids.
            removeFromServer(server().data.get("news").getAsJsonObject().getAsJsonArray("new"), "news-live");
            removeFromServer(server().data.get("news").getAsJsonObject().getAsJsonArray("new"), "news-live-2");
        }
    }

    /** A pull-to-refresh screen: the pull syncs and reloads; a server change to its key reloads it. */
    @Test
    public void pullToRefreshScreenSyncsAndFollowsServerChanges() throws Exception {
        signIn("pull@example.com");
        TheorySubSubChapterActivity list = start(TheorySubSubChapterActivity.class,
                TheorySubSubChapterActivity.prepareIntent(app, "warriors", "subcategory", "asanas", "Warrior poses", 7)).get();
        RecyclerView items = list.findViewById(R.id.videosRecycler);
        waitFor(() -> titles(items).size() >= 2);

        // The layout's own private listener is fetched by reflection and called, doing what a pull
        // gesture does without touch events.
        SwipeRefreshLayout swipe = list.getSwipeContainer();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh state is already on when onRefresh returns.
        assertTrue(swipe.isRefreshing());
        // The sync done, the list is read again: hidden meanwhile, then shown.
        waitFor(() -> !swipe.isRefreshing() && swipe.getVisibility() == View.VISIBLE);
        // A stored server stamp for the subcategories key shows the pull ran a sync.
        assertTrue(Realm.getDefaultInstance().where(ServerUpdate.class)
                .equalTo("url", "just_video_index/subcategories").findFirst() != null);

        waitFor(LiveRefreshTest::socketConnected);
        // The new item is posted under the list's own subcategory, so its change event concerns
        // the screen that is open.
        postToServer("just_video_index/subcategories/warriors/items",
                "{\"id\":\"theory-live\",\"name\":\"Humble warrior\",\"type\":\"theory\"}");
        try {
            waitFor(() -> titles(items).contains("Humble warrior"));
        } finally {
            removeFromServer(server().data.get("theory").getAsJsonObject().getAsJsonObject("subcategories")
                    .getAsJsonObject("warriors").getAsJsonArray("items"), "theory-live");
        }
    }

    /**
     * Reads the service's private socket by reflection; a missing socket counts as not connected.
     */
    private static boolean socketConnected() {
        try {
            Field socket = BaseEventServiceImpl.class.getDeclaredField("mSocket");
            socket.setAccessible(true);
            Socket connection = (Socket) socket.get(EventServiceImpl.getInstance());
            return connection != null && connection.connected();
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails at once rather
            // than waiting.
            throw new AssertionError(e);
        }
    }

    /** Other tests of this JVM share the server: the added item goes again. */
    private static void removeFromServer(JsonArray items, String id) {
        // The array is locked while matching items are removed; every element with the id goes,
        // duplicates included.
        synchronized (items) {
            for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) {
                if (id.equals(it.next().getAsJsonObject().get("id").getAsString())) {
                    it.remove();
                }
            }
        }
    }
}
