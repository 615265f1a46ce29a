// Stand-in for Play Billing results (com.android.billingclient.api.BillingResult): a response code and a message.
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult{code=" + responseCode + (debugMessage.isEmpty() ? "" : ", " + debugMessage) + "}";
    }
}
