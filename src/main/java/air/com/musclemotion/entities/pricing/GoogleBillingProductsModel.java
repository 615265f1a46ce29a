/*
 * Holds billing product ids and trainee limits, all nullable, and classifies a product id against
 * them. The tier lookup tests substrings of the id before exact matches, while the monthly, yearly
 * and one-time checks use exact matches only. Every instance method calls equals or contains on
 * the given id, so a null id throws NullPointerException, while a null field simply never matches.
 */
package air.com.musclemotion.entities.pricing;

import androidx.annotation.Nullable;

public class GoogleBillingProductsModel {

    @Nullable
    public String base_iap_onetime_id;
    @Nullable
    public String base_iap_monthly_id;
    @Nullable
    public String base_iap_yearly_id;
    @Nullable
    public String pro_iap_monthly_id;
    @Nullable
    public String pro_iap_yearly_id;
    @Nullable
    public String indi_iap_monthly_id;
    @Nullable
    public String indi_iap_yearly_id;
    @Nullable
    public String business_iap_monthly_id;
    @Nullable
    public String business_iap_yearly_id;
    @Nullable
    public String trainee_limit_pro;
    @Nullable
    public String trainee_limit_business;



    @Nullable
    public String incentive_discount_iap_onetime_id;
    @Nullable
    public String incentive_regular_iap_onetime_id;
    @Nullable
    public String incentive_discount_iap_monthly_id;
    @Nullable
    public String incentive_regular_iap_monthly_id;
    @Nullable
    public String incentive_discount_iap_yearly_id;
    @Nullable
    public String incentive_regular_iap_yearly_id;

    /**
     * getSubscriptionTypeByProductId returns these values as tier names, and getTraineeLimitByType
     * compares against them, so both methods must see the same values.
     */
    public String subscription_type_indi = "indi";
    public String subscription_type_pro = "pro";
    public String subscription_type_business = "business";

    /**
     * Tiers are tried in the order indi, pro, business, and the first match wins: an id containing
     * both "indi" and "pro" returns indi. An id that matches none of them returns the empty
     * string.
     */
    public String getSubscriptionTypeByProductId(String productId) {
        if (isContainIndi(productId) || productId.equals(indi_iap_monthly_id) || productId.equals(indi_iap_yearly_id)) {
            return subscription_type_indi;
        } else if (isContainPro(productId) || productId.equals(pro_iap_monthly_id) || productId.equals(pro_iap_yearly_id)) {
            return subscription_type_pro;
        } else if (isContainBusiness(productId) || productId.equals(business_iap_monthly_id) || productId.equals(business_iap_yearly_id)) {
            return subscription_type_business;
        }
        return "";
    }


    /**
     * Only pro and business carry limits. Indi, the empty string or any other type returns "0", as
     * does a tier whose limit field is null. The limit is returned as a string, unparsed.
     */
    public String getTraineeLimitByType(String subscriptionType) {
        if (subscriptionType.equals(subscription_type_pro) && trainee_limit_pro != null) {
            return trainee_limit_pro;
        } else if (subscriptionType.equals(subscription_type_business) && trainee_limit_business != null) {
            return trainee_limit_business;
        }
        return "0";
    }

    /**
     * Exact match against the six monthly fields; an id that only contains "month" does not count
     * here, unlike with isContainMonth.
     */
    public boolean isMonthlyProductId(String productId) {
        if (productId.equals(base_iap_monthly_id)
                || productId.equals(incentive_discount_iap_monthly_id)
                || productId.equals(incentive_regular_iap_monthly_id)
                || productId.equals(indi_iap_monthly_id)
                || productId.equals(pro_iap_monthly_id)
                || productId.equals(business_iap_monthly_id)
        ) {
            return true;
        }
        return false;
    }

    public boolean isYearlyProductId(String productId) {
        if (productId.equals(base_iap_yearly_id)
                || productId.equals(incentive_discount_iap_yearly_id)
                || productId.equals(incentive_regular_iap_yearly_id)
                || productId.equals(indi_iap_yearly_id)
                || productId.equals(pro_iap_yearly_id)
                || productId.equals(business_iap_yearly_id)
        ) {
            return true;
        }
        return false;
    }

    /**
     * Only the base and incentive one-time ids count; no tier id field has a one-time variant.
     */
    public boolean isOnetimeProductId(String productId) {
        if (productId.equals(base_iap_onetime_id)
                || productId.equals(incentive_discount_iap_onetime_id)
                || productId.equals(incentive_regular_iap_onetime_id)

        ) {
            return true;
        }
        return false;
    }

    /**
     * Static substring checks that need no instance. Each is case-sensitive, so "Month" does not
     * match.
     */
    public static boolean isContainMonth(String productId) {
        if (productId.contains("month")) {
            return true;
        }
        return false;
    }

    public static boolean isContainYear(String productId) {
        if (productId.contains("year")) {
            return true;
        }
        return false;
    }

    public static boolean isContainPro(String productId) {
        if (productId.contains("pro")) {
            return true;

        }
        return false;

    }

    public static boolean isContainIndi(String productId) {
        if (productId.contains("indi")) {
            return true;

        }
        return false;

    }

    /**
     * Matches the shorter substring "bus", so any id containing those three letters counts as
     * business.
     */
    public static boolean isContainBusiness(String productId) {
        if (productId.contains("bus")) {
            return true;

        }
        return false;
    }

    /**
     * Prints only the base and incentive ids; tier ids and trainee limits are left out.
     */
    @Override
    public String toString() {
        return "base_iap_onetime_id: " + base_iap_onetime_id +
                ", base_iap_monthly_id: " + base_iap_monthly_id +
                ", base_iap_yearly_id: " + base_iap_yearly_id +
                ", incentive_discount_iap_onetime_id: " + incentive_discount_iap_onetime_id +
                ", incentive_regular_iap_onetime_id: " + incentive_regular_iap_onetime_id +
                ", incentive_discount_iap_monthly_id: " + incentive_discount_iap_monthly_id +
                ", incentive_regular_iap_monthly_id: " + incentive_regular_iap_monthly_id +
                ", incentive_discount_iap_yearly_id: " + incentive_discount_iap_yearly_id +
                ", incentive_regular_iap_yearly_id: " + incentive_regular_iap_yearly_id;
    }
}
