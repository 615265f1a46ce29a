package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.SubItem;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer for one theory item looked up by id (feed items and deep links).
 */
public class TheoryDetailsResponse {
    @SerializedName("item")
    private SubItem item;
    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public SubItem getItem() {
        return item;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
