package air.com.musclemotion.entities.response;

import com.google.gson.annotations.SerializedName;

/**
 * The newest version of the app in the store, as the content server announces it.
 */
public class AppVersion {
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("store_url")
    private String storeUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getStoreUrl() {
        return storeUrl;
    }
}
