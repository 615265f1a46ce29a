// Stand-in for the Play Billing interface com.android.billingclient.api.PurchasesUpdatedListener
// (purchases is null when the flow did not end in a purchase).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
