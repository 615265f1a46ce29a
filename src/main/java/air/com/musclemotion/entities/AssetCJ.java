package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A chapter of the skeletal or muscular anatomy: its rotating video and the layers of tappable
 * areas. assetType is set locally ("skeletal_type" or "muscular_type") when the precache saves it.
 */
public class AssetCJ extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("body_part")
    private String bodyPart;

    @SerializedName("is_paid")
    private boolean isPaid;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("layers")
    private RealmList<JCMLayer> layers;

    @SerializedName("asset_type")
    private String assetType;

    public AssetCJ() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Never null, because the chapter access check compares it.
     */
    public String getBodyPart() {
        return bodyPart == null ? "" : bodyPart;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public RealmList<JCMLayer> getLayers() {
        return layers;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }
}
