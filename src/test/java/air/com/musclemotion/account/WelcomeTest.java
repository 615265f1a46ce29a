/*
 * Tests the welcome screen. Its two images slide apart and its buttons start sign-up and log-in.
 * Choosing Russian in the language picker must relabel the screen at once, store the choice, and
 * apply it to a newly opened welcome screen. The default locale is set back to US after each test
 * because picking a language can change it for the whole process.
 */
package air.com.musclemotion.account;

import static org.junit.Assert.assertEquals;

import air.com.musclemotion.R;
import air.com.musclemotion.view.activities.LoginActivity;
import air.com.musclemotion.view.activities.SignUpActivity;
import air.com.musclemotion.view.activities.WelcomeActivity;

import android.view.View;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/** J6: the welcome screen's animation and buttons, and its language picker. */
public class WelcomeTest extends AccountTestSupport {

    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void imagesSlideOffAndButtonsOpenSignUpAndLogIn() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // The top image moving right and the bottom one moving left shows the opening animation
        // has run before the buttons are pressed.
        waitFor(() -> welcome.findViewById(R.id.topImage).getTranslationX() > 0
                && welcome.findViewById(R.id.bottomImage).getTranslationX() < 0);
        // Both buttons are pressed on the same screen, each checked through the next intent it
        // starts.
        click(welcome, R.id.signUpBtn);
        assertEquals(SignUpActivity.class.getName(), screen(nextStarted(welcome)));
        click(welcome, R.id.log_in_button);
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(welcome)));
    }

    @Test
    public void pickedLanguageChangesTextsAndIsKept() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        assertEquals("Log in", text(welcome, R.id.log_in_button));
        click(welcome, R.id.language_clickable);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.languages_container).getVisibility());
        click(welcome, R.id.rus_btn);
        assertEquals("Войти", text(welcome, R.id.log_in_button));
        waitFor(() -> "ru".equals(preferences.getString("sp_language", null)));

        // Resetting the default locale first makes the reopened screen depend on the stored
        // language, not on the locale the pick left behind.
        Locale.setDefault(Locale.US);
        WelcomeActivity again = open(WelcomeActivity.class);
        waitFor(() -> "Войти".equals(text(again, R.id.log_in_button)));
    }
}
