package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A chapter of a theory section (asanas, myofascial, therapeutic asanas) with its sub-chapters.
 * The same chapter id may appear in more than one section, so the stored key joins both.
 */
public class Category extends RealmObject {
    @PrimaryKey
    private String primaryKey;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("section")
    private String section;
    @SerializedName("subcategories")
    private RealmList<SubCategory> subcategories;

    public Category() {
    }

    /**
     * Called once the section is set, before the chapter is stored.
     */
    public void initPrimaryKey() {
        primaryKey = section + "/" + id;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public RealmList<SubCategory> getSubcategories() {
        return subcategories == null ? new RealmList<>() : subcategories;
    }
}
