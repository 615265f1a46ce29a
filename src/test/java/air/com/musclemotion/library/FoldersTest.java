/*
 * Tests the folders screen and the video page's "+" button against the stub server. The flows are
 * creating, renaming and deleting a folder, adding a video from its page and removing it again,
 * the landscape layout, and rejecting empty names. The folder dialogs are driven through their
 * views: enterName fills name_input and taps yesBtn, and confirm taps startBtn of whichever dialog
 * is showing. Stored folders are the stub's per-user maps, which the tests read directly or seed
 * before the screen opens. Each test signs in with its own email, so no test sees another test's
 * folders.
 */
package air.com.musclemotion.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.R;
import air.com.musclemotion.view.activities.MyFoldersActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** J19 and the video page's "+" button (J14). */
public class FoldersTest extends LibraryTestSupport {

    /**
     * Starts a new MyFoldersActivity on each call; the main test opens a second one to see the
     * video that was added from the video page.
     */
    private MyFoldersActivity openFolders() {
        return start(MyFoldersActivity.class, new Intent(app, MyFoldersActivity.class)).get();
    }

    private static RecyclerView folders(MyFoldersActivity screen) {
        return screen.findViewById(R.id.foldersList);
    }

    /** Types the name into the dialog on screen and accepts it. */
    private static void enterName(String name) {
        // Takes the dialog showing now; dialog() returns null when none is showing, so this helper
        // must only run once a dialog is up.
        View dialog = dialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.name_input)).setText(name);
        dialog.findViewById(R.id.yesBtn).performClick();
    }

    /**
     * Taps startBtn, which the remove and delete prompts in these tests use as their accept
     * button.
     */
    private static void confirm() {
        dialog().getWindow().getDecorView().findViewById(R.id.startBtn).performClick();
    }

    private TheoryVideoActivity openWarrior() throws Exception {
        return openVideo(video("theory-warrior-1", "Warrior I pose", "theory_video_1.mp4", "theory_audio_1.mp3",
                "theory_subtitles_1.srt"), "asanas");
    }

    /**
     * The cast is unchecked because the stub keeps each folder as a plain map; files holds one map
     * per video, with keys such as asset_id.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> files(Map<String, Object> folder) {
        return (List<Map<String, Object>>) folder.get("files");
    }

    @Test
    public void createAddFromVideoPageRenameListRemoveVideoAndDelete() throws Exception {
        String email = "folders@example.com";
        signIn(email);
        // This is the stub's own map for the user, so later reads see server-side changes without
        // fetching again.
        Map<String, Map<String, Object>> stored = user(email).folders;
        MyFoldersActivity screen = openFolders();
        screen.findViewById(R.id.createFolderButton).performClick();
        enterName("Legs");
        waitFor(() -> texts(folders(screen), R.id.folderName).equals(List.of("Legs")));
        // The one folder just created is kept as an object; later asserts read the rename and the
        // file changes from this same map.
        Map<String, Object> folder = stored.values().iterator().next();
        assertEquals("Legs", folder.get("name"));

        TheoryVideoActivity video = openWarrior();
        page(video).plusView.performClick();
        // The "+" dialog lists the existing folders; row 0 is Legs, the only one there is.
        waitFor(() -> dialog() != null && dialogText().contains("Legs"));
        RecyclerView choices = dialog().getWindow().getDecorView().findViewById(R.id.recycler_view);
        rows(choices).get(0).performClick();
        waitFor(() -> files(folder).size() == 1);
        assertEquals("theory-warrior-1", files(folder).get(0).get("asset_id"));

        MyFoldersActivity again = openFolders();
        // After the add, the count text reads "1 video".
        waitFor(() -> texts(folders(again), R.id.folderCount).equals(List.of("1 video")));
        // folderEdit opens the name dialog again, this time for the rename.
        rows(folders(again)).get(0).findViewById(R.id.folderEdit).performClick();
        enterName("Stretch");
        waitFor(() -> texts(folders(again), R.id.folderName).equals(List.of("Stretch")));
        assertEquals("Stretch", folder.get("name"));

        // Tapping the folder row opens its video list inside the same activity.
        rows(folders(again)).get(0).performClick();
        RecyclerView videos = again.findViewById(R.id.folderVideosList);
        waitFor(() -> texts(videos, R.id.videoItemTitle).equals(List.of("Warrior I pose")));
        // A long press asks to remove the video, and confirm accepts.
        rows(videos).get(0).performLongClick();
        confirm();
        waitFor(() -> files(folder).isEmpty() && texts(videos, R.id.videoItemTitle).isEmpty());

        // Back leaves the video list for the folder list, which is awaited by its visibility.
        again.onBackPressed();
        waitFor(() -> folders(again).getVisibility() == View.VISIBLE);
        rows(folders(again)).get(0).findViewById(R.id.folderDelete).performClick();
        confirm();
        waitFor(() -> stored.isEmpty() && texts(folders(again), R.id.folderName).isEmpty());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeListsTheFolderBesideItsVideosWhichOpen() throws Exception {
        String email = "landscape@example.com";
        signIn(email);
        // A mutable file entry in the stub's shape, whose id joins the folder id and the asset id
        // with a colon.
        Map<String, Object> file = new LinkedHashMap<>(Map.of("id", "f1:theory-tree", "asset_id", "theory-tree",
                "item_id", "theory-tree", "name", "Tree pose", "chapter", "theory", "section", "asanas",
                "video_url", url("theory_video_2.mp4"), "index", 0));
        Map<String, Object> folder = new LinkedHashMap<>(Map.of("id", "f1", "name", "Balance",
                "files", new ArrayList<>(List.of(file))));
        user(email).folders.put("f1", folder);

        MyFoldersActivity screen = openFolders();
        waitFor(() -> texts(folders(screen), R.id.folderName).equals(List.of("Balance")));
        rows(folders(screen)).get(0).performClick();
        RecyclerView videos = screen.findViewById(R.id.folderVideosList);
        waitFor(() -> texts(videos, R.id.videoItemTitle).equals(List.of("Tree pose")));
        // In landscape the folder list stays visible beside the videos, whereas the portrait test
        // above had to press back to reach it.
        assertEquals(View.VISIBLE, folders(screen).getVisibility());
        rows(videos).get(0).performClick();
        // The tap's intent is read back rather than started; it must target TheoryVideoActivity
        // with the file's name as its title.
        Intent play = nextStarted(screen);
        assertEquals(TheoryVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Tree pose", play.getStringExtra("key_title"));
    }

    @Test
    public void newFolderFromVideoPageHoldsTheVideo() throws Exception {
        String email = "newfolder@example.com";
        signIn(email);
        TheoryVideoActivity video = openWarrior();
        page(video).plusView.performClick();
        // With no folders, the "+" dialog offers to create one, and startBtn takes that route into
        // the name dialog.
        waitFor(() -> dialog() != null && dialogText().contains(app.getString(R.string.create_a_new_folder)));
        dialog().getWindow().getDecorView().findViewById(R.id.startBtn).performClick();
        enterName("Balance");
        // One folder that holds one file shows the new folder received the video as well.
        waitFor(() -> user(email).folders.size() == 1
                && files(user(email).folders.values().iterator().next()).size() == 1);
        Map<String, Object> folder = user(email).folders.values().iterator().next();
        assertEquals(List.of("Balance", "theory-warrior-1"),
                List.of(folder.get("name"), files(folder).get(0).get("asset_id")));
    }

    @Test
    public void emptyFolderNameShowsItsErrorAndStoresNothing() throws Exception {
        String email = "emptyname@example.com";
        signIn(email);
        String error = app.getString(R.string.folder_empty_error);
        MyFoldersActivity screen = openFolders();
        screen.findViewById(R.id.createFolderButton).performClick();
        // A blank name and an empty name both put folder_empty_error into the still-showing
        // dialog.
        enterName("  ");
        waitFor(() -> dialogText().contains(error));

        TheoryVideoActivity video = openWarrior();
        page(video).plusView.performClick();
        waitFor(() -> dialogText().contains(app.getString(R.string.create_a_new_folder)));
        dialog().getWindow().getDecorView().findViewById(R.id.startBtn).performClick();
        enterName("");
        waitFor(() -> dialogText().contains(error));
        // Neither attempt stored a folder.
        assertTrue(user(email).folders.isEmpty());
    }
}
