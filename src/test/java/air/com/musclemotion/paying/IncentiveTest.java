/*
 * Checks the incentive offer screen, which is built from the positive-experience config. Its pages
 * and plan cards show the config's texts, and buying a plan shows and then hides progress without
 * closing the screen. Closing records one attempt, a guest who buys gets the sign-up dialog, and
 * an unknown option closes the screen at once. Expected values are read from the stub config file
 * by path through config, so the asserts follow that file rather than fixed strings. openOffer
 * runs loadConfig before it starts the screen.
 */
package air.com.musclemotion.paying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.GoogleBilling;
import air.com.musclemotion.R;
import air.com.musclemotion.common.tracking.BasePositiveEventsManager;
import air.com.musclemotion.view.activities.PositiveExperienceActivity;
import air.com.musclemotion.view.activities.SignUpActivity;
import air.com.musclemotion.view.fragments.IncentiveScreenFragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** J26: the incentive offer with its option pages and plan cards; buy, guest and close. */
public class IncentiveTest extends PayingSupport {

    /**
     * Path prefix of the plan entries in the config.
     */
    private static final String PLANS = "ui/incentive_screen/plans/";

    private PositiveExperienceActivity openOffer(String optionId) throws Exception {
        loadConfig();
        PositiveExperienceActivity offer = start(PositiveExperienceActivity.class,
                PositiveExperienceActivity.prepareSubscriptionIntent(app, optionId)).get();
        // Waits for either outcome: the screen finishing, as an unknown option does, or the pager
        // getting its adapter.
        waitFor(() -> offer.isFinishing() || ((ViewPager) offer.findViewById(R.id.viewpager)).getAdapter() != null);
        return offer;
    }

    @Test
    public void offerShowsItsPagesAndDiscountedPlansBuysUnpaidAndCloseRecordsTheAttempt() throws Exception {
        signIn("offer@example.com");
        PositiveExperienceActivity offer = openOffer("discount_offer");
        ViewPager pages = offer.findViewById(R.id.viewpager);
        // The config's option 0 is the offer opened here, so its screens array gives the page
        // count and the first header.
        assertEquals(config("ui/incentive_screen/options/0/screens").getAsJsonArray().size(), pages.getAdapter().getCount());
        assertEquals(config("ui/incentive_screen/options/0/screens/0/header").getAsString(), text(pages, R.id.headerTextView));
        View monthly = offer.findViewById(R.id.monthlyView);
        View yearly = offer.findViewById(R.id.yearlyView);
        assertEquals(config(PLANS + "monthly/title").getAsString(), text(monthly, R.id.planName));
        assertEquals(config(PLANS + "monthly/discount_price").getAsString(), text(monthly, R.id.priceDiscount));
        assertEquals(config(PLANS + "annual/discount_instead_price").getAsString(), text(yearly, R.id.oldPrice));
        assertEquals(View.VISIBLE, yearly.findViewById(R.id.mostPopular).getVisibility());

        String product = config(PLANS + "annual/android_discount_product_id").getAsString();
        // The purchase tap waits until billing lists the discounted annual product.
        waitFor(() -> GoogleBilling.getInstance().isProductAvailableForPurchase(product));
        View progress = offer.findViewById(R.id.progress_view);
        yearly.findViewById(R.id.backgroundView).performClick();
        // Progress shows on the tap and goes once the purchase flow ends; the offer stays open
        // because the purchase went unpaid.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertTrue(!offer.isFinishing());

        // Closing from the menu counts one incentive attempt in preferences, up from the default
        // of 0.
        Shadows.shadowOf(offer).clickMenuItem(R.id.closeView);
        assertTrue(offer.isFinishing());
        assertEquals(1, preferences.getInt(BasePositiveEventsManager.INCENTIVE_ATTEMPTS, 0));
    }

    /** Turned, the offer shows its option's picture again, now from the image cache. */
    @Test
    public void optionPictureShowsAgainWhenTheOfferIsRecreated() throws Exception {
        signIn("picture@example.com");
        loadConfig();
        ActivityController<PositiveExperienceActivity> offer = start(PositiveExperienceActivity.class,
                PositiveExperienceActivity.prepareSubscriptionIntent(app, "discount_offer"));
        waitFor(() -> picture(offer.get()) != null);
        // recreate mimics a rotation; the picture must show again on the new instance.
        offer.recreate();
        waitFor(() -> picture(offer.get()) != null);
    }

    private static Drawable picture(PositiveExperienceActivity offer) {
        // Finds optionImage inside the pager, on the page it has laid out.
        return ((ImageView) offer.findViewById(R.id.viewpager).findViewById(R.id.optionImage)).getDrawable();
    }

    @Test
    public void guestBuyingGetsTheGuestDialogAndSignUpKeepsTheOffer() throws Exception {
        // Nobody signs in here, so the user is a guest.
        PositiveExperienceActivity offer = openOffer("regular_offer");
        offer.findViewById(R.id.monthlyView).findViewById(R.id.backgroundView).performClick();
        shownDialog().findViewById(R.id.startBtn).performClick();
        assertEquals(SignUpActivity.class.getName(), nextStarted(offer).getComponent().getClassName());
        // The chosen option id is still held in IncentiveScreenFragment's companion after the app
        // leaves for sign-up.
        assertEquals("regular_offer", IncentiveScreenFragment.Companion.getINCENTIVE_OPTION_ID());
    }

    @Test
    public void offerOfAnOptionTheConfigLacksCloses() throws Exception {
        // The config has no such option, so the screen has already finished by the time openOffer
        // returns.
        assertTrue(openOffer("no_such_offer").isFinishing());
    }
}
