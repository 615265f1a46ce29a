package air.com.musclemotion;

import static org.junit.Assert.assertEquals;

import air.com.musclemotion.model.BaseSplashModel;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.IntroductionSplashActivity;
import air.com.musclemotion.view.activities.StartSplashActivity;
import air.com.musclemotion.view.activities.WelcomeActivity;

import android.content.Intent;

import org.junit.Test;

/** J1: the start routes a first launch to the tutorial, no session to welcome, a session home. */
public class StartTest extends AppTestSupport {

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
        preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
        assertEquals(WelcomeActivity.class.getName(), firstScreen());
    }

    @Test
    public void storedSessionOpensHome() throws Exception {
        preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
        signIn("start@example.com");
        assertEquals(HomeScreenActivity.class.getName(), firstScreen());
    }
}
