/*
 * Gson fills every field from the JSON key in its annotation, and each getter returns the value as
 * received; no setters exist. When their keys are missing, the booleans read false and expiryDate
 * reads 0, while the strings and paidStatus stay null.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.PaidStatus;

import com.google.gson.annotations.SerializedName;

/**
 * The account as the server reports it after sign-up, log-in and on every user request: the
 * session token and the subscription state the app stores in its preferences.
 */
public class LoginResponse {
    @SerializedName("token")
    private String token;
    @SerializedName("email")
    private String email;
    @SerializedName("language")
    private String language;
    @SerializedName("paid")
    private boolean paid;
    @SerializedName("auto_renew")
    private boolean autoRenew;
    /**
     * expiryDate is a long, and no unit is fixed here; callers must read it in the server's terms.
     */
    @SerializedName("expiry_date")
    private long expiryDate;
    @SerializedName("paid_status")
    private PaidStatus paidStatus;
    @SerializedName("subscription_id")
    private String subscriptionId;
    @SerializedName("account_id")
    private String accountId;
    /**
     * The fs-prefixed subscription and account ids come from their own keys, separate from
     * subscription_id and account_id, and each has its own getter.
     */
    @SerializedName("fs_subscription_id")
    private String fsSubscriptionId;
    @SerializedName("fs_account_id")
    private String fsAccountId;
    /**
     * iosSubscription and androidSubscription are independent flags; nothing here stops both, or
     * neither, from being true.
     */
    @SerializedName("ios_subscription")
    private boolean iosSubscription;
    @SerializedName("android_subscription")
    private boolean androidSubscription;

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public PaidStatus getPaidStatus() {
        return paidStatus;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getFsSubscriptionId() {
        return fsSubscriptionId;
    }

    public String getFsAccountId() {
        return fsAccountId;
    }

    public boolean isIosSubscription() {
        return iosSubscription;
    }

    public boolean isAndroidSubscription() {
        return androidSubscription;
    }
}
