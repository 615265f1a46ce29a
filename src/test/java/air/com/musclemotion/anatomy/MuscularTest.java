/*
 * Exercises the muscular anatomy screens on the test server's data. Helpers load the chapter data
 * into Realm through the app's precache and start the chapter screen or a muscle's overview. They
 * read the child views added to filter rows and lists as plain text, so assertions compare whole
 * ordered lists. Tests click chapter and part buttons, list rows and pager pages, and check
 * selection state, started intents and the video lists those intents carry. One test edits a
 * muscle on the server over HTTP and refreshes. Another deletes a part from Realm and restores it
 * afterwards.
 */
package air.com.musclemotion.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.App;
import air.com.musclemotion.AppTestSupport;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.PartCJ;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.view.activities.MuscularAnatomyActivity;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;
import air.com.musclemotion.view.activities.PaymentActivity;
import air.com.musclemotion.view.activities.PullToRefreshActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;
import air.com.musclemotion.view.custom.FilterTypeButton;
import air.com.musclemotion.view.fragments.MuscularActionsFragment;
import air.com.musclemotion.view.fragments.MuscularVideosFragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 6 (J15): the muscular screen and a muscle's detail. */
public class MuscularTest extends AppTestSupport {

    private MuscularAnatomyActivity openScreen() throws Exception {
        // Precaching fills Realm in the background, so the screen is started only once all three
        // muscular chapters are stored; the waits below assume that data is there.
        App.dataFromServerPrecache.loadDataMuscular();
        waitFor(() -> Realm.getDefaultInstance().where(AssetCJ.class).equalTo("assetType", "muscular_type").findAll().size() == 3);
        MuscularAnatomyActivity screen = start(MuscularAnatomyActivity.class, new Intent(app, MuscularAnatomyActivity.class)).get();
        // Three muscles and two named areas are the first chapter's lists; waiting for both counts
        // keeps tests from reading half-filled layouts.
        waitFor(() -> texts(screen, R.id.muscles_layout).size() == 3 && texts(screen, R.id.areas_layout).size() == 2);
        return screen;
    }

    private MuscularOverviewActivity openMuscle(String id) throws Exception {
        MuscularOverviewActivity muscle = start(MuscularOverviewActivity.class, MuscularOverviewActivity.prepareIntent(app, id)).get();
        // At least one part button and a non-empty origin text together show the muscle's first
        // part has been bound.
        waitFor(() -> parts(muscle).size() > 0 && text(muscle, R.id.origin_text).length() > 0);
        return muscle;
    }

    /**
     * Reads each child's label in order: filter buttons give their name, and any other child is
     * cast to TextView, which throws if it is not one. A layout not yet inflated gives an empty
     * list, so waitFor can poll before the view exists.
     */
    private static List<String> texts(Activity activity, int layoutId) {
        ViewGroup layout = activity.findViewById(layoutId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            texts.add(child instanceof FilterTypeButton ? ((FilterTypeButton) child).getName() : ((TextView) child).getText().toString());
        }
        return texts;
    }

