/*
 * Stores, under one key in Realm, a count and a list of RealmString video entries. Neither the
 * count nor the list has a setter, so only the constructor sets the count, while getVideos hands
 * back the stored list itself.
 */
package air.com.musclemotion.entities.rating;

import air.com.musclemotion.realm.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The distinct videos watched for one rating experience.
 */
public class VideoRatingModel extends RealmObject {
    @PrimaryKey
    private String key;
    private int value;
    private RealmList<RealmString> videos;

    public VideoRatingModel() {
    }

    public VideoRatingModel(String key, int value, RealmList<RealmString> videos) {
        this.key = key;
        this.value = value;
        this.videos = videos;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public RealmList<RealmString> getVideos() {
        return videos;
    }
}
