/*
 * Drives the home screen's drawer under Robolectric by tapping each entry's row and checking what
 * it produced: a started screen, an ACTION_VIEW link, a wrapped share intent, a message dialog, or
 * nothing. Three maps sort the entry ids by the outcome they expect, and any id in none of them
 * must start nothing. The drawer is reopened before every tap, and each started intent is taken
 * off the queue so the next tap is judged on its own. A last tap confirms log out and checks that
 * the local token, the server session and the home screen are all gone.
 */
package air.com.musclemotion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.BuildConfig;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.DrawerItem;
import air.com.musclemotion.view.activities.AsanasActivity;
import air.com.musclemotion.view.activities.BaseProfileActivity;
import air.com.musclemotion.view.activities.FavoritesActivity;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.MuscularAnatomyActivity;
import air.com.musclemotion.view.activities.MyDownloadsActivity;
import air.com.musclemotion.view.activities.MyFoldersActivity;
import air.com.musclemotion.view.activities.MyofascialReleaseActivity;
import air.com.musclemotion.view.activities.PaymentActivity;
import air.com.musclemotion.view.activities.SearchActivity;
import air.com.musclemotion.view.activities.SkeletalScreenActivity;
import air.com.musclemotion.view.activities.StartSplashActivity;
import air.com.musclemotion.view.activities.TherapeuticAsanasActivity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** J11: the home's drawer, each entry in turn. */
public class DrawerTest extends HomeTestSupport {

    @Test
    public void eachDrawerEntryLeadsWhereItShould() throws Exception {
        // The token is kept so the end of the test can check that the server no longer knows this
        // session.
        String token = signIn("drawer@example.com");
        HomeScreenActivity home = start(HomeScreenActivity.class, HomeScreenActivity.createIntent(app, false)).get();
        RecyclerView drawer = home.findViewById(R.id.drawer_list);
        // These are the entries the drawer rows are compared against; row positions below are
        // derived from their indexes in this list.
        List<DrawerItem> items = DrawerItem.getMainDrawerItems(false, true);
        // The adapter holds two rows besides the entries, so with 12 entries it must report 14.
        assertEquals(items.size() + 2, drawer.getAdapter().getItemCount());

        // Each of these ids must start the activity class mapped to it, compared by component
        // class name.
        Map<Integer, String> screens = new LinkedHashMap<>();
        screens.put(832, SearchActivity.class.getName());
        screens.put(822, AsanasActivity.class.getName());
        screens.put(829, MyofascialReleaseActivity.class.getName());
        screens.put(823, TherapeuticAsanasActivity.class.getName());
        screens.put(803, MuscularAnatomyActivity.class.getName());
        screens.put(804, SkeletalScreenActivity.class.getName());
        screens.put(806, FavoritesActivity.class.getName());
        screens.put(807, MyFoldersActivity.class.getName());
        screens.put(821, MyDownloadsActivity.class.getName());
        screens.put(816, BaseProfileActivity.class.getName());
        screens.put(812, PaymentActivity.class.getName());
        Map<Integer, String> links = new LinkedHashMap<>();
        // This link comes from a string resource; the next one is built from the app's own package
        // id.
        links.put(820, home.getString(R.string.more_apps_url));
        links.put(824, "market://details?id=" + BuildConfig.APPLICATION_ID);
        Map<Integer, Integer> dialogs = new LinkedHashMap<>();
        dialogs.put(813, R.string.about_message);
        dialogs.put(814, R.string.terms_message);

        for (int position = 0; position < items.size(); position++) {
            int id = items.get(position).getId();
            // Entry 815 is not tapped in the loop; the last block taps row items.size(), the row
            // of the list's last entry, and expects the log-out dialog there.
            if (id == 815) {
                continue;
            }
            // The drawer is opened before every tap, so each row is tapped from the same open
            // state.
            home.drawerHelper.open();
            // Row 0 is not an entry, so the entry at index 0 sits on row 1 and the entry at index
            // 4 on row 5.
            tapRow(drawer, position + 1);
            // Reading the next started activity also removes it from the queue, so an intent from
            // one tap never answers for the next; it is null when nothing started.
            Intent started = Shadows.shadowOf(home).getNextStartedActivity();
            String entry = "entry " + id;
            if (screens.containsKey(id)) {
                assertEquals(entry, screens.get(id), started.getComponent().getClassName());
            } else if (links.containsKey(id)) {
                assertEquals(entry, Intent.ACTION_VIEW, started.getAction());
                assertEquals(entry, links.get(id), started.getDataString());
            } else if (id == 826) {
                // Entry 826 starts an intent that carries the real ACTION_SEND intent as its
                // EXTRA_INTENT extra, and the shared text must contain the app's link.
                Intent invite = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, invite.getAction());
                assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains(BuildConfig.linkUrl));
            } else if (dialogs.containsKey(id)) {
                // The newest dialog is the one this tap opened; its message must match the string
                // mapped to the id.
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(entry, dialog.isShowing());
                assertEquals(home.getString(dialogs.get(id)), ((TextView) dialog.findViewById(R.id.messageView)).getText().toString());
                // Pressing the dialog's button closes it before the next row is tapped.
                dialog.findViewById(R.id.startBtn).performClick();
            } else {
                // The divider, and the home's own entry: the home stays.
                assertNull(entry, started);
            }
        }

        // Log out: confirmed, the server session ends and the app starts again from its splash.
        tapRow(drawer, items.size());
        // Tapping the log-out row asks first; the dialog's text must be the log-out message before
        // it is confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.logout_message), ((TextView) confirm.findViewById(R.id.messageView)).getText().toString());
        confirm.findViewById(R.id.startBtn).performClick();
        // Once confirmed, the next started activity must be the splash screen.
        Intent restart = nextStarted(home);
        assertEquals(StartSplashActivity.class.getName(), restart.getComponent().getClassName());
        // Both the stored token and the server's record of it must be gone.
        assertNull(preferences.getString("sp_token", null));
        assertNull(server().users.byToken(token));
        // The main looper is run so the finish posted by log out takes effect before isFinishing
        // is read.
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }
}
