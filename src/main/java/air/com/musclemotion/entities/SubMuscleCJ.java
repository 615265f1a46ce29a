/*
 * Realm entity of one sub-muscle's detail, filled by Gson. Unlike SubCategoryDetail, lastSync and
 * language are read from JSON under last_sync and content_language, and their setters can
 * overwrite them, so a saved copy can be stamped with the sync time and language it was stored
 * under.
 */
package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The detail of one sub-muscle: its parts, with the sync time and language it was saved with.
 */
public class SubMuscleCJ extends RealmObject {
    /**
     * Primary key, so Realm keeps one detail per sub-muscle id.
     */
    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_paid")
    private boolean isPaid;

    /**
     * Null when the JSON has no parts; getParts returns it unchanged.
     */
    @SerializedName("parts")
    private RealmList<PartCJ> parts;

    @SerializedName("last_sync")
    private long lastSync;

    @SerializedName("content_language")
    private String language;

    public SubMuscleCJ() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public RealmList<PartCJ> getParts() {
        return parts;
    }

    public long getLastSync() {
        return lastSync;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
