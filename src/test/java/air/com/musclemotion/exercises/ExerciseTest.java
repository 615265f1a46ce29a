/*
 * Drives the exercise player under Robolectric. A link is fed to the splash screen, and the intent
 * the splash starts is then started as the player. The loaded helper waits until the
 * correct-videos page shows a playing video before any assertion runs. Helpers find pages by
 * scanning the support fragment manager for fragments that have views, lay lists out by hand so
 * their rows exist to click, and match muscle rows by their text. The Realm store is shared across
 * tests, so a test that depends on ratings or stored muscles first deletes that model class.
 */
package air.com.musclemotion.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.AppTestSupport;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.entities.rating.VideoRatingModel;
import air.com.musclemotion.model.BaseSplashModel;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.view.activities.AsanasActivity;
import air.com.musclemotion.view.activities.ExercisePlayerActivity;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;
import air.com.musclemotion.view.activities.StartSplashActivity;
import air.com.musclemotion.view.activities.TheorySubSubChapterActivity;
import air.com.musclemotion.view.fragments.ExerciseMusclesFragment;
import air.com.musclemotion.view.fragments.ExerciseVideoFragment;
import air.com.musclemotion.view.fragments.ExerciseVideosFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.realm.Realm;
import io.realm.RealmModel;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J22: the exercise player, opened from a deep link or a theory list. */
public class ExerciseTest extends AppTestSupport {

    /**
     * Base link for the first exercise; tests append a video query parameter to choose which
     * video, and so which page, the player opens on.
     */
    private static final String LINK = "https://example.com/asanas-exercise/exercise-1";

    /** Opens the link as the app does: the splash loads its settings, then routes the link. */
    private ExercisePlayerActivity openLink(String link) throws Exception {
        // Sets the tutorial flag before the splash starts; commit, unlike apply, writes
        // synchronously, so the splash reads the stored value.
        preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
        // An explicit intent aimed at the splash that still carries the VIEW action and the link
        // as its data, the shape a link launch delivers.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link), app, StartSplashActivity.class);
        // The splash only has to emit its next intent; that intent, not a hand-built one, is what
        // the player receives, so the splash's routing is covered too.
        Intent next = nextStarted(start(StartSplashActivity.class, view).get());
        return loaded(start(ExercisePlayerActivity.class, next).get());
    }

    /**
     * Blocks until the correct-videos page exists with a view and its container holds a video
     * fragment reporting a non-null id, so callers always get a player with a video playing.
     */
    private static ExercisePlayerActivity loaded(ExercisePlayerActivity activity) throws Exception {
        // The videosPage lookup runs twice inside the condition, and each call rescans all
        // fragments.
        waitFor(() -> videosPage(activity, ExerciseVideosFragment.TYPE_CORRECT) != null
                && playing(videosPage(activity, ExerciseVideosFragment.TYPE_CORRECT)) != null);
        return activity;
    }

