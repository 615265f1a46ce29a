package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A Play purchase reported to the server; sku is the encrypted purchase payload.
 */
public class AndroidSubscriptionRequest {
    @SerializedName("sku")
    private final String sku;

    public AndroidSubscriptionRequest(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
