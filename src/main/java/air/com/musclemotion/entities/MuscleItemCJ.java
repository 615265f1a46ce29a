package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An entry of the sub-muscle index ("muscular/submuscles"): the id opens the muscle's detail,
 * assetId is the muscular chapter it belongs to.
 */
public class MuscleItemCJ extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("asset_id")
    private String assetId;

    @SerializedName("is_paid")
    private boolean isPaid;

    public MuscleItemCJ() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAssetId() {
        return assetId;
    }

    public boolean isPaid() {
        return isPaid;
    }
}
