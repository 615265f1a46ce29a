package air.com.musclemotion;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs the real App (Robolectric creates it and runs onCreate before each test) against one stub
 * content server per test JVM, which the "sp_server" preference points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    private static StubServer server;

    protected static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer(StubServer.defaultDataDir()).start(0);
        }
        return server;
    }

    protected App app;
    protected SharedPreferences preferences;

    /**
     * Each test starts as a fresh install, pointed at the stub server: the in-memory Realm
     * outlives the tests of a JVM, so it is emptied first.
     */
    @Before
    public void pointAppAtStubServer() throws Exception {
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
        app = App.getApp();
        preferences = app.getSharedPreferences();
        preferences.edit().putString("sp_server", server().url()).commit();
        // A device creates the content providers the manifest declares (the Facebook SDK's
        // initializer among them) as the app starts; Robolectric does not.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** Signs a new user up on the server and stores its session, as a log in does. */
    protected String signIn(String email) throws Exception {
        server.Users.User user = server().users.create(email, "secret1");
        String token = server().users.newToken(user);
        preferences.edit().putString("sp_token", token).putString("email", email).commit();
        return token;
    }

    protected <A extends Activity> ActivityController<A> start(Class<A> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    /**
     * Runs the main looper and gives the app's background work time until the condition holds
     * (at most 10 s); a condition that throws, because a view is not there yet, is asked again.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        RuntimeException notReady = null;
        while (true) {
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException viewNotThereYet) {
                notReady = viewNotThereYet;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app", notReady);
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits for the activity to start another screen and returns its intent. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
