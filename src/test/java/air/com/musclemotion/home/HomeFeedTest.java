/*
 * Checks the home feed end to end against the stub server: logging in leads home, where both feed
 * tabs fill, and tapping each feed item opens the screen for its chapter with the item's id in the
 * extras. Two tests work straight on the Realm store, seeding the server's update stamps
 * (ServerUpdate) and calling the precache directly. They then read the local stamps (LocalUpdate)
 * it writes to see which keys it fetched again. A key counts as stale when it has no local stamp,
 * when the server's stamp is newer, or when the language changed. Waits poll with waitFor because
 * the feeds and stamps arrive on background work.
 */
package air.com.musclemotion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.LocalUpdate;
import air.com.musclemotion.entities.NewsItem;
import air.com.musclemotion.entities.ServerUpdate;
import air.com.musclemotion.view.activities.EditPlanActivity;
import air.com.musclemotion.view.activities.ExercisePlayerActivity;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.LoginActivity;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;
import air.com.musclemotion.view.activities.SkeletalOverviewActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

/** J12 New &amp; Popular and J4 the precache that fills it. */
public class HomeFeedTest extends HomeTestSupport {

    /**
     * The user is created straight on the stub server with a hex SHA-256 of the password, so only
     * a login that hashes the same way succeeds.
     */
    @Test
    public void afterLogInHomeShowsBothFeedsFromTheServer() throws Exception {
        // Signed up earlier: the server keeps the password as the app sends it, hashed.
        server().users.create("feed@example.com", HexFormat.of().formatHex(
                MessageDigest.getInstance("SHA-256").digest("secret1".getBytes(StandardCharsets.UTF_8))));
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class)).get();
        ((EditText) login.findViewById(R.id.email_edit)).setText("feed@example.com");
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret1");
        // The login button must lead to the home screen; its intent is then used to start home, so
        // any extras it carries reach the screen.
        login.findViewById(R.id.login_button).performClick();
        Intent next = nextStarted(login);
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());

        HomeScreenActivity home = start(HomeScreenActivity.class, next).get();
        RecyclerView feed = feed(home);
        // The feed fills only after the precache stores it, so the test polls until there are at
        // least two titles before checking them.
        waitFor(() -> titles(feed).size() >= 2);
        assertTrue(titles(feed).containsAll(List.of("Seated forward bend, muscle by muscle", "Gluteus maximus")));

        ((TabLayout) home.findViewById(R.id.feedTabs)).getTabAt(1).select();
        // Tab index 1 is the second feed; selecting it reloads the list, and the test waits for
        // one of that tab's titles.
        waitFor(() -> titles(feed).contains("The hip joint in flexion"));
        assertTrue(titles(feed).contains("Four weeks of morning yoga"));
    }

    @Test
    public void eachFeedItemOpensItsScreenByChapter() throws Exception {
        signIn("tap@example.com");
        HomeScreenActivity home = openHomeFromSplash();
        RecyclerView feed = feed(home);
        // The intent that opens the theory page is kept so that page can be started once the loop
        // ends.
        Intent theory = null;
        // Each title maps to the activity it must open and to an id that must be among that
        // intent's extra values; the map keeps this order, and first-tab titles come first because
        // the loop only ever switches to tab 1.
        Map<String, String[]> expected = new LinkedHashMap<>();
        expected.put("Seated forward bend, muscle by muscle", new String[]{TheoryVideoActivity.class.getName(), "theory-forward-bend"});
        expected.put("Gluteus maximus", new String[]{MuscularOverviewActivity.class.getName(), "gluteus-maximus"});
        expected.put("Warrior II: common mistakes", new String[]{ExercisePlayerActivity.class.getName(), "exercise-1"});
        expected.put("The hip joint in flexion", new String[]{SkeletalOverviewActivity.class.getName(), "hip-flexion"});
        expected.put("Four weeks of morning yoga", new String[]{EditPlanActivity.class.getName(), "plan-1"});
        for (Map.Entry<String, String[]> item : expected.entrySet()) {
            // When the title is not in the list shown now, the test switches to the second tab and
            // waits for it; if the item were only on the first tab, this wait would never end.
            if (!titles(feed).contains(item.getKey())) {
                ((TabLayout) home.findViewById(R.id.feedTabs)).getTabAt(1).select();
                waitFor(() -> titles(feed).contains(item.getKey()));
            }
            // The row is found by the title's index in the adapter's items, so row and item always
            // match.
            tapRow(feed, titles(feed).indexOf(item.getKey()));
            Intent opened = nextStarted(home);
            if (TheoryVideoActivity.class.getName().equals(opened.getComponent().getClassName())) {
                theory = opened;
            }
            assertEquals(item.getKey(), item.getValue()[0], opened.getComponent().getClassName());
            // Any extra value may hold the id, since extras() collects the values regardless of
            // their keys.
            assertTrue(item.getKey(), extras(opened).contains(item.getValue()[1]));
        }
        // The theory item the feed points at is on the server: its page shows it.
        TheoryVideoActivity page = start(TheoryVideoActivity.class, theory).get();
        // The page's title comes from the server's own theory item, which is shorter than the
        // feed's title for it.
        waitFor(() -> "Seated forward bend".equals(page.getCurrentPage().videoTitleTextView.getText().toString()));
    }

    /** A key is fetched when never cached, when the server's stamp is newer, or in another language. */
    @Test
    public void precacheFetchesOnlyStaleFeeds() throws Exception {
        // Stamps written here stand in for those the start's sync stores; a value of 1 makes any
        // later local stamp fresh enough.
        Realm realm = Realm.getDefaultInstance();
        // The server's stamps as the start's sync stores them.
        realm.insertOrUpdate(List.of(new ServerUpdate("news/new", 1), new ServerUpdate("news/popular", 1)));
        App.dataFromServerPrecache.loadFeedNewPopular();
        // A local stamp for each key shows that key was fetched and stored.
        waitFor(() -> stamp(realm, "news/new") != null && stamp(realm, "news/popular") != null);
        // The test expects at least three "new" items and exactly three "popular" ones from the
        // stub server.
        assertTrue(realm.where(NewsItem.class).equalTo("type", "new").findAll().size() >= 3);
        assertEquals(3, realm.where(NewsItem.class).equalTo("type", "popular").findAll().size());

        // Only "popular" changed on the server since it was cached: "new" is left as it is here.
        realm.where(NewsItem.class).equalTo("type", "new").findAll().deleteAllFromRealm();
        // Setting the server stamp one past the cached one (for example cached 1, server 2) makes
        // only "popular" stale; "new" keeps equal stamps.
        long popularCached = stamp(realm, "news/popular").getLastSync();
        realm.insertOrUpdate(new ServerUpdate("news/popular", popularCached + 1));
        Thread.sleep(5);
        App.dataFromServerPrecache.loadFeedNewPopular();
        // A newer local stamp for "popular" shows it was fetched again.
        waitFor(() -> stamp(realm, "news/popular").getLastSync() > popularCached);
        // Half a second lets any fetch of "new" finish, because the absence of a fetch cannot be
        // polled for.
        Thread.sleep(500);
        // "new" was emptied by hand just before; it is still empty, so it was not fetched again.
        assertEquals(0, realm.where(NewsItem.class).equalTo("type", "new").findAll().size());

        // Another language makes every feed stale.
        preferences.edit().putString("sp_language", "es").commit();
        // After the language changes to "es", the next load must refill "new" even though its
        // stamps have not changed.
        App.dataFromServerPrecache.loadFeedNewPopular();
        waitFor(() -> realm.where(NewsItem.class).equalTo("type", "new").findAll().size() >= 3);
        // The stored stamp records the language it was fetched in, which is what makes the next
        // change of language visible.
        assertEquals("es", stamp(realm, "news/new").getLanguage());
    }

    /** Anatomy the start's precache stores keeps the server's stamp, so a later start leaves it. */
    @Test
    public void precacheStampsTheAnatomyItStores() throws Exception {
        signIn("stamps@example.com");
        openHomeFromSplash();
        Realm realm = Realm.getDefaultInstance();
        // Each of the four anatomy keys must get a local stamp above zero, taken from the server's
        // stamp and not left unset.
        for (String key : List.of("skeletal/bones", "skeletal/subjoints", "skeletal/assets", "muscular/assets")) {
            waitFor(() -> stamp(realm, key) != null);
            assertTrue(key, stamp(realm, key).getLastSync() > 0);
        }
    }

    /**
     * Returns the first local stamp stored under the key, or null when nothing was stored.
     */
    private static LocalUpdate stamp(Realm realm, String key) {
        return realm.where(LocalUpdate.class).equalTo("url", key).findFirst();
    }
}
