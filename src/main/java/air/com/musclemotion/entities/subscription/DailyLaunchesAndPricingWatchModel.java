/*
 * Realm persists one row per key that holds a launch-day streak and a count of pricing screen
 * visits. Callers read the row and change value, lastLaunch or pricingWatch through the setters;
 * on a managed object these writes need a Realm write transaction.
 */
package air.com.musclemotion.entities.subscription;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A launch streak (value, lastLaunch) together with a count of pricing screen visits.
 */
public class DailyLaunchesAndPricingWatchModel extends RealmObject {
    /**
     * The primary key allows only one stored row per key.
     */
    @PrimaryKey
    private String key;
    private int value;
    private String lastLaunch;
    private int pricingWatch;

    /**
     * Realm needs a public no-argument constructor so it can build instances when it reads rows.
     */
    public DailyLaunchesAndPricingWatchModel() {
    }

    public DailyLaunchesAndPricingWatchModel(String key, int value, String lastLaunch, int pricingWatch) {
        this.key = key;
        this.value = value;
        this.lastLaunch = lastLaunch;
        this.pricingWatch = pricingWatch;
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

    public int getPricingWatch() {
        return pricingWatch;
    }

    public void setPricingWatch(int pricingWatch) {
        this.pricingWatch = pricingWatch;
    }
}
