/*
 * Stores one launch streak per key in Realm. value counts the days and lastLaunch keeps the day of
 * the last launch as a string; both change only through their setters. The key has no setter, so
 * it is fixed when the record is built.
 */
package air.com.musclemotion.entities.rating;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A streak of launches on consecutive days and the day of the last launch (currentDate format).
 */
public class DailyLaunchTrackingModel extends RealmObject {
    @PrimaryKey
    private String key;
    private int value;
    private String lastLaunch;

    /**
     * Realm needs this no-argument constructor.
     */
    public DailyLaunchTrackingModel() {
    }

    public DailyLaunchTrackingModel(String key, int value, String lastLaunch) {
        this.key = key;
        this.value = value;
        this.lastLaunch = lastLaunch;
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

    public String getLastLaunch() {
        return lastLaunch;
    }

    public void setLastLaunch(String lastLaunch) {
        this.lastLaunch = lastLaunch;
    }
}
