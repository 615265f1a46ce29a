/*
 * Checks the book screen for each kind of user: the free edition and its table of contents, the
 * paid edition behind a storage-permission prompt, a book read before shown without a server, and
 * the messages for guests and for a server that cannot be reached. openBook grants storage access
 * before starting the screen, so only the paid test sees the prompt. The reader is a FolioFragment
 * in the screen's container, and helpers turn its view into text. Tests point the server
 * preference at an unreachable loopback port to simulate being offline.
 */
package air.com.musclemotion.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.musclemotion.R;
import air.com.musclemotion.model.BaseSplashModel;
import air.com.musclemotion.view.activities.BookActivity;
import air.com.musclemotion.view.activities.StartSplashActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.folioreader.ui.fragment.FolioFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J21: the book of the user's edition, its table of contents, and the guest and empty states. */
public class BookTest extends LibraryTestSupport {

    private BookActivity openBook() {
        // Storage access is granted before start, so the screen opens without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(BookActivity.class, new Intent(app, BookActivity.class)).get();
    }

    private static FolioFragment reader(BookActivity screen) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Returns null until a FolioFragment is in the container and has a view, so waitFor can
        // poll until the book is laid out.
        return fragment instanceof FolioFragment && fragment.getView() != null ? (FolioFragment) fragment : null;
    }

    private static String shown(FolioFragment reader) {
        return allText(reader.getView());
    }

    private static TextView empty(BookActivity screen) {
        return screen.findViewById(R.id.emptyView);
    }

    @Test
    public void freeUserReadsTheFreeEditionAndItsContentsOpenAChapter() throws Exception {
        signIn("book@example.com");
        BookActivity screen = openBook();
        waitFor(() -> reader(screen) != null);
        // The free edition shows its sample title, then its first chapter.
        assertTrue(shown(reader(screen)).startsWith("Yoga Anatomy (sample)\nBreathing\n"));

        // This button shows the table of contents, whose rows list the chapter titles.
        screen.findViewById(R.id.contentsVertical).performClick();
        View contents = screen.findViewById(R.id.tableOfContentLayout);
        assertEquals(View.VISIBLE, contents.getVisibility());
        RecyclerView chapters = screen.findViewById(R.id.tableOfContentsRecycler);
        assertEquals(List.of("Breathing", "Standing poses"), texts(chapters, R.id.bookChapterTitle));
        // Tapping the second row, index 1, closes the contents and moves the reader to chapter 1,
        // counted from zero.
        rows(chapters).get(1).performClick();
        assertEquals(View.GONE, contents.getVisibility());
        assertEquals(1, reader(screen).getCurrentChapter());
    }

    @Test
    public void paidUserAskedOnceForStorageReadsThePaidEdition() throws Exception {
        signIn("paidbook@example.com");
        // The account is marked paid on the server and in preferences, so the screen asks for the
        // paid edition.
        server().markPaid("paidbook@example.com", true);
        preferences.edit().putBoolean("sp_premium", true).commit(); // as a log in stores the server's answer
        // Storage access is not granted here, unlike in openBook, so the screen must ask for it.
        ActivityController<BookActivity> controller = start(BookActivity.class, new Intent(app, BookActivity.class));
        // The dialogs shown so far are counted, so that only dialogs from the recreate on are
        // checked.
        int shown = ShadowDialog.getShownDialogs().size();
        controller.recreate(); // turned while the storage permission is asked for: asked once
        BookActivity screen = controller.get();
        // Only the dialogs shown since the count are kept; there must be exactly one, even though
        // the screen was built twice.
        List<Dialog> asking = ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(1, asking.size());
        // The dialog's button leads to the system permission request, which must ask for external
        // storage.
        asking.get(0).findViewById(R.id.startBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // An interrupted request comes back with nothing in it and leaves the screen as it is.
        screen.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        // Access is granted before the result arrives, so the screen's own check agrees with the
        // result it receives.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> reader(screen) != null);
        // The paid edition's title has no "(sample)" and its contents have three chapters.
        assertTrue(shown(reader(screen)).startsWith("Yoga Anatomy\n"));
        RecyclerView chapters = screen.findViewById(R.id.tableOfContentsRecycler);
        assertEquals(3, rows(chapters).size());
    }

    @Test
    public void bookReadOnceShowsWhenTheServerIsUnreachable() throws Exception {
        signIn("offlinebook@example.com");
        preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
        // Running the splash syncs the account; nextStarted takes the intent the splash starts,
        // which is not used further.
        nextStarted(start(StartSplashActivity.class, new Intent(app, StartSplashActivity.class)).get()); // syncs
        BookActivity online = openBook();
        waitFor(() -> reader(online) != null);
        // Port 1 on loopback cannot be reached, so every later request fails.
        preferences.edit().putString("sp_server", "http://127.0.0.1:1/").commit();
        BookActivity offline = openBook();
        // The wait ends on either outcome, so a missing book fails at the assertion rather than as
        // a timeout.
        waitFor(() -> reader(offline) != null || empty(offline).getVisibility() == View.VISIBLE);
        assertNotNull(reader(offline));
    }

    @Test
    public void guestAndUnreachableServerShowTheirMessages() throws Exception {
        // No one is signed in, so this screen is opened as a guest.
        BookActivity guest = openBook();
        waitFor(() -> empty(guest).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.guest_error_message_book), empty(guest).getText().toString());

        signIn("nobook@example.com");
        // A signed-in user who never opened the book, with no server, gets the empty-book message
        // instead.
        preferences.edit().putString("sp_server", "http://127.0.0.1:1/").commit();
        BookActivity offline = openBook();
        waitFor(() -> empty(offline).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.empty_book), empty(offline).getText().toString());
    }
}
