// Stand-in for Play Billing purchases (com.android.billingclient.api.Purchase). The stand-in creates them only
// when a test has made it paid (BillingClient.setTestPurchases); the public constructor is for that test code.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final List<String> products;
    private final String purchaseToken;
    private final long purchaseTime;
    private final int purchaseState;
    private volatile boolean acknowledged;

    /** For test code: a purchase of these product ids, made at purchaseTime (ms since the epoch). */
    public Purchase(List<String> products, String purchaseToken, long purchaseTime, int purchaseState,
                    boolean acknowledged) {
        this.products = List.copyOf(products);
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void markAcknowledged() {
        acknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase{products=" + products + ", token=" + purchaseToken + ", time=" + purchaseTime
                + ", state=" + purchaseState + ", acknowledged=" + acknowledged + "}";
    }
}
