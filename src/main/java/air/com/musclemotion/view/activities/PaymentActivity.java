/*
 * Opens the payment screen: prepareIntent stores where the pricing view came from in static fields
 * and reports that source through AdjustHelper before returning the intent.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.entities.AdjustHelper;

import android.content.Context;
import android.content.Intent;

public class PaymentActivity extends BasePaymentActivity {

    private static boolean isLockedItem;
    static boolean isPricingMenu;
    private static AdjustHelper adjustHelper = new AdjustHelper();

    public static Intent prepareIntent(Context context, boolean isLocked, boolean isPricingMenuClick) {
        isLockedItem = isLocked;
        isPricingMenu = isPricingMenuClick;
        // A locked item wins over the menu flag when choosing which tracking call fires.
        if (isLocked) {
            adjustHelper.onTrackPricingFromLockClick();
        } else {
            if (isPricingMenuClick) adjustHelper.onTrackPricingFromMenuClick();
            else adjustHelper.onTrackPricingOtherClick();
        }
        return new Intent(context, PaymentActivity.class);
    }
}
