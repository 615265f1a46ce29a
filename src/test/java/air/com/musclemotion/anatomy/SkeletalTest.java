/*
 * Exercises the skeletal screens against the test server's data. The chapter screen is opened only
 * after the app's precache has stored the three skeletal chapters plus the bone and joint the
 * tests open. It is then used only once its filter buttons, two area images and rotate button are
 * in place. Tests check chapter locking, the bone video and area images, and rotation through the
 * sides. They hit-test taps on areas against masks made by the image service, then check the bone
 * screen's joint list, the joint detail's planes and actions, and a favourite kept on the server.
 */
package air.com.musclemotion.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.App;
import air.com.musclemotion.AppTestSupport;
import air.com.musclemotion.ImagesThumbServiceConvertor;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.view.activities.BoneActivity;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;
import air.com.musclemotion.view.activities.PaymentActivity;
import air.com.musclemotion.view.activities.SkeletalOverviewActivity;
import air.com.musclemotion.view.activities.SkeletalScreenActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** Issue 7 (J16): skeletal chapters, the bone viewer, the bone screen and the joint detail. */
public class SkeletalTest extends AppTestSupport {

    private SkeletalScreenActivity openScreen() throws Exception {
        App.dataFromServerPrecache.loadDataSkeletal();
        // Realm is read on every poll, so records written by the precache after the first check
        // are still seen.
        waitFor(() -> {
            Realm realm = Realm.getDefaultInstance();
            return realm.where(AssetCJ.class).equalTo("assetType", "skeletal_type").findAll().size() == 3
                    && realm.where(BonesJointsCJ.class).equalTo("id", "temporomandibular-joint").findFirst() != null
                    && realm.where(BonesJointsCJ.class).equalTo("id", "mandible").findFirst() != null;
        });
        SkeletalScreenActivity screen = start(SkeletalScreenActivity.class, new Intent(app, SkeletalScreenActivity.class)).get();
        // Rotate shows once the bone video is there.
        waitFor(() -> filters(screen).size() == 3 && overlay(screen).getChildCount() == 2
                && screen.findViewById(R.id.rotate_button).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Collects the row's children in order, each cast to FilterTypeButton; any other child type
     * throws.
     */
    private static List<FilterTypeButton> filters(Activity activity) {
        ViewGroup row = activity.findViewById(R.id.filtersLayout);
        List<FilterTypeButton> buttons = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            buttons.add((FilterTypeButton) row.getChildAt(i));
        }
        return buttons;
    }

    private static ViewGroup overlay(Activity activity) {
        return activity.findViewById(R.id.areas_overlay);
    }

    private static String videoUri(Activity activity) {
        // String.valueOf turns a missing URI into the text null, so the endsWith and startsWith
        // checks fail instead of throwing.
        return String.valueOf(Shadows.shadowOf((VideoView) activity.findViewById(R.id.bone_video)).getVideoURIString());
    }

    /**
     * Sends a single ACTION_UP at the given fraction of the view's size; for example, 0.25 and 0.5
     * on a 400 by 200 view gives the point (100, 100).
     */
    private static void tap(View view, float xFraction, float yFraction) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                view.getWidth() * xFraction, view.getHeight() * yFraction, 0));
    }

    private SkeletalOverviewActivity openJoint(String id) throws Exception {
        SkeletalOverviewActivity joint = start(SkeletalOverviewActivity.class, SkeletalOverviewActivity.prepareIntent(app, id)).get();
        // At least one action row shows the joint's data has been bound.
        waitFor(() -> actions(joint).getChildCount() > 0);
        return joint;
    }

    private static RecyclerView actions(Activity activity) {
        return activity.findViewById(R.id.actions_list);
    }

    private static String rowName(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.action_name)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<VideoData> videos(Intent intent) {
        return (List<VideoData>) intent.getSerializableExtra("key_videos");
    }

    @Test
    public void chapterButtonsOpenFreeChaptersAndLockedOneLeadsToPricing() throws Exception {
        SkeletalScreenActivity screen = openScreen();
        List<FilterTypeButton> buttons = filters(screen);
        assertEquals("Head and neck", buttons.get(0).getName());
        // Head and neck is paid on the server but open to everybody; lower limb stays locked.
        assertTrue(buttons.get(0).isFree() && buttons.get(0).isButtonSelected());
        assertTrue(buttons.get(1).isFree());
        assertFalse(buttons.get(2).isFree());

        // A click on the locked chapter starts the payment screen while the first chapter stays
        // selected.
        buttons.get(2).performClick();
        assertEquals(PaymentActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(buttons.get(0).isButtonSelected());
        assertFalse(buttons.get(2).isButtonSelected());

        buttons.get(1).performClick();
        assertTrue(buttons.get(1).isButtonSelected());
        assertFalse(buttons.get(0).isButtonSelected());
        // A free chapter loads its own bone video, awaited by file name because the load is not
        // immediate.
        waitFor(() -> videoUri(screen).endsWith("skeletal_upper_limb.mp4"));
    }

    @Test
    public void chapterShowsItsBoneVideoAndAreaImages() throws Exception {
        SkeletalScreenActivity screen = openScreen();
        String uri = videoUri(screen);
        // The URI must be a local file that exists, so the chapter video plays from disk.
        assertTrue(uri, uri.startsWith("file:") && uri.endsWith("skeletal_head_neck.mp4"));
        assertTrue(new File(Uri.parse(uri).getPath()).isFile());
        assertEquals(2, overlay(screen).getChildCount());
        // The second overlay child must already carry its loaded image.
        assertNotNull(((ImageView) overlay(screen).getChildAt(1)).getDrawable());
    }

    @Test
    public void rotateStepsThroughTheSidesAndWrapsToTheFirst() throws Exception {
        SkeletalScreenActivity screen = openScreen();
        VideoView video = screen.findViewById(R.id.bone_video);
        View rotate = screen.findViewById(R.id.rotate_button);
        // At 30 frames a second a side's stop frame n is reached at (n - 1/2) * 33.3 ms.
        rotate.performClick();
        // A tap while the bone turns is ignored.
        rotate.performClick();
        // Two clicks give a single step to the first stop; the overlay is awaited until both area
        // images are back.
        waitFor(() -> video.getCurrentPosition() == 1017 && overlay(screen).getChildCount() == 2);
        rotate.performClick();
        waitFor(() -> video.getCurrentPosition() == 2017 && overlay(screen).getChildCount() == 2);
        rotate.performClick();
        // Right after the third click the overlay is empty while the bone turns; the wait then
        // expects position 0 with both images restored.
        assertEquals(0, overlay(screen).getChildCount());
        waitFor(() -> video.getCurrentPosition() == 0 && overlay(screen).getChildCount() == 2);
    }

    @Test
    public void tapOnAnAreaNamesItAndOpensTheBoneOrJoint() throws Exception {
        SkeletalScreenActivity screen = openScreen();
        // The loaded areas' folder goes to the mask service, whose masks the taps are tested against.
        Intent service;
        // Skips other started services until the mask service's intent; if none is left,
        // getNextStartedService returns null and this loop throws.
        do {
            service = Shadows.shadowOf(app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(ImagesThumbServiceConvertor.class.getName()));
        // Both the side's areas and the preload of every side download the pictures: masks are made
        // once all four are whole.
        File pictures = new File(service.getStringExtra("path_key"));
        // A side's picture counts as whole when its size equals the server's source file for that
        // side.
        waitFor(() -> Arrays.stream(new String[]{"top", "bottom", "left", "right"}).allMatch(side ->
                new File(pictures, "anatomy_area_" + side + ".png").length() == new File(StubServer.defaultDataDir(), "files/anatomy_area_" + side + ".png").length()));
        // Robolectric only records a started service, so it is built and run by hand with the
        // captured intent.
        ImagesThumbServiceConvertor converter = Robolectric.buildService(ImagesThumbServiceConvertor.class, service)
                .create().startCommand(0, 1).get();
        File mask = new File(pictures, "opaque_img_dir/anatomy_area_right.png");
        // Waits for the right side's mask and for the converter to have no queued work, so every
        // mask the taps test against is written.
        waitFor(() -> mask.length() > 0 && !ImagesThumbServiceConvertor.hasTasks(converter));

        TextView label = screen.findViewById(R.id.area_label);
        // A tap on the left quarter hits the bone's area and one on the right quarter hits the
        // joint's; the label names what was hit and opens it when clicked.
        tap(overlay(screen), 0.25f, 0.5f);
        assertEquals("Mandible", label.getText().toString());
        label.performClick();
        Intent bone = nextStarted(screen);
        assertEquals("mandible", bone.getStringExtra("key_id"));

        tap(overlay(screen), 0.75f, 0.5f);
        assertEquals("Temporomandibular joint", label.getText().toString());
        label.performClick();
        Intent joint = nextStarted(screen);
        assertEquals(SkeletalOverviewActivity.class.getName(), joint.getComponent().getClassName());
        assertEquals("temporomandibular-joint", joint.getStringExtra("key_id"));

        // The bone screen lists the joints the bone takes part in; one opens its detail.
        BoneActivity boneScreen = start(BoneActivity.class, bone).get();
        ViewGroup joints = boneScreen.findViewById(R.id.joints_layout);
        // The bone takes part in a single joint in this data.
        waitFor(() -> joints.getChildCount() == 1);
        assertEquals("Mandible", boneScreen.getTitle().toString());
        assertEquals("Temporomandibular joint", ((TextView) joints.getChildAt(0)).getText().toString());
        joints.getChildAt(0).performClick();
        assertEquals("temporomandibular-joint", nextStarted(boneScreen).getStringExtra("key_id"));
    }

    @Test
    public void jointDetailShowsPlanesAndActions() throws Exception {
        SkeletalOverviewActivity joint = openJoint("elbow-joint");
        assertEquals("Elbow joint", joint.getTitle().toString());
        assertEquals(2, ((ViewPager) joint.findViewById(R.id.images_pager)).getAdapter().getCount());
        List<FilterTypeButton> planes = new ArrayList<>();
        ViewGroup planesRow = joint.findViewById(R.id.planes_layout);
        for (int i = 0; i < planesRow.getChildCount(); i++) {
            planes.add((FilterTypeButton) planesRow.getChildAt(i));
        }
        assertEquals("Sagittal", planes.get(0).getName());
        assertTrue(planes.get(0).isButtonSelected());
        RecyclerView list = actions(joint);
        assertEquals(2, list.getChildCount());
        assertEquals("Flexion", rowName(list, 0));
        assertEquals("Extension", rowName(list, 1));

        // An action plays its videos.
        list.getChildAt(0).performClick();
        Intent play = nextStarted(joint);
        assertEquals(TheoryVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(videos(play).get(0).getVideoUrl().endsWith("elbow_flexion.mp4"));

        // Its muscles open their detail.
        View muscles = list.getChildAt(0).findViewById(R.id.action_muscles);
        // The muscles section is expanded through its header before its list fills in.
        muscles.findViewById(R.id.muscles_header).performClick();
        RecyclerView names = muscles.findViewById(R.id.muscles_list);
        waitFor(() -> names.getChildCount() == 1);
        assertEquals("Biceps brachii", ((TextView) names.getChildAt(0)).getText().toString());
        names.getChildAt(0).performClick();
        Intent muscle = nextStarted(joint);
        assertEquals(MuscularOverviewActivity.class.getName(), muscle.getComponent().getClassName());
        assertEquals("biceps-brachii", muscle.getStringExtra("key_id"));

        // Another plane shows its own actions; one still to come says so instead of playing.
        planes.get(1).performClick();
        // The same list view is reused for the new plane, so the earlier reference is polled until
        // it shows the new action.
        waitFor(() -> list.getChildCount() == 1 && "Pronation".equals(rowName(list, 0)));
        assertTrue(planes.get(1).isButtonSelected() && !planes.get(0).isButtonSelected());
        list.getChildAt(0).performClick();
        assertNull(Shadows.shadowOf(joint).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favoriteActionReachesTheServer() throws Exception {
        String email = "skeletal-favorite@example.com";
        // Signs in first so the favourite belongs to a user the server can look up by e-mail.
        signIn(email);
        SkeletalOverviewActivity joint = openJoint("elbow-joint");
        server.Users.User user = server().users.byEmail(email);
        actions(joint).getChildAt(0).findViewById(R.id.action_favorite).performClick();
        // The server keys each favourite by the action's id and stores the chapter it came from; a
        // second click on the same star removes it.
        waitFor(() -> user.favorites.containsKey("elbow-flexion"));
        assertEquals("skeletal", user.favorites.get("elbow-flexion").get("chapter"));

        actions(joint).getChildAt(0).findViewById(R.id.action_favorite).performClick();
        waitFor(() -> !user.favorites.containsKey("elbow-flexion"));
    }
}
