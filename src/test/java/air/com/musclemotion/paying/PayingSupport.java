package air.com.musclemotion.paying;

import air.com.musclemotion.AppTestSupport;
import air.com.musclemotion.R;
import air.com.musclemotion.common.tracking.PositiveExperienceProvider;
import air.com.musclemotion.interfaces.model.ISplashMA;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.lang.ref.Reference;
import java.util.List;
import java.util.stream.Collectors;

import server.PaymentRoutes;
import server.StubServer;

/** Helpers of the paying and tracking tests. */
abstract class PayingSupport extends AppTestSupport {

    StubServer stub;

    @Before
    public void freshInstall() throws Exception {
        stub = server();
    }

    @After
    public void billingUnpaid() {
        BillingClient.setTestPurchases(null);
    }

    /** A value of the remote config the Firebase database stand-in serves, by path. */
    static JsonElement config(String path) throws Exception {
        JsonElement node = JsonParser.parseReader(new FileReader("stubs/firebase-database.json"));
        for (String key : path.split("/")) {
            node = node.isJsonArray() ? node.getAsJsonArray().get(Integer.parseInt(key)) : node.getAsJsonObject().get(key);
        }
        return node;
    }

    /** Loads the positive-experience config as the splash does at start. */
    PositiveExperienceProvider loadConfig() throws Exception {
        boolean[] loaded = {false};
        ISplashMA splash = new ISplashMA() {
            public void startSync() { }
            public void checkTutorial() { }
            public void onDestroy() { }
            public void positiveExperiencesManagerLoaded() {
                loaded[0] = true;
            }
        };
        app.getPositiveExperienceProvider().loadPositiveExperiences(splash);
        waitFor(() -> loaded[0]);
        Reference.reachabilityFence(splash);
        return app.getPositiveExperienceProvider();
    }

    /** The purchase reports the stub server received from this user. */
    List<JsonObject> reports(String email) {
        return PaymentRoutes.reports(stub).stream()
                .filter(r -> email.equals(r.get("email").getAsString())).collect(Collectors.toList());
    }

    /** Opens a theory video and has its player report it watched far enough. */
    TheoryVideoActivity watch(String theoryId) throws Exception {
        TheoryVideoActivity video = start(TheoryVideoActivity.class, TheoryVideoActivity.prepareIntent(app, theoryId, "theory", "theory")).get();
        waitFor(() -> video.findViewById(R.id.download) != null && !locked(video));
        video.videoConsumed(theoryId);
        settle();
        return video;
    }

    /** The started screens since the last look, skipped up to one of that class; null when none. */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Taps the drawer's item of that name. */
    static void clickDrawerItem(Activity activity, int name) {
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        drawer.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 800, 5000);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View item = drawer.getChildAt(i);
            if (item.findViewById(R.id.drawerItemName) != null && activity.getString(name).equals(text(item, R.id.drawerItemName))) {
                item.performClick();
            }
        }
    }

    /** Gives the app's background work a second. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The rating prompt if it shows. */
    static Dialog ratingPrompt() {
        Dialog dialog = shownDialog();
        return dialog != null && dialog.findViewById(R.id.ratingBar) != null ? dialog : null;
    }

    static boolean locked(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
    }

    /** The dialog shown last that is still showing. */
    static Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
