/*
 * Shared steps for the account tests: they start a screen from an intent that names only its
 * class, fill and press its views by id, and read text back. They also report which screen an
 * intent leads to. signUp chains these in the order a user would and returns the intent the form
 * started next. errorShown polls until the message line becomes visible before reading it, because
 * the line is filled in some time after the click.
 */
package air.com.musclemotion.account;

import air.com.musclemotion.AppTestSupport;
import air.com.musclemotion.R;
import air.com.musclemotion.view.activities.SignUpActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/** Form helpers of the account screens. */
abstract class AccountTestSupport extends AppTestSupport {

    <A extends Activity> A open(Class<A> activityClass) {
        // The intent carries no extras, so screens that need them, such as a log-in screen given
        // an e-mail, are started through start with their own intent.
        return start(activityClass, new Intent(app, activityClass)).get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String screen(Intent intent) {
        // Gives the class name of the intent's explicit target component; an intent without a
        // component makes getComponent return null and this line throw.
        return intent.getComponent().getClassName();
    }

    /** Waits for the form's message line and returns it. */
    static String errorShown(Activity activity) throws InterruptedException {
        waitFor(() -> activity.findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        return text(activity, R.id.error_text);
    }

    /** Signs up on the sign-up screen and returns the screen it leads to. */
    Intent signUp(String email, String password) throws InterruptedException {
        SignUpActivity signUp = open(SignUpActivity.class);
        type(signUp, R.id.email_edit, email);
        type(signUp, R.id.password_edit, password);
        click(signUp, R.id.sign_up_button);
        // Returns whatever the sign-up screen started next, whether home or an error-free
        // follow-up screen, so callers decide which screen counts as success.
        return nextStarted(signUp);
    }
}
