/*
 * Starts the app from its splash screen after signing a user in, with the tutorial already marked
 * as shown. It then checks what the subscription check sends to the stub server. One test hands
 * the billing client a yearly purchase made ten days ago. It expects that purchase reported with
 * an end a year after it was bought, written back to preferences and acknowledged. The other test
 * marks the user paid, sets no store purchase, and expects a cancelling report followed by the
 * login screen.
 */
package air.com.musclemotion.paying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.model.BaseSplashModel;
import air.com.musclemotion.view.activities.LoginActivity;
import air.com.musclemotion.view.activities.StartSplashActivity;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** J25: the subscription the store holds is checked against the server each time the app comes up. */
public class RestoreTest extends PayingSupport {

    private StartSplashActivity comeUp() {
        // The tutorial flag is committed before the splash starts, so the splash already sees it
        // as shown.
        preferences.edit().putBoolean(BaseSplashModel.TUTORIAL_SHOWN_KEY, true).commit();
        return start(StartSplashActivity.class, new Intent(app, StartSplashActivity.class)).get();
    }

    @Test
    public void storeSubscriptionIsRestoredOnTheServer() throws Exception {
        signIn("restore@example.com");
        // The purchase time is ten days back, so the expected end is the purchase time plus 365
        // days, not now plus 365.
        long bought = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10);
        List<Purchase> owned = new ArrayList<>();
        // The store holds a single yearly purchase in the PURCHASED state, with its own token.
        owned.add(new Purchase(List.of("yoga_yearly_subscription"), "restore-token", bought, Purchase.PurchaseState.PURCHASED, false));
        BillingClient.setTestPurchases(owned);
        comeUp();
        waitFor(() -> reports("restore@example.com").size() == 1);
        JsonObject report = reports("restore@example.com").get(0).getAsJsonObject("report");
        assertTrue(report.get("android_subscription").getAsBoolean());
        long reportedEnd = report.get("android_subscription_expire_date").getAsLong();
        // The reported end is in seconds; converted to millis and less the purchase time, it must
        // come to 365 days within a delta of one. For example, an end exactly a year after the
        // purchase gives 365.
        assertEquals(365, TimeUnit.MILLISECONDS.toDays(TimeUnit.SECONDS.toMillis(reportedEnd) - bought), 1);
        // The server answers the user with the reported subscription, which the app keeps.
        waitFor(() -> preferences.getBoolean("sp_android_subscription", false)
                && preferences.getLong("sp_expiration_date", 0) == reportedEnd);
        assertEquals("yoga_yearly_subscription", preferences.getString("sp_android_subscription_id", null));
        // The restore also acknowledges the purchase object that was placed in the billing
        // client's list.
        assertTrue(owned.get(0).isAcknowledged());
    }

    @Test
    public void subscriptionGoneFromTheStoreIsCancelledOnTheServerAndLogsOut() throws Exception {
        signIn("lapsed@example.com");
        stub.markPaid("lapsed@example.com", true);
        // As an earlier purchase left it, on the server and in the app.
        stub.users.byEmail("lapsed@example.com").androidSubscription = true;
        // The server user and the app's premium and subscription flags both start as subscribed,
        // so the cancel can only come from the store holding no purchase.
        preferences.edit().putBoolean("sp_premium", true).putBoolean("sp_android_subscription", true).commit();
        StartSplashActivity splash = comeUp();
        waitFor(() -> reports("lapsed@example.com").size() == 1);
        // This test sets no store purchases, so the report carries android_subscription false and
        // the server user is updated to match.
        assertFalse(reports("lapsed@example.com").get(0).getAsJsonObject("report").get("android_subscription").getAsBoolean());
        assertFalse(stub.users.byEmail("lapsed@example.com").androidSubscription);
        // After cancelling, the splash starts the login screen.
        waitFor(() -> started(splash, LoginActivity.class) != null);
    }
}
