/*
 * Keeps one integer counter per key in Realm. The key is fixed at construction, and only value can
 * change, through setValue. The no-argument constructor is there for Realm.
 */
package air.com.musclemotion.entities.rating;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A counter of one rating experience, stored per experience key.
 */
public class TrackingModel extends RealmObject {
    @PrimaryKey
    private String key;
    private int value;

    public TrackingModel() {
    }

    public TrackingModel(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