    /**
     * Finds a filter button by its exact name and fails the test with an AssertionError, not null,
     * when none matches.
     */
    private static FilterTypeButton button(Activity activity, String name) {
        ViewGroup row = activity.findViewById(R.id.filtersLayout);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (((FilterTypeButton) row.getChildAt(i)).getName().equals(name)) {
                return (FilterTypeButton) row.getChildAt(i);
            }
        }
        throw new AssertionError("No button " + name);
    }

    /**
     * Maps a label back to its child by position; for a missing label indexOf gives -1, getChildAt
     * returns null, and the following performClick throws.
     */
    private static View row(Activity activity, int layoutId, String text) {
        ViewGroup layout = activity.findViewById(layoutId);
        return layout.getChildAt(texts(activity, layoutId).indexOf(text));
    }

    private static List<String> parts(Activity activity) {
        return texts(activity, R.id.filtersLayout);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list of the given pager page, once it is shown. */
    private static RecyclerView page(MuscularOverviewActivity muscle, int position, Class<? extends Fragment> type) throws Exception {
        ((ViewPager) muscle.findViewById(R.id.viewPager)).setCurrentItem(position);
        // A one-slot array lets the polling lambda keep the fragment it finds.
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : muscle.getSupportFragmentManager().getFragments()) {
                // Keeps the last fragment of the wanted type whose view exists, so the list is
                // read only after that page is created; an earlier match is kept when later
                // fragments do not qualify.
                page[0] = type.isInstance(fragment) && fragment.getView() != null ? fragment : page[0];
            }
            return page[0] != null;
        });
        // Each page has its own anatomy_list, so the lookup is scoped to the found fragment's view
        // rather than the whole activity.
        return page[0].requireView().findViewById(R.id.anatomy_list);
    }

    private static String rowText(RecyclerView list, int index) {
        // Assumes each row of these lists is itself a TextView.
        return ((TextView) list.getChildAt(index)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<VideoData> videos(Intent intent) {
        // Confirms the intent targets the video player before casting its key_videos extra to the
        // list it carries.
        assertEquals(TheoryVideoActivity.class.getName(), intent.getComponent().getClassName());
        return (List<VideoData>) intent.getSerializableExtra("key_videos");
    }

    @Test
    public void screenListsTheChapterMusclesAndOpensOne() throws Exception {
        MuscularAnatomyActivity screen = openScreen();
        // Chapter buttons share the filter row with part buttons, so parts(...) reads the chapters
        // on this screen.
        assertEquals(Arrays.asList("Upper limb", "Lower limb", "Trunk"), parts(screen));
        assertTrue(button(screen, "Upper limb").isButtonSelected());
        // The third chapter is locked, so a click on it must lead to pricing instead of switching.
        assertFalse(button(screen, "Trunk").isFree());
        assertEquals(Arrays.asList("Biceps brachii", "Deltoid", "Triceps brachii"), texts(screen, R.id.muscles_layout));
        assertEquals(Arrays.asList("Biceps brachii", "Deltoid"), texts(screen, R.id.areas_layout));
        VideoView video = screen.findViewById(R.id.anatomy_video);
        // Only the file-name suffix of the video URI is compared, so the part of the path before
        // it does not matter.
        assertTrue(Shadows.shadowOf(video).getVideoURIString().endsWith("muscular_upper_limb.mp4"));

        row(screen, R.id.muscles_layout, "Deltoid").performClick();
        Intent muscle = nextStarted(screen);
        assertEquals(MuscularOverviewActivity.class.getName(), muscle.getComponent().getClassName());
        // The clicked muscle's id travels in the key_id extra; the click on a name in the areas
        // layout checks the same extra.
        assertEquals("deltoid", muscle.getStringExtra("key_id"));
        // A name on the chapter video opens the muscle it names.
        row(screen, R.id.areas_layout, "Biceps brachii").performClick();
        assertEquals("biceps-brachii", nextStarted(screen).getStringExtra("key_id"));
    }

    @Test
    public void chapterFilterSwitchesTheMusclesAndALockedChapterLeadsToPricing() throws Exception {
        MuscularAnatomyActivity screen = openScreen();
        button(screen, "Lower limb").performClick();
        // Switching chapter replaces both lists; waiting on the count of four and on a lower-limb
        // area name avoids reading the upper-limb lists while they change.
        waitFor(() -> texts(screen, R.id.muscles_layout).size() == 4 && texts(screen, R.id.areas_layout).contains("Quadriceps"));
        assertEquals(Arrays.asList("Adductors", "Gluteus maximus", "Hamstrings", "Quadriceps"), texts(screen, R.id.muscles_layout));
        assertTrue(button(screen, "Lower limb").isButtonSelected());
        assertFalse(button(screen, "Upper limb").isButtonSelected());

        button(screen, "Trunk").performClick();
        // A locked chapter starts the payment screen and leaves both the selection and the four
        // muscles of the current chapter as they were.
        assertEquals(PaymentActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertFalse(button(screen, "Trunk").isButtonSelected());
        assertEquals(4, texts(screen, R.id.muscles_layout).size());
    }

    @Test
    public void muscleDetailShowsItsTitleTabsAndParts() throws Exception {
        MuscularOverviewActivity muscle = openMuscle("biceps-brachii");
        assertEquals("Biceps brachii", muscle.getTitle().toString());
        TabLayout tabs = muscle.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Origin & insertion", tabs.getTabAt(0).getText().toString());
        assertEquals("Actions", tabs.getTabAt(1).getText().toString());
        assertEquals("Videos", tabs.getTabAt(2).getText().toString());
        assertEquals(Arrays.asList("Long head", "Short head"), parts(muscle));
        // The first part is the one selected when the detail opens.
        assertTrue(button(muscle, "Long head").isButtonSelected());
    }

    @Test
    public void partButtonsSwitchThePartEveryPageShows() throws Exception {
        MuscularOverviewActivity muscle = openMuscle("biceps-brachii");
        // The actions page is fetched before the switch so its list can be watched when the part
        // changes.
        RecyclerView actions = page(muscle, 1, MuscularActionsFragment.class);
        // Two actions belong to the first part before the switch; the short head has one.
        waitFor(() -> actions.getChildCount() == 2);
        button(muscle, "Short head").performClick();
        assertTrue(button(muscle, "Short head").isButtonSelected());
        assertFalse(button(muscle, "Long head").isButtonSelected());
        // One part button drives both the origin text and the actions page, so both are awaited
        // together.
        waitFor(() -> text(muscle, R.id.origin_text).equals("Coracoid process of the scapula")
                && actions.getChildCount() == 1);
        assertEquals("Radial tuberosity and bicipital aponeurosis", text(muscle, R.id.insertion_text));
        assertEquals("Elbow flexion (Biceps brachii, Triceps brachii)", rowText(actions, 0));
    }

    @Test
    public void originAndInsertionShowTheirTextsAndOpenTheOriginVideo() throws Exception {
        MuscularOverviewActivity muscle = openMuscle("biceps-brachii");
        View info = muscle.findViewById(R.id.infoLayout);
        // The origin and insertion panel starts hidden, opens from the image and closes from the
        // close view.
        assertEquals(View.GONE, info.getVisibility());
        muscle.findViewById(R.id.origin_insertion_image).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("Supraglenoid tubercle of the scapula", text(muscle, R.id.origin_text));
        assertEquals("Radial tuberosity", text(muscle, R.id.insertion_text));
        muscle.findViewById(R.id.closeView).performClick();
        assertEquals(View.GONE, info.getVisibility());

        muscle.findViewById(R.id.origin_video_button).performClick();
        Intent play = nextStarted(muscle);
        // The origin button passes the selected part's origin video and subtitles, tagged with the
        // muscle's id, as the first entry of the list.
        VideoData origin = videos(play).get(0);
        assertTrue(origin.getVideoUrl().endsWith("biceps-long-head_origin.mp4"));
        assertTrue(origin.getSubtitlesUrl().endsWith("biceps-long-head_origin.srt"));
        assertEquals("biceps-brachii", origin.getItemId());
    }

    @Test
    public void actionsAndVideosOpenTheVideoPage() throws Exception {
        MuscularOverviewActivity muscle = openMuscle("biceps-brachii");
        RecyclerView actions = page(muscle, 1, MuscularActionsFragment.class);
        waitFor(() -> actions.getChildCount() == 2);
        assertEquals("Elbow flexion (Biceps brachii)", rowText(actions, 0));
        // The second action row opens a list whose first entry is that action's video.
        actions.getChildAt(1).performClick();
        assertTrue(videos(nextStarted(muscle)).get(0).getVideoUrl().endsWith("biceps_supination.mp4"));

        RecyclerView videos = page(muscle, 2, MuscularVideosFragment.class);
        waitFor(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).performClick();
        assertTrue(videos(nextStarted(muscle)).get(0).getVideoUrl().endsWith("biceps_long_head.mp4"));
    }

    @Test
    public void pullToRefreshShowsWhatChangedOnTheServer() throws Exception {
        MuscularOverviewActivity muscle = openMuscle("deltoid");
        assertEquals("Origin of the deltoid", text(muscle, R.id.origin_text));
        // Posts a changed muscle straight to the test server, replacing its name and parts with a
        // single part; the 200 reply confirms the change is stored before the refresh starts.
        HttpURLConnection post = (HttpURLConnection) new URL(server().url() + "muscular/submuscles/deltoid").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"name\":\"deltoid renewed\",\"parts\":[{\"id\":\"deltoid-front\",\"name\":\"front fibres\","
                    + "\"origin\":\"Lateral clavicle\",\"insertion\":\"Deltoid tuberosity\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        // Calls the refresh handler directly rather than swiping; the awaited origin text proves
        // the new data reached the screen.
        PullToRefreshActivity.handleRefresh(muscle);
        waitFor(() -> text(muscle, R.id.origin_text).equals("Lateral clavicle"));
        // The title and part name are shown with a capital first letter although they were posted
        // in lower case.
        assertEquals("Deltoid renewed", muscle.getTitle().toString());
        assertEquals(Arrays.asList("Front fibres"), parts(muscle));
        // The refresh spinner must be stopped once the new data is shown.
        assertFalse(muscle.getSwipeContainer().isRefreshing());
    }

    @Test
    public void aPartMissingFromTheStoreShowsTheMuscleError() throws Exception {
        MuscularOverviewActivity muscle = openMuscle("gluteus-maximus");
        Realm realm = Realm.getDefaultInstance();
        // A detached copy is taken before the delete so the finally block can write the part back.
        PartCJ lower = realm.copyFromRealm(realm.where(PartCJ.class).equalTo("id", "gluteus-lower").findFirst());
        realm.executeTransaction(r -> r.where(PartCJ.class).equalTo("id", "gluteus-lower").findAll().deleteAllFromRealm());
        try {
            button(muscle, "Lower fibres").performClick();
            waitFor(() -> "This muscle part is not available.".equals(ShadowToast.getTextOfLatestToast()));
            // The shown texts stay those of the part last loaded.
            assertEquals("Posterior ilium and sacrum", text(muscle, R.id.origin_text));
        } finally {
            // Writes the part back even when an assertion above fails.
            realm.executeTransaction(r -> r.insertOrUpdate(lower));
        }
    }
}
