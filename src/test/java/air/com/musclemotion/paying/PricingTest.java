/*
 * Drives the pricing screen through Robolectric. Each test reaches the screen from the drawer,
 * from a locked chapter or from a direct intent, and waits until it is ready. It then checks the
 * plans, banners and features against the config, or follows a buy tap to its outcome. The open
 * helper is the shared gate that every path goes through before its assertions. What a buy tap
 * leads to depends on the signed-in email, on the test purchases handed to BillingClient, and on
 * the sp_server preference, which one test points at an unreachable port.
 */
package air.com.musclemotion.paying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.App;
import air.com.musclemotion.GoogleBilling;
import air.com.musclemotion.R;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.MuscularAnatomyActivity;
import air.com.musclemotion.view.activities.PaymentActivity;
import air.com.musclemotion.view.activities.SignUpActivity;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** J24: the pricing screen shows the config's plans and banners; buying a plan. */
public class PricingTest extends PayingSupport {

    /** Ready once Play has answered the plans' product details. */
    private PaymentActivity open(Intent intent) throws Exception {
        // The target class is checked before starting, so a tap that started some other screen
        // fails here with that screen's class name.
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        PaymentActivity pricing = start(PaymentActivity.class, intent).get();
        // Readiness needs three things: the buy button exists, the screen is not locked, and
        // billing offers the yearly product, which marks that the product details have arrived.
        waitFor(() -> pricing.findViewById(R.id.buyButton) != null && !locked(pricing)
                && GoogleBilling.getInstance().isProductAvailableForPurchase("yoga_yearly_subscription"));
        return pricing;
    }

    private PaymentActivity fromDrawer(String email) throws Exception {
        // The email also keys the server reports that the buy tests read back, so each test uses
        // its own address.
        signIn(email);
        HomeScreenActivity home = start(HomeScreenActivity.class, HomeScreenActivity.createIntent(app, false)).get();
        clickDrawerItem(home, R.string.drawer_pricing);
        // Robolectric does not launch the intent a tap asks for, so nextStarted takes it from home
        // and open starts it.
        return open(nextStarted(home));
    }

    @Test
    public void drawerOpensPricingWithThePlansAndBannersOfTheConfig() throws Exception {
        PaymentActivity pricing = fromDrawer("plans@example.com");
        // Two plan rows are expected for the config's plans; the paid test below treats child 0 as
        // the monthly plan.
        assertEquals(2, ((ViewGroup) pricing.findViewById(R.id.plansContainer)).getChildCount());
        // The top banner shows the config's first promo title while the bottom banner stays gone.
        assertEquals(config("ui/pricing/promo/banner1/title").getAsString(), text(pricing.findViewById(R.id.plansView), R.id.bannerTopTitle));
        assertEquals(View.VISIBLE, pricing.findViewById(R.id.bannerTop).getVisibility());
        assertEquals(View.GONE, pricing.findViewById(R.id.bannerBottom).getVisibility());
        // The features list has one row per entry of the config's base feature array.
        assertEquals(config("ui/pricing/features/base").getAsJsonArray().size(),
                ((RecyclerView) pricing.findViewById(R.id.featuresList)).getAdapter().getItemCount());
    }

    @Test
    public void lockedChapterOpensPricing() throws Exception {
        signIn("locked@example.com");
        App.dataFromServerPrecache.loadDataMuscular(); // the chapters come from the content cache
        MuscularAnatomyActivity anatomy = start(MuscularAnatomyActivity.class, new Intent(app, MuscularAnatomyActivity.class)).get();
        ViewGroup chapters = anatomy.findViewById(R.id.filtersLayout);
        // The chapter buttons appear only after the cache loads, so the test waits for all three;
        // the one at index 2 must be the trunk chapter.
        waitFor(() -> chapters.getChildCount() == 3);
        FilterTypeButton trunk = (FilterTypeButton) chapters.getChildAt(2);
        assertEquals("trunk", trunk.getName().toLowerCase());
        trunk.performClick();
        // The test passes once the trunk tap starts the pricing screen and open sees it ready.
        open(nextStarted(anatomy));
    }

