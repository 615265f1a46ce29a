/*
 * Checks where StartSplashActivity sends the user in three preference states. It also checks that
 * the daily launch count and the newer-version dialog come only from a home screen reached through
 * the splash. Each routing case builds the splash and reads the class name of the intent it
 * starts, and the last case raises the server's app version and restores it afterwards.
 */
package air.com.musclemotion;

import static org.junit.Assert.assertEquals;

import air.com.musclemotion.common.tracking.PositiveExperience;
import air.com.musclemotion.entities.rating.DailyLaunchTrackingModel;
import air.com.musclemotion.model.BaseSplashModel;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.IntroductionSplashActivity;
import air.com.musclemotion.view.activities.StartSplashActivity;
import air.com.musclemotion.view.activities.WelcomeActivity;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonObject;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * J1: the start routes a first launch to the tutorial, no session to welcome, a session home, where
 * only the launch after the splash is counted and checks the app version.
 */
public class StartTest extends AppTestSupport {

    /**
     * Returns the class name of the first activity the splash starts, waiting up to 10 s through
     * nextStarted.
     */
    private String firstScreen() throws Exception {
        StartSplashActivity splash = start(StartSplashActivity.class, new Intent(app, StartSplashActivity.class)).get();
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTutorial() throws Exception {
        assertEquals(IntroductionSplashActivity.class.getName(), firstScreen());
    }

    @Test
    public void noSessionAfterTutorialShowsWelcome() throws Exception {
        // Marking the tutorial as shown skips IntroductionSplashActivity; with no stored token the
        // splash goes to WelcomeActivity.
        preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
        assertEquals(WelcomeActivity.class.getName(), firstScreen());
    }

    @Test
    public void storedSessionOpensHome() throws Exception {
        preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
        signIn("start@example.com");
        assertEquals(HomeScreenActivity.class.getName(), firstScreen());
    }

    @Test
    public void onlyTheHomeAfterTheSplashCountsTheLaunchAndOffersANewerVersion() throws Exception {
        JsonObject version = server().data.get("news").getAsJsonObject().getAsJsonObject("app_version");
        // One above the build's own code, so the app sees a newer version; the server data is
        // shared by every test in the JVM, hence the restore in finally.
        version.addProperty("version_code", BuildConfig.VERSION_CODE + 1);
        try {
            signIn("launch@example.com");
            // A home screen started directly, not from the splash, must count no launch.
            start(HomeScreenActivity.class, HomeScreenActivity.createIntent(app, false)).get();
            assertEquals(0, launchesCounted());
            preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
            StartSplashActivity splash = start(StartSplashActivity.class, new Intent(app, StartSplashActivity.class)).get();
            // Builds the home screen from the intent the splash started, which is the path that
            // should count the launch.
            start(HomeScreenActivity.class, nextStarted(splash)).get();
            waitFor(() -> launchesCounted() == 1 && newVersionDialogs() > 0);
            // Exactly one dialog carries the new-version message, not one per home screen.
            assertEquals(1, newVersionDialogs());
        } finally {
            version.addProperty("version_code", BuildConfig.VERSION_CODE);
        }
    }

    private static int launchesCounted() {
        // Counts the DailyLaunchTrackingModel rows stored under the daily-launch key; the Realm is
        // emptied before each test, so the count starts at 0.
        return Realm.getDefaultInstance().where(DailyLaunchTrackingModel.class)
                .equalTo("key", PositiveExperience.DAILY_LAUNCHES.getKey()).findAll().size();
    }

    private long newVersionDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog
                && app.getString(R.string.new_version_message).contentEquals(Shadows.shadowOf((AlertDialog) dialog).getMessage())).count();
    }
}
