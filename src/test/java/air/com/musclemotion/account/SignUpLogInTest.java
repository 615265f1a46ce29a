/*
 * Covers sign-up, guest entry, log-in and their error paths against the test server. Each test
 * drives real screens through the shared form helpers, then checks the next started intent, the
 * app's guest flag and stored preferences. Facebook log-in is driven by handing a built
 * LoginResult straight to each screen's listener. The unreachable-server case switches the stored
 * server address away and back. Popups and dialogs are found through Robolectric's records of the
 * most recently shown one.
 */
package air.com.musclemotion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.R;
import air.com.musclemotion.presenter.LoginFacebookListener;
import air.com.musclemotion.presenter.LoginPresenter;
import air.com.musclemotion.presenter.SignUpFacebookListener;
import air.com.musclemotion.presenter.SignUpPresenter;
import air.com.musclemotion.view.activities.BaseProfileActivity;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.LoginActivity;
import air.com.musclemotion.view.activities.SignInWithEmailActivity;
import air.com.musclemotion.view.activities.SignUpActivity;
import air.com.musclemotion.view.activities.WelcomeActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J7, J8: sign up, guest entry, the e-mail sign-up form, log in by e-mail or Facebook, and their errors. */
public class SignUpLogInTest extends AccountTestSupport {
    /**
     * Class name of the home screen, compared with screen(...) of the intent a flow ends on.
     */
    private static final String HOME = HomeScreenActivity.class.getName();

    private PopupWindow popup() {
        // Robolectric keeps the last popup the application showed; it is null until one appears,
        // which the waitFor calls rely on.
        return Shadows.shadowOf(app).getLatestPopupWindow();
    }

    /**
     * Fills and submits the log-in form but returns the screen itself, so callers can either check
     * its error views or read the next started intent.
     */
    private LoginActivity logIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.email_edit, email);
        type(login, R.id.password_edit, password);
        click(login, R.id.login_button);
        return login;
    }

    @Test
    public void signUpLogOutAndLogInAgain() throws Exception {
        assertEquals(HOME, screen(signUp("ann@example.com", "pw1")));
        assertFalse(app.isGuest());
        assertNotNull(server().users.byEmail("ann@example.com"));

        BaseProfileActivity profile = open(BaseProfileActivity.class);
        click(profile, R.id.logout_button);
        assertEquals(WelcomeActivity.class.getName(), screen(nextStarted(profile)));
        assertTrue(app.isGuest());

        // Logging in with the same credentials after logout must lead home again, showing the
        // account survived the logout.
        assertEquals(HOME, screen(nextStarted(logIn("ann@example.com", "pw1"))));
        assertFalse(app.isGuest());
    }

    @Test
    public void guestEntersWithoutSession() throws Exception {
        SignUpActivity signUp = open(SignUpActivity.class);
        click(signUp, R.id.guest_button);
        assertEquals(HOME, screen(nextStarted(signUp)));
        assertTrue(app.isGuest());
        // Guest entry still sets the login preference even though isGuest stays true.
        assertTrue(preferences.getBoolean("sp_login", false));
    }

    @Test
    public void emptyFieldWrongPasswordAndTakenEmailShowErrors() throws Exception {
        server().users.create("bob@example.com", "other");
        // An empty password is rejected on the form with a field error, checked right after the
        // click without waiting.
        LoginActivity login = logIn("bob@example.com", "");
        assertEquals("This field is required", ((TextView) login.findViewById(R.id.password_edit)).getError());
        type(login, R.id.password_edit, "wrong");
        click(login, R.id.login_button);
        assertEquals("Wrong e-mail or password.", errorShown(login));

        SignUpActivity signUp = open(SignUpActivity.class);
        type(signUp, R.id.email_edit, "bob@example.com");
        type(signUp, R.id.password_edit, "pw");
        click(signUp, R.id.sign_up_button);
        assertEquals("This e-mail already has an account.", errorShown(signUp));
        // Editing the e-mail hides the message line at once, again checked without waiting.
        type(signUp, R.id.email_edit, "bobby@example.com");
        assertEquals(View.GONE, signUp.findViewById(R.id.error_text).getVisibility());
    }

    @Test
    public void unknownEmailOffersTheSignUpForm() throws Exception {
        LoginActivity login = logIn("cat@example.com", "pw");
        // An e-mail the server does not know brings up a popup; confirming it opens the e-mail
        // sign-up form prefilled with that address.
        waitFor(() -> popup() != null);
        popup().getContentView().findViewById(R.id.popup_confirm).performClick();
        SignInWithEmailActivity form = start(SignInWithEmailActivity.class, nextStarted(login)).get();
        assertEquals("cat@example.com", text(form, R.id.email_edit));
        type(form, R.id.name_edit, "Cat");
        type(form, R.id.password_edit, "pw1");
        type(form, R.id.confirm_password_edit, "pw2");
        click(form, R.id.sign_up_button);
        // A mismatched confirmation sets an error on that field; the retry with matching values
        // then leads home and creates the user.
        assertNotNull(((TextView) form.findViewById(R.id.confirm_password_edit)).getError());
        type(form, R.id.confirm_password_edit, "pw1");
        click(form, R.id.sign_up_button);
        assertEquals(HOME, screen(nextStarted(form)));
        assertNotNull(server().users.byEmail("cat@example.com"));
    }

    @Test
    public void facebookSignUpThenLogInReachTheSameAccount() throws Exception {
        // The same LoginResult is given to the sign-up listener and then the log-in listener, so
        // both must resolve to the account whose e-mail the first step stored.
        AccessToken token = new AccessToken("fb-token", "0", "fb42", null, null, null, null, null, null, null);
        LoginResult result = new LoginResult(token, Collections.emptySet(), Collections.emptySet());
        SignUpActivity signUp = open(SignUpActivity.class);
        new SignUpFacebookListener((SignUpPresenter) signUp.getPresenter()).onSuccessLogin(result);
        assertEquals(HOME, screen(nextStarted(signUp)));
        assertEquals("fb42@facebook.example", preferences.getString("email", null));

        // Clearing the token and e-mail means the second check proves log-in writes them again
        // rather than keeping the sign-up's values.
        preferences.edit().remove("sp_token").remove("email").commit();
        LoginActivity login = open(LoginActivity.class);
        new LoginFacebookListener((LoginPresenter) login.getPresenter()).onSuccessLogin(result);
        assertEquals(HOME, screen(nextStarted(login)));
        assertEquals("fb42@facebook.example", preferences.getString("email", null));
    }

    @Test
    public void unreachableServerOffersRetry() throws Exception {
        // Points the app at a server address the test expects to fail, so the log-in attempt ends
        // in a retry dialog instead of a reply.
        preferences.edit().putString("sp_server", "http://127.0.0.1:1/").commit();
        logIn("dora@example.com", "pw");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The test server's address is restored before pressing retry, so the repeated request
        // reaches it and, for this unknown e-mail, brings up the sign-up popup.
        preferences.edit().putString("sp_server", server().url()).commit();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> popup() != null);
    }
}
