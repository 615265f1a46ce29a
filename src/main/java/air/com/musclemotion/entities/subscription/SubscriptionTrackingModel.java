/*
 * Realm stores one integer counter per experience key. Callers read value and change it with
 * setValue, inside a write transaction when the object is managed; the key is set only by the
 * constructor.
 */
package air.com.musclemotion.entities.subscription;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A counter of one up-sell experience, stored per experience key.
 */
public class SubscriptionTrackingModel extends RealmObject {
    @PrimaryKey
    private String key;
    private int value;

    public SubscriptionTrackingModel() {
    }

    public SubscriptionTrackingModel(String key, int value) {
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