    /**
     * The mistake link opens this pager on index 1, and tapMuscle selects index 2 for the muscles
     * page.
     */
    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    /**
     * Returns the first attached videos fragment of the given type that already has a view, or
     * null; fragments without a view are skipped, so callers never search a page whose view is not
     * yet created.
     */
    private static ExerciseVideosFragment videosPage(ExercisePlayerActivity activity, String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExerciseVideosFragment && fragment.getView() != null
                    && type.equals(((ExerciseVideosFragment) fragment).getVideosType())) {
                return (ExerciseVideosFragment) fragment;
            }
        }
        return null;
    }

    private static String playing(ExerciseVideosFragment page) {
        // The video plays in a child fragment of the page; an empty container or any other
        // fragment there yields null, which the waits treat as not ready.
        Fragment video = page.getChildFragmentManager().findFragmentById(R.id.exercise_video_container);
        return video instanceof ExerciseVideoFragment ? ((ExerciseVideoFragment) video).getVideoId() : null;
    }

    private static void tapThumb(ExerciseVideosFragment page, int position) {
        RecyclerView thumbs = page.getView().findViewById(R.id.exercise_thumbs);
        // The raw 1000 values are measure specs whose mode bits are zero, so they mean UNSPECIFIED
        // with size 1000; the manual measure and layout make the list create its rows so
        // getChildAt can find them.
        thumbs.measure(1000, 1000);
        thumbs.layout(0, 0, 1000, 1000);
        // The child index counts laid-out rows, so position matches an adapter index only while
        // the rows start from the first one.
        thumbs.getChildAt(position).performClick();
    }

    /** Shows the muscles page and taps the muscle row with this name. */
    private static void tapMuscle(ExercisePlayerActivity activity, String name) throws Exception {
        // Index 2 is the muscles page; selecting it lets the pager create that fragment, which the
        // wait below then finds.
        pager(activity).setCurrentItem(2);
        // A one-element array lets the lambda hand the found list out, because a captured local
        // must be effectively final.
        ViewGroup[] list = new ViewGroup[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ExerciseMusclesFragment && fragment.getView() != null) {
                    // The scan continues after a match, so the last muscles fragment with a view
                    // wins.
                    list[0] = fragment.getView().findViewById(R.id.exercise_muscles_container);
                }
            }
            return list[0] != null;
        });
        for (int i = 0; i < list[0].getChildCount(); i++) {
            View row = list[0].getChildAt(i);
            // Only rows with a click listener count, and each such row is cast to TextView, so a
            // clickable row of another type ends the test with a ClassCastException.
            if (row.hasOnClickListeners() && name.equals(((TextView) row).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // No clickable row carried the name, so the test fails and the error names the muscle.
        throw new AssertionError("No muscle " + name);
    }

    /** The store outlives a test (one per JVM): starts this one as if the class was never stored. */
    private static void forget(Class<? extends RealmModel> type) {
        // Deletes every stored object of the type in one transaction; delete needs the open
        // transaction, and the commit makes the empty state visible before the test reads the
        // store.
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        realm.delete(type);
        realm.commitTransaction();
    }

    @Test
    public void deepLinkOpensItsMistake_pickedMistakePlaysAndIsTracked_muscleOpensItsDetail() throws Exception {
        // Clears ratings first, so the watched-mistakes list below starts empty and cannot pass on
        // leftovers from an earlier test.
        forget(VideoRatingModel.class);
        // Asking for mistake 2 must open the four-page player on page 1 with that video playing.
        ExercisePlayerActivity activity = openLink(LINK + "?video=exercise-1-mistake-2");
        assertEquals("Warrior II", activity.getTitle().toString());
        assertEquals(4, pager(activity).getAdapter().getCount());
        assertEquals(1, pager(activity).getCurrentItem());
        ExerciseVideosFragment mistakes = videosPage(activity, ExerciseVideosFragment.TYPE_MISTAKE);
        waitFor(() -> playing(mistakes) != null);
        assertEquals("exercise-1-mistake-2", playing(mistakes));

        tapThumb(mistakes, 0);
        // The video switches to mistake 1 by id, while the rating records the mistake's title, so
        // each is awaited on its own terms.
        waitFor(() -> "exercise-1-mistake-1".equals(playing(mistakes)));
        waitFor(() -> watchedMistakes().contains("Knee falls inward"));

        // Tapping a muscle starts the muscle overview, and the intent's key_id extra carries the
        // muscle's id.
        tapMuscle(activity, "Hamstrings");
        Intent muscle = nextStarted(activity);
        assertEquals(MuscularOverviewActivity.class.getName(), muscle.getComponent().getClassName());
        assertEquals("hamstrings", muscle.getStringExtra("key_id"));

        // Back from a player opened by link starts the asanas list.
        activity.onBackPressed();
        assertEquals(AsanasActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Collects the names held in the rating stored under the mistakes-watch key; when no such
     * rating exists the list is empty, so a wait on it keeps polling.
     */
    private static List<String> watchedMistakes() {
        List<String> names = new ArrayList<>();
        VideoRatingModel model = RealmHelper.get().getRealm().where(VideoRatingModel.class)
                .equalTo("key", "exercises_mistakes_video_watch").findFirst();
        if (model != null) {
            for (RealmString name : model.getVideos()) names.add(name.getValue());
        }
        return names;
    }

    @Test
    public void opensOnTheStageItWasAskedFor() throws Exception {
        // The row count of 4 awaited below matches the last argument passed here.
        TheorySubSubChapterActivity list = start(TheorySubSubChapterActivity.class,
                TheorySubSubChapterActivity.prepareIntent(app, "warriors", "subcategory", "asanas", "Warrior poses", 4)).get();
        RecyclerView rows = list.findViewById(R.id.videosRecycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // A height of 2000 leaves room for all four rows, so index 2 exists to be clicked.
        rows.measure(1000, 2000);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(2).performClick();
        // Whether the player comes from the list or from a link, it must open on page 0; the list
        // tap plays the first stage, and the link plays the stage it names.
        ExercisePlayerActivity fromList = loaded(start(ExercisePlayerActivity.class, nextStarted(list)).get());
        assertEquals(0, pager(fromList).getCurrentItem());
        assertEquals("exercise-1-stage-1", playing(videosPage(fromList, ExerciseVideosFragment.TYPE_CORRECT)));

        ExercisePlayerActivity linked = openLink(LINK + "?video=exercise-1-stage-2");
        assertEquals(0, pager(linked).getCurrentItem());
        assertEquals("exercise-1-stage-2", playing(videosPage(linked, ExerciseVideosFragment.TYPE_CORRECT)));
    }

    /** Offline, a muscle never opened gets the connection error; one stored offers to open it anyway. */
    @Test
    public void offlineMuscleTapShowsTheConnectionDialog() throws Exception {
        // With stored muscles removed, Hamstrings counts as never opened until the overview below
        // stores it.
        forget(SubMuscleCJ.class);
        ExercisePlayerActivity activity = openLink(LINK);
        tapMuscle(activity, "Hamstrings");
        // The overview is started from the tapped intent, and the hamstrings record is awaited;
        // the network is cut only after that.
        start(MuscularOverviewActivity.class, nextStarted(activity));
        waitFor(() -> AppHelpers.findFirstEqualTo(RealmHelper.get().getRealm(), SubMuscleCJ.class, "id", "hamstrings") != null);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow connectivity manager reports being offline.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);

        tapMuscle(activity, "Quadriceps");
        // For the muscle that was never stored, the dialog's button starts nothing.
        offlineDialog().findViewById(R.id.startBtn).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        tapMuscle(activity, "Hamstrings");
        // For the stored muscle, the same dialog's button still opens its overview.
        offlineDialog().findViewById(R.id.startBtn).performClick();
        assertEquals("hamstrings", nextStarted(activity).getStringExtra("key_id"));
    }

    /**
     * Asserts that the latest dialog is showing with the offline message, then returns it so its
     * button can be pressed.
     */
    private Dialog offlineDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.muscle_offline_error),
                ((TextView) dialog.findViewById(R.id.messageView)).getText().toString());
        return dialog;
    }
}
