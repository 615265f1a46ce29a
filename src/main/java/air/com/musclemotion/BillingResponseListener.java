package air.com.musclemotion;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * One object serves both billing callbacks. Each callback forwards its result and list to the
 * matching static GoogleBilling handler for the held instance.
 */
public final class BillingResponseListener implements PurchasesResponseListener, ProductDetailsResponseListener {
    public final GoogleBilling billing;

    public BillingResponseListener(GoogleBilling billing) {
        this.billing = billing;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List productDetails) {
        GoogleBilling.onProductsQueried(this.billing, billingResult, productDetails);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        GoogleBilling.onPurchasesRestored(this.billing, billingResult, list);
    }
}
