/*
 * Same shape as the muscular answer: assets from the assets key and the server time from
 * current_timestamp, returned unchanged, with null for a missing list.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.AssetCJ;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The skeletal chapters the server answers for "skeletal/assets".
 */
public class SkeletalAssetsEntity {
    @SerializedName("assets")
    private List<AssetCJ> assets;

    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public List<AssetCJ> getAssets() {
        return assets;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
