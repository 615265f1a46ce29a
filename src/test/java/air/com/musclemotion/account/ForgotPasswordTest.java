/*
 * Runs the password-reset path from the log-in screen, through the code request, to the reset
 * form. It first submits a wrong code that must show an error, then the code the server stored for
 * the user. Each following screen is started by hand from the intent the previous one launched.
 * Success is proven by logging in with the new password and reaching the home screen.
 */
package air.com.musclemotion.account;

import static org.junit.Assert.assertEquals;

import air.com.musclemotion.R;
import air.com.musclemotion.view.activities.ForgetPassActivity;
import air.com.musclemotion.view.activities.ForgotPassActivity;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.LoginActivity;

import org.junit.Test;

/** J9: a reset code asked from the log-in sets a new password; a wrong code is refused. */
public class ForgotPasswordTest extends AccountTestSupport {

    @Test
    public void resetCodeSetsPasswordThatLogsIn() throws Exception {
        server().users.create("fay@example.com", "old");
        LoginActivity login = start(LoginActivity.class, LoginActivity.createIntent(app, "fay@example.com")).get();
        click(login, R.id.forgot_password);
        ForgetPassActivity forget = start(ForgetPassActivity.class, nextStarted(login)).get();
        click(forget, R.id.send_code_button);
        ForgotPassActivity forgot = start(ForgotPassActivity.class, nextStarted(forget)).get();

        // A fixed code the server is expected to refuse; the real code is read from the server's
        // user record afterwards rather than assumed.
        type(forgot, R.id.code_edit, "000000");
        type(forgot, R.id.password_edit, "new1");
        type(forgot, R.id.confirm_password_edit, "new1");
        click(forgot, R.id.submit_button);
        assertEquals("The code is wrong or has expired.", errorShown(forgot));

        // Both password fields keep their values from the failed attempt, so only the code is
        // replaced before the second submit.
        type(forgot, R.id.code_edit, server().users.byEmail("fay@example.com").resetCode);
        click(forgot, R.id.submit_button);
        LoginActivity again = start(LoginActivity.class, nextStarted(forgot)).get();
        assertEquals("fay@example.com", text(again, R.id.email_edit));
        type(again, R.id.password_edit, "new1");
        click(again, R.id.login_button);
        assertEquals(HomeScreenActivity.class.getName(), screen(nextStarted(again)));
    }
}
