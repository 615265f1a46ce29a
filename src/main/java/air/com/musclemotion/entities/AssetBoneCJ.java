/*
 * Realm model read by Gson from a bone's JSON and keyed by its server id, so saving the same bone
 * again must use an update call rather than a plain insert.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.realm.RealmString;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A single bone: its video and the ids of the sub joints it takes part in.
 */
public class AssetBoneCJ extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("video_url")
    private String videoUrl;

    /**
     * Null when the JSON has no joint_ids key, since Gson leaves absent fields unset.
     */
    @SerializedName("joint_ids")
    private RealmList<RealmString> jointIds;

    public AssetBoneCJ() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public RealmList<RealmString> getJointIds() {
        return jointIds;
    }
}
