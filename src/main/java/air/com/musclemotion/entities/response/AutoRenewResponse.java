package air.com.musclemotion.entities.response;

import com.google.gson.annotations.SerializedName;

/**
 * The auto-renew state the server holds after a change.
 */
public class AutoRenewResponse {
    @SerializedName("auto_renew")
    private boolean autoRenew;

    public boolean isAutoRenew() {
        return autoRenew;
    }
}
