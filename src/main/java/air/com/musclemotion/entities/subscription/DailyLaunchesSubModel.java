package air.com.musclemotion.entities.subscription;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An up-sell experience's streak of launches on consecutive days and the day of the last launch
 * (currentDate format).
 */
public class DailyLaunchesSubModel extends RealmObject {
    @PrimaryKey
    private String key;
    private int value;
    private String lastLaunch;

    public DailyLaunchesSubModel() {
    }

    public DailyLaunchesSubModel(String key, int value, String lastLaunch) {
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
