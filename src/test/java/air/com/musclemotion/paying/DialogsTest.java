package air.com.musclemotion.paying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import air.com.musclemotion.R;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.LoginActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.Shadows;

/** J29: dialogs the screens open show and their buttons act. */
public class DialogsTest extends PayingSupport {

    @Test
    public void serverErrorShowsTheRetryDialogAndRetryReloads() throws Exception {
        // The account's password as the app sends it (SHA-256, hex).
        stub.users.create("retry@example.com", String.format("%064x",
                new BigInteger(1, MessageDigest.getInstance("SHA-256").digest("secret1".getBytes(StandardCharsets.UTF_8)))));
        String live = stub.url();
        preferences.edit().putString("sp_server", "http://127.0.0.1:1/").commit();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class)).get();
        ((EditText) login.findViewById(R.id.email_edit)).setText("retry@example.com");
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret1");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> shownDialog() != null);
        AlertDialog retry = (AlertDialog) shownDialog();
        assertEquals(app.getString(R.string.server_error_message), text(retry.getWindow().getDecorView(), android.R.id.message));

        preferences.edit().putString("sp_server", live).commit();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> preferences.getString("sp_token", null) != null);
        assertEquals(HomeScreenActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void ratingPromptCancelClosesItAndLowStarsOfferAMailToSupport() throws Exception {
        signIn("low@example.com");
        loadConfig();
        watch("theory-warrior-1");
        watch("theory-warrior-2");
        watch("theory-tree");
        Dialog prompt = ratingPrompt();
        prompt.findViewById(R.id.cancelBtn).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(preferences.contains("sp_rating"));

        TheoryVideoActivity video = watch("theory-child-pose");
        prompt = ratingPrompt();
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(2);
        prompt.findViewById(R.id.startBtn).performClick();
        Dialog feedback = shownDialog();
        assertEquals(config("ui/positive_experience/low_rating/title").getAsString(), text(feedback.getWindow().getDecorView(), R.id.titleView));
        feedback.findViewById(R.id.startBtn).performClick();
        Intent mail = Shadows.shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + config("ui/positive_experience/low_rating/email").getAsString(), mail.getDataString());
    }
}
