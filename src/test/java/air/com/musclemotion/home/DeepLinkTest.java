/*
 * Checks that links route to the right screens through the splash. Each link is sent to the splash
 * as a VIEW intent, and the test inspects the intent the splash starts next. It checks that
 * intent's target class and, where a value is given, that the value appears among its extras.
 * Unknown links and bare paths fall through to the home screen.
 */
package air.com.musclemotion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.model.BaseSplashModel;
import air.com.musclemotion.view.activities.BoneActivity;
import air.com.musclemotion.view.activities.ExercisePlayerActivity;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;
import air.com.musclemotion.view.activities.SkeletalOverviewActivity;
import air.com.musclemotion.view.activities.StartSplashActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;

/** J2: a link the app is opened with leads to its screen through the splash. */
public class DeepLinkTest extends HomeTestSupport {
    private static final String SITE = "https://links.example/";

    /**
     * Before each test, sets the tutorial flag and signs in, so every route is checked for a
     * signed-in user who is past the tutorial.
     */
    @Before
    public void signedInAfterTutorial() throws Exception {
        preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
        signIn("links@example.com");
    }

    private Intent open(String link) throws Exception {
        // An explicit splash intent that carries the VIEW action and the full link, the way a link
        // launch does.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + link), app, StartSplashActivity.class);
        return nextStarted(start(StartSplashActivity.class, view).get());
    }

    @Test
    public void muscleLinkOpensTheMuscleScreen() throws Exception {
        Intent next = open("share/muscle/gluteus-maximus");
        assertEquals(MuscularOverviewActivity.class.getName(), next.getComponent().getClassName());
        MuscularOverviewActivity muscle = start(MuscularOverviewActivity.class, next).get();
        assertFalse(muscle.isFinishing());
        // The extras are searched with contains, so the id only has to appear somewhere among
        // them.
        assertTrue(extras(muscle.getIntent()).contains("gluteus-maximus"));
    }

    @Test
    public void eachLinkKindRoutesToItsScreen() throws Exception {
        // Each row holds the link path, the expected screen class, and a value that must appear in
        // the extras, or null to skip that check; bones/video goes to the skeletal screen with a
        // prefixed value, while bone-video goes to the bone screen.
        String[][] routes = {
                {"share/asanas-video/asana-video-1", TheoryVideoActivity.class.getName(), "asana-video-1"},
                {"share/therapeutic-exercise/exercise-1", ExercisePlayerActivity.class.getName(), "therapeutic_asanas"},
                {"sender_id/friend-7/submuscle/gluteus-maximus", MuscularOverviewActivity.class.getName(), "friend-7"},
                {"share/joint/hip-flexion", SkeletalOverviewActivity.class.getName(), "hip-flexion"},
                {"share/bones/video/femur", SkeletalOverviewActivity.class.getName(), "jointHeadfemur"},
                {"share/bone-video/femur", BoneActivity.class.getName(), "femur"},
                // No destination the app knows, or none at all: the start goes on as usual.
                {"share/recipes/soup", HomeScreenActivity.class.getName(), null},
                {"soup", HomeScreenActivity.class.getName(), null},
        };
        // Each route runs the splash again, and the link path serves as the failure message, so a
        // broken row is named.
        for (String[] route : routes) {
            Intent next = open(route[0]);
            assertEquals(route[0], route[1], next.getComponent().getClassName());
            if (route[2] != null) {
                assertTrue(route[0], extras(next).contains(route[2]));
            }
        }
    }
}
