// Stand-in for the Play Billing interface com.android.billingclient.api.BillingClientStateListener.
// The stand-in never calls onBillingServiceDisconnected.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
