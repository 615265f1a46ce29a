/*
 * Realm entity of one exercise index entry, filled by Gson through its SerializedName keys. Only
 * the id and name can be read through getters; the section, thumbnail and paid flag are stored but
 * have no getters here.
 */
package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An entry of the exercise index the precache stores.
 */
public class ExerciseItem extends RealmObject {

    /**
     * Primary key, so Realm holds at most one entry per exercise id.
     */
    @PrimaryKey
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("section")
    private String section;
    @SerializedName("thumbnail_url")
    private String thumbUrl;
    @SerializedName("is_paid")
    private boolean isPaid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
