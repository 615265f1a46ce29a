package air.com.musclemotion.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A theory sub-chapter with its items, cached with the sync stamp and language it was loaded
 * under.
 */
public class SubCategoryDetail extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("section")
    private String section;
    @SerializedName("items")
    private RealmList<SubItem> items;
    @Expose(serialize = false, deserialize = false)
    private long lastSync;
    @Expose(serialize = false, deserialize = false)
    private String language;

    public SubCategoryDetail() {
    }

    /**
     * A list made of other lists' items (a chapter shown with all its sub-chapters' items).
     */
    public SubCategoryDetail(String id, String name, String section, RealmList<SubItem> items) {
        this.id = id;
        this.name = name;
        this.section = section;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSection() {
        return section;
    }

    public RealmList<SubItem> getItems() {
        return items == null ? new RealmList<>() : items;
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
