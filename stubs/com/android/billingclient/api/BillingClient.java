// Stand-in for Google Play Billing 5/6 (com.android.billingclient.api.BillingClient), which is not served here.
// It answers as Play would for a user who has bought nothing: the connection is ready at once (OK), product
// details are made up from the requested ids, no purchase is owned, and a purchase flow ends with USER_CANCELED
// delivered to the PurchasesUpdatedListener. It never reports a disconnect. Callbacks run on the main thread.
//
// TEST CODE ONLY: setTestPurchases(List) turns it "paid". Only tests (under src/test) may call it; nothing under
// src/main or stubs calls it. With a non-null list, queryPurchasesAsync answers that list, acknowledgePurchase
// marks its items acknowledged, and a purchase flow ends OK with a new PURCHASED, unacknowledged Purchase of the
// chosen product, which joins the list. setTestPurchases(null) makes it unpaid again (the default).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static final Logger LOG = Logger.getLogger("BillingClient (stand-in)");
    private static final AtomicInteger purchaseCounter = new AtomicInteger();
    private static final Object testLock = new Object();
    private static List<Purchase> testPurchases;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** TEST CODE ONLY (see the file header): null = unpaid (default); a list = paid, owning these purchases. */
    public static void setTestPurchases(List<Purchase> purchases) {
        synchronized (testLock) {
            testPurchases = purchases == null ? null : new ArrayList<>(purchases);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        LOG.info("startConnection: ready");
        MainThread.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        return FeatureType.SUBSCRIPTIONS.equals(feature)
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "feature " + feature + " not supported");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.getProducts()) {
                details.add(new ProductDetails(product.getProductId(), product.getProductType()));
            }
        }
        BillingResult result = ready ? result(BillingResponseCode.OK, "") : disconnected();
        LOG.info("queryProductDetailsAsync -> " + result + " " + details);
        MainThread.post(() -> listener.onProductDetailsResponse(result, details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (testLock) {
            if (ready && testPurchases != null) {
                purchases.addAll(testPurchases);
            }
        }
        BillingResult result = ready ? result(BillingResponseCode.OK, "") : disconnected();
        LOG.info("queryPurchasesAsync(" + params.getProductType() + ") -> " + result + " " + purchases);
        MainThread.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = ready ? result(BillingResponseCode.ITEM_NOT_OWNED, "not owned") : disconnected();
        synchronized (testLock) {
            for (Purchase purchase : ready && testPurchases != null ? testPurchases : List.<Purchase>of()) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.markAcknowledged();
                    result = result(BillingResponseCode.OK, "");
                }
            }
        }
        BillingResult answer = result;
        LOG.info("acknowledgePurchase -> " + answer);
        MainThread.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        List<BillingFlowParams.ProductDetailsParams> items = params.getProductDetailsParamsList();
        if (items.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "no product given");
        }
        ProductDetails product = items.get(0).getProductDetails();
        if (ProductType.SUBS.equals(product.getProductType()) && items.get(0).getOfferToken() == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "a subscription needs an offer token");
        }
        List<Purchase> bought = null;
        synchronized (testLock) {
            if (testPurchases != null) {
                Purchase purchase = new Purchase(List.of(product.getProductId()),
                        "stub-purchase-token-" + purchaseCounter.incrementAndGet(), System.currentTimeMillis(),
                        Purchase.PurchaseState.PURCHASED, false);
                String oldToken = params.getOldPurchaseToken();
                testPurchases.removeIf(p -> p.getPurchaseToken().equals(oldToken));
                testPurchases.add(purchase);
                bought = List.of(purchase);
            }
        }
        BillingResult flowResult = bought != null
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.USER_CANCELED, "the stand-in answers unpaid: flow canceled");
        List<Purchase> purchases = bought;
        LOG.info("launchBillingFlow(" + product.getProductId() + ") -> " + flowResult);
        MainThread.post(() -> purchasesUpdatedListener.onPurchasesUpdated(flowResult, purchases));
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }
}