    @Test
    public void guestBuyingGetsTheGuestDialogWhoseSignUpOpensSignUp() throws Exception {
        // No one is signed in here, so the buy tap takes the guest path.
        PaymentActivity pricing = open(PaymentActivity.prepareIntent(app, true, false));
        pricing.findViewById(R.id.buyButton).performClick();
        Dialog dialog = shownDialog();
        assertEquals(app.getString(R.string.guest_payment), text(dialog.getWindow().getDecorView(), R.id.messageView));
        // The dialog's start button must both start sign-up and finish the pricing screen.
        dialog.findViewById(R.id.startBtn).performClick();
        assertEquals(SignUpActivity.class.getName(), nextStarted(pricing).getComponent().getClassName());
        assertTrue(pricing.isFinishing());
    }

    @Test
    public void unpaidBuyEndsUnlockedAndReportsNothing() throws Exception {
        PaymentActivity pricing = fromDrawer("unpaid@example.com");
        pricing.findViewById(R.id.buyButton).performClick();
        // The buy tap locks the screen at once; the test then waits for the unlock, which ends a
        // flow with no payment.
        assertTrue(locked(pricing));
        waitFor(() -> !locked(pricing));
        // Without a payment, no report reaches the server for this email and no screen is started.
        assertTrue(reports("unpaid@example.com").isEmpty());
        assertNull(Shadows.shadowOf(pricing).getNextStartedActivity());
    }

    @Test
    public void paidMonthlyBuyIsReportedToTheServerAndGoesHome() throws Exception {
        PaymentActivity pricing = fromDrawer("paid@example.com");
        // Sets the billing client's test purchases to an empty list before the buy; the unpaid
        // test leaves them unset.
        BillingClient.setTestPurchases(new ArrayList<>());
        ((ViewGroup) pricing.findViewById(R.id.plansContainer)).getChildAt(0).performClick();
        // The plan tapped just above is child 0, which the stored id below shows to be the monthly
        // product.
        pricing.findViewById(R.id.buyButton).performClick();
        // A reported purchase starts the home screen and finishes pricing.
        assertEquals(HomeScreenActivity.class.getName(), nextStarted(pricing).getComponent().getClassName());
        assertTrue(pricing.isFinishing());
        assertEquals("yoga_monthly_subscription", preferences.getString("sp_android_subscription_id", null));
        JsonObject report = reports("paid@example.com").get(0).getAsJsonObject("report");
        assertTrue(report.get("android_subscription").getAsBoolean());
        // The expiry is reported in epoch seconds, so the current millis are divided by 1000
        // before subtracting. The 27 to 31 day window allows for month lengths and truncation; for
        // example, now plus 30 days gives 30.
        long days = TimeUnit.SECONDS.toDays(report.get("android_subscription_expire_date").getAsLong()
                - System.currentTimeMillis() / 1000);
        assertTrue("expires in " + days + " days", days >= 27 && days <= 31);
    }

    @Test
    public void serverErrorOnTheReportUnlocksAndStaysOnPricing() throws Exception {
        PaymentActivity pricing = fromDrawer("down@example.com");
        BillingClient.setTestPurchases(new ArrayList<>());
        // Nothing is expected to listen on loopback port 1, so the purchase report gets a
        // connection error.
        preferences.edit().putString("sp_server", "http://127.0.0.1:1/").commit();
        pricing.findViewById(R.id.buyButton).performClick();
        assertTrue(locked(pricing));
        // After the failed report the screen unlocks, starts nothing and stays open.
        waitFor(() -> !locked(pricing));
        assertNull(Shadows.shadowOf(pricing).getNextStartedActivity());
        assertTrue(!pricing.isFinishing());
    }
}
