package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One tappable area of a side of an anatomy video: a transparent PNG of the region and the name
 * of the bone, joint or muscle it shows.
 */
public class JCMArea extends RealmObject {
    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    public JCMArea() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
