/*
 * Walks the theory screens against the stub server. A section lists chapters, a chapter lists its
 * sub-chapters and a sub-chapter lists its items. Each screen is started from the intent that the
 * previous row tap asked for. The warriorPoses helper starts the Warrior poses items screen
 * directly and waits for its four items. Later tests use it to tap items, to toggle likes and to
 * compare them with the server user's favorites. One test points the app at a closed port to get
 * the retry dialog, then restores the server address and retries.
 */
package air.com.musclemotion.theory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.R;
import air.com.musclemotion.view.activities.AsanasActivity;
import air.com.musclemotion.view.activities.ExercisePlayerActivity;
import air.com.musclemotion.view.activities.TheorySubChapterActivity;
import air.com.musclemotion.view.activities.TheorySubSubChapterActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Map;

/** J13: the theory sections, their sub-chapters and items, from the stub server. */
public class TheoryTest extends TheoryTestSupport {

    /** The items screen of "Warrior poses", started as its sub-chapter row starts it. */
    private TheorySubSubChapterActivity warriorPoses() throws Exception {
        // Waiting for four titles is what shows the items have loaded from the server.
        TheorySubSubChapterActivity screen = start(TheorySubSubChapterActivity.class,
                TheorySubSubChapterActivity.prepareIntent(app, "warriors", "subcategory", "asanas", "Warrior poses", 7)).get();
        waitFor(() -> titles(screen.findViewById(R.id.videosRecycler)).size() == 4);
        return screen;
    }

    @Test
    public void sectionListsChaptersAndAChapterItsSubChaptersAndItems() throws Exception {
        signIn("theory@example.com");
        AsanasActivity asanas = start(AsanasActivity.class, new Intent(app, AsanasActivity.class)).get();
        RecyclerView chapters = asanas.findViewById(R.id.videosRecycler);
        // The section screen lists two chapters, in this order.
        waitFor(() -> titles(chapters).size() == 2);
        assertEquals(Arrays.asList("Standing poses", "Seated poses"), titles(chapters));

        row(chapters, "Standing poses").performClick();
        // The row tap only records an intent, so starting it here brings up the next screen.
        TheorySubChapterActivity standing = start(TheorySubChapterActivity.class, nextStarted(asanas)).get();
        RecyclerView subChapters = standing.findViewById(R.id.videosRecycler);
        waitFor(() -> titles(subChapters).size() == 2);
        assertEquals(Arrays.asList("Warrior poses", "Balancing poses"), titles(subChapters));

        row(subChapters, "Warrior poses").performClick();
        TheorySubSubChapterActivity warriors = start(TheorySubSubChapterActivity.class, nextStarted(standing)).get();
        RecyclerView items = warriors.findViewById(R.id.videosRecycler);
        waitFor(() -> titles(items).size() == 4);
        assertEquals(Arrays.asList("Warrior I pose", "Warrior II alignment", "Warrior II", "Warrior III pose"), titles(items));
        // The items screen takes its title from the sub-chapter name passed along from the row.
        assertEquals("Warrior poses", warriors.getTitle().toString());
    }

    @Test
    public void itemsOpenByTheirKindAndComingSoonOnlyShowsItsDialog() throws Exception {
        signIn("soon@example.com");
        TheorySubSubChapterActivity screen = warriorPoses();
        // Warrior III pose is a coming-soon item: tapping it only shows the not-available dialog
        // and starts no activity.
        row(screen.findViewById(R.id.videosRecycler), "Warrior III pose").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.messageView);
        assertEquals(screen.getString(R.string.this_item_is_not_yet_available), message.getText().toString());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

        // Warrior II opens by its kind: it starts the exercise player with its id under key_id.
        row(screen.findViewById(R.id.videosRecycler), "Warrior II").performClick();
        Intent exercise = nextStarted(screen);
        assertEquals(ExercisePlayerActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("exercise-1", exercise.getStringExtra("key_id"));
    }

    @Test
    public void likeIsStoredOnTheServerShownOnReturnAndUndone() throws Exception {
        signIn("like@example.com");
        RecyclerView items = warriorPoses().findViewById(R.id.videosRecycler);
        // A like is stored on the server under the item's id, together with its section.
        row(items, "Warrior I pose").findViewById(R.id.likeButton).performClick();
        waitFor(() -> favorites("like@example.com").containsKey("theory-warrior-1"));
        assertEquals("asanas", favorites("like@example.com").get("theory-warrior-1").get("section"));

        // A fresh screen is built for the second check, so the on icon shows that the like came
        // back from the server.
        RecyclerView again = warriorPoses().findViewById(R.id.videosRecycler);
        ImageView like = row(again, "Warrior I pose").findViewById(R.id.likeButton);
        assertEquals(R.drawable.ic_like_on, Shadows.shadowOf(like.getDrawable()).getCreatedFromResId());
        // Tapping the like a second time removes the favorite on the server.
        like.performClick();
        waitFor(() -> !favorites("like@example.com").containsKey("theory-warrior-1"));
    }

    @Test
    public void offlineTheListOffersToTryAgainAndThenShowsItsItems() throws Exception {
        signIn("offline@example.com");
        // Binding to port 0 takes a free port, and closing it leaves that port with nothing
        // listening, so the app's requests fail to connect.
        ServerSocket closed = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        closed.close();
        preferences.edit().putString("sp_server", "http://127.0.0.1:" + closed.getLocalPort() + "/").commit();
        TheorySubSubChapterActivity screen = start(TheorySubSubChapterActivity.class,
                TheorySubSubChapterActivity.prepareIntent(app, "warriors", "subcategory", "asanas", "Warrior poses", 7)).get();
        // The failed load shows a dialog and leaves the list empty.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(titles(screen.findViewById(R.id.videosRecycler)).isEmpty());

        // The server address is restored before the positive button retries, so the retry loads
        // all four items.
        preferences.edit().putString("sp_server", server().url()).commit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> titles(screen.findViewById(R.id.videosRecycler)).size() == 4);
    }

    /**
     * Reads the stub server user's favorites by item id; any exception from the lookup becomes an
     * AssertionError, so callers need not declare an exception.
     */
    private static Map<String, Map<String, Object>> favorites(String email) {
        try {
            return server().users.byEmail(email).favorites;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
