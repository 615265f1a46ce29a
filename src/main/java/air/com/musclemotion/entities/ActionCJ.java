/*
 * Realm model that Gson fills from the action JSON by the keys in @SerializedName. Since id is the
 * primary key, storing a second action with the same id makes copyToRealm throw, while
 * copyToRealmOrUpdate replaces the stored one.
 */
package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A muscle action with its videos, as a muscular video page's favorite is described from it.
 */
public class ActionCJ extends RealmObject {

    @SerializedName("id")
    @PrimaryKey
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("thumbnail_image_url")
    private String thumbnailImageUrl;
    @SerializedName("videos")
    private RealmList<ActionVideo> videos;

    /**
     * Realm and Gson both need this public no-argument constructor.
     */
    public ActionCJ() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public RealmList<ActionVideo> getVideos() {
        return videos;
    }
}
