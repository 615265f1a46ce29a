/*
 * Realm keeps, under one key, a count of pricing menu visits and a list of videos wrapped in
 * RealmString. The count changes through its setter, while the list has no setter and is changed
 * in place through the RealmList that getVideos returns.
 */
package air.com.musclemotion.entities.subscription;

import air.com.musclemotion.realm.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Pricing screen visits and distinct videos counted since the first launch.
 */
public class DaysAfterFirstLaunchModel extends RealmObject {
    @PrimaryKey
    private String key;
    private int pricingMenuWatch;
    /**
     * Nothing in this class keeps the entries distinct, so callers must check for a video before
     * they add it.
     */
    private RealmList<RealmString> videos;

    public DaysAfterFirstLaunchModel() {
    }

    public DaysAfterFirstLaunchModel(String key, int pricingMenuWatch, RealmList<RealmString> videos) {
        this.key = key;
        this.pricingMenuWatch = pricingMenuWatch;
        this.videos = videos;
    }

    public String getKey() {
        return key;
    }

    public int getPricingMenuWatch() {
        return pricingMenuWatch;
    }

    public void setPricingMenuWatch(int pricingMenuWatch) {
        this.pricingMenuWatch = pricingMenuWatch;
    }

    public RealmList<RealmString> getVideos() {
        return videos;
    }
}
