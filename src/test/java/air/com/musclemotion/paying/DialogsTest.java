/*
 * Checks dialogs that screens open. These are the login retry dialog on a server error with its
 * retry and cancel buttons, the guest payment prompt's callback and sign-up, and the rating prompt
 * with its low-rating mail offer. A server error is produced by pointing sp_server at a loopback
 * port where nothing answers, and the stub's URL is restored before the retry. Dialogs are found
 * with shownDialog, the last one still showing.
 */
package air.com.musclemotion.paying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.R;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.LoginActivity;
import air.com.musclemotion.view.activities.SignUpActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** J29: dialogs the screens open show and their buttons act. */
public class DialogsTest extends PayingSupport {

    @Test
    public void serverErrorShowsTheRetryDialogAndRetryReloads() throws Exception {
        // The account's password as the app sends it (SHA-256, hex).
        stub.users.create("retry@example.com", String.format("%064x",
                new BigInteger(1, MessageDigest.getInstance("SHA-256").digest("secret1".getBytes(StandardCharsets.UTF_8)))));
        // The stub's URL is saved so the retry can be pointed back at it.
        String live = stub.url();
        preferences.edit().putString("sp_server", "http://127.0.0.1:1/").commit();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class)).get();
        AlertDialog retry = logIn(login, "retry@example.com");
        // The dialog's message view shows server_error_message.
        assertEquals(app.getString(R.string.server_error_message), text(retry.getWindow().getDecorView(), android.R.id.message));

        preferences.edit().putString("sp_server", live).commit();
        // Retrying against the live server logs in, which stores sp_token and starts the home
        // screen.
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> preferences.getString("sp_token", null) != null);
        assertEquals(HomeScreenActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /** Logs in on the screen while the server cannot be reached: the retry dialog shows. */
    private static AlertDialog logIn(LoginActivity login, String email) throws Exception {
        ((EditText) login.findViewById(R.id.email_edit)).setText(email);
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret1");
        login.findViewById(R.id.login_button).performClick();
        // Login runs in the background, so the dialog has to be awaited.
        waitFor(() -> shownDialog() != null);
        return (AlertDialog) shownDialog();
    }

    /** Cancelled after its screen was closed, the retry dialog just goes. */
    @Test
    public void serverErrorDialogCancelledAfterItsScreenClosedJustGoes() throws Exception {
        preferences.edit().putString("sp_server", "http://127.0.0.1:1/").commit();
        ActivityController<LoginActivity> controller = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        AlertDialog retry = logIn(controller.get(), "gone@example.com");
        // The screen is destroyed before the tap, so the cancel handler runs with no live activity
        // behind it.
        controller.pause().stop().destroy();
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main thread's posted work, so the dismissal completes before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(retry.isShowing());
    }

    /** The guest payment prompt's sign-up runs the opener's callback, also one nothing else holds. */
    @Test
    public void guestPaymentPromptRunsItsCallbackOnSignUp() throws Exception {
        LoginActivity screen = start(LoginActivity.class, new Intent(app, LoginActivity.class)).get();
        // A one-element array lets the lambda set a flag that the test can read afterwards.
        boolean[] called = {false};
        AppModernDialogBuilder.showGuestPaymentDialog(screen, () -> called[0] = true);
        // Runs the collector until a weakly held object is cleared, so a callback held only weakly
        // would already be gone before the tap; it gives up after 50 tries.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
        }
        shownDialog().findViewById(R.id.startBtn).performClick();
        assertTrue(called[0]);
        assertEquals(SignUpActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void ratingPromptCancelClosesItAndLowStarsOfferAMailToSupport() throws Exception {
        signIn("low@example.com");
        loadConfig();
        watch("theory-warrior-1");
        watch("theory-warrior-2");
        watch("theory-tree");
        // The prompt shows after three watched videos; cancelling it closes it and records no
        // rating.
        Dialog prompt = ratingPrompt();
        prompt.findViewById(R.id.cancelBtn).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(preferences.contains("sp_rating"));

        // A fourth watch brings the prompt back.
        TheoryVideoActivity video = watch("theory-child-pose");
        prompt = ratingPrompt();
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(2);
        prompt.findViewById(R.id.startBtn).performClick();
        Dialog feedback = shownDialog();
        assertEquals(config("ui/positive_experience/low_rating/title").getAsString(), text(feedback.getWindow().getDecorView(), R.id.titleView));
        feedback.findViewById(R.id.startBtn).performClick();
        // The mail intent is read from the video screen, which is the activity under the dialogs.
        Intent mail = Shadows.shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto address comes from the same config entry.
        assertEquals("mailto:" + config("ui/positive_experience/low_rating/email").getAsString(), mail.getDataString());
    }
}
