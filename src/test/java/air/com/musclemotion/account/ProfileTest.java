/*
 * Tests the profile screen against the test server. Changing the e-mail must rename the server's
 * user and the stored preference, the auto-renew switch must reach the server, and deletion must
 * remove the user and return to the welcome screen as a guest. A second test plants a premium flag
 * the server does not back. It expects the profile screen to send the user to log-in, finish
 * itself and drop the session token on the server.
 */
package air.com.musclemotion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.R;
import air.com.musclemotion.view.activities.BaseProfileActivity;
import air.com.musclemotion.view.activities.LoginActivity;
import air.com.musclemotion.view.activities.WelcomeActivity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Shadows;

import server.Users;

/** J10: the profile's e-mail, auto-renew and account deletion; J3: the payment re-check's hard logout. */
public class ProfileTest extends AccountTestSupport {

    @Test
    public void profileChangesEmailAndAutoRenewAndDeletesAccount() throws Exception {
        signIn("gus@example.com");
        Users users = server().users;
        BaseProfileActivity profile = open(BaseProfileActivity.class);
        waitFor(() -> "gus@example.com".equals(text(profile, R.id.email_value)));

        click(profile, R.id.email_value);
        type(profile, R.id.email_edit, "gus2@example.com");
        click(profile, R.id.save_email_button);
        waitFor(() -> "gus2@example.com".equals(text(profile, R.id.email_value)));
        assertNull(users.byEmail("gus@example.com"));
        // Polled rather than read once, since the stored e-mail may be written after the shown
        // label has changed.
        waitFor(() -> "gus2@example.com".equals(preferences.getString("email", null)));

        click(profile, R.id.auto_renew_switch);
        waitFor(() -> !users.byEmail("gus2@example.com").autoRenew);

        click(profile, R.id.delete_button);
        assertEquals(WelcomeActivity.class.getName(), screen(nextStarted(profile)));
        assertNull(users.byEmail("gus2@example.com"));
        assertTrue(app.isGuest());
    }

    @Test
    public void premiumFlagDeniedByServerEndsInHardLogout() throws Exception {
        String token = signIn("hal@example.com");
        preferences.edit().putBoolean("sp_premium", true).commit();
        BaseProfileActivity profile = open(BaseProfileActivity.class);
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it finds; getNextStartedActivity
        // removes the intent it returns, so it must be captured on the same call that sees it.
        waitFor(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), screen(next[0]));
        assertTrue(profile.isFinishing());
        Users users = server().users;
        waitFor(() -> users.byToken(token) == null && app.isGuest());
        assertFalse(app.isPremium());
    }
}
