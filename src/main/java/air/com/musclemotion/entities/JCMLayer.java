package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A layer of an anatomy asset with the sides it can be rotated through.
 */
public class JCMLayer extends RealmObject {
    @SerializedName("name")
    private String name;

    @SerializedName("sides")
    private RealmList<JCMSide> sides;

    public JCMLayer() {
    }

    public String getName() {
        return name;
    }

    public RealmList<JCMSide> getSides() {
        return sides;
    }
}
