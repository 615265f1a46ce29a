/*
 * Realm-persisted record that Gson fills from JSON, with each field tied to a JSON key by
 * @SerializedName. It holds an id, a name, muscle ids wrapped as RealmString, a list of
 * ActionVideo records, a coming-soon flag and a thumbnail URL. The accessors read and write these
 * fields directly. The thumbnail URL and the video list have getters only, so they are filled
 * through deserialization or Realm rather than through this class's setters.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.realm.RealmString;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ActionPlaneCJ extends RealmObject {

    @SerializedName("id")
    @PrimaryKey
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("muscle_ids")
    private RealmList<RealmString> muscleIds;
    @SerializedName("videos")
    private RealmList<ActionVideo> videos;
    @SerializedName("comingsoon")
    private boolean comingsoon;
    @SerializedName("thumbnail_image_url")
    private String thumbnailImageUrl;

    public ActionPlaneCJ() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RealmList<RealmString> getMuscleIds() {
        return muscleIds;
    }

    public void setMuscleIds(RealmList<RealmString> muscleIds) {
        this.muscleIds = muscleIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isComingsoon() {
        return comingsoon;
    }

    public void setComingsoon(boolean comingsoon) {
        this.comingsoon = comingsoon;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    /**
     * Returns the list bound to the JSON key "videos", even though the getter's name differs from
     * the field's name.
     */
    public RealmList<ActionVideo> getVideosCJ() {
        return videos;
    }

    @Override
    public String toString() {
        // The coming-soon flag is not part of this string; every other field is.
        return AppHelpers.newBuilderWith("ActionPlaneCJ{")
                .append("id='").append(id).append('\'')
                .append(", name='").append(name).append('\'')
                .append(", muscleIds=").append(muscleIds)
                .append(", videos=").append(videos)
                .append(", thumbnailImageUrl=").append(thumbnailImageUrl)
                .append('}')
                .toString();
    }
}
