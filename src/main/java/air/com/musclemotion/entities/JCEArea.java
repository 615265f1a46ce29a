package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A tappable area of an exercise picture, the exercise counterpart of JCMArea.
 */
public class JCEArea extends RealmObject {
    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    public JCEArea() {
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
