package air.com.musclemotion;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * One object serves both billing callbacks. Each callback forwards its result and list to the
 * matching handler of the held GoogleBilling.
 */
public final class BillingResponseListener implements PurchasesResponseListener, ProductDetailsResponseListener {
    public final GoogleBilling billing;

    public BillingResponseListener(GoogleBilling billing) {
        this.billing = billing;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List productDetails) {
        this.billing.onProductsQueried(billingResult, productDetails);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        this.billing.onPurchasesRestored(billingResult, list);
    }
}
