// Stand-in for Play Billing product details (com.android.billingclient.api.ProductDetails). The stand-in makes
// them up from the requested id: a title from the id's words and a price by period (shown by toString()).
package com.android.billingclient.api;

import java.util.List;

/**
 * Title and price come only from the id: "x.pro_month" gives the title "Pro Month" plus a fixed
 * suffix and the price $9.99, where Play Billing reports what Google Play holds.
 */
public final class ProductDetails {

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    private final String productId;
    private final String productType;
    private final String title;
    private final String formattedPrice;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        StringBuilder words = new StringBuilder();
        for (String word : productId.replaceAll("^.*\\.", "").split("[_\\-]+")) {
            if (!word.isEmpty()) {
                words.append(words.length() == 0 ? "" : " ")
                        .append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        this.title = words + " (Yoga by Muscle & Motion)";
        boolean discount = productId.contains("discount");
        this.formattedPrice = productId.contains("month") ? (discount ? "$4.99" : "$9.99")
                : productId.contains("year") ? (discount ? "$29.99" : "$59.99") : "$99.99";
        this.subscriptionOfferDetails = BillingClient.ProductType.SUBS.equals(productType)
                ? List.of(new SubscriptionOfferDetails("stub-offer-" + productId))
                : null;
    }

    public String getProductId() {
        return productId;
    }

    /** The subscription offers (one base offer), or null for a one-time product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    /**
     * Public in Play Billing; package-private here.
     */
    String getProductType() {
        return productType;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + " (" + productType + "), \"" + title + "\", " + formattedPrice + "}";
    }
}
