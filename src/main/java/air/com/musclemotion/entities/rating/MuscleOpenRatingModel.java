/*
 * Stores, under one key in Realm, a list of RealmString muscle entries. There is no setter for the
 * list, and getMuscles returns the stored list rather than a copy, so any change to the set of
 * muscles goes through that list.
 */
package air.com.musclemotion.entities.rating;

import air.com.musclemotion.realm.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The distinct muscles opened for one rating experience.
 */
public class MuscleOpenRatingModel extends RealmObject {
    @PrimaryKey
    private String key;
    private RealmList<RealmString> muscles;

    public MuscleOpenRatingModel() {
    }

    public MuscleOpenRatingModel(String key, RealmList<RealmString> muscles) {
        this.key = key;
        this.muscles = muscles;
    }

    public String getKey() {
        return key;
    }

    public RealmList<RealmString> getMuscles() {
        return muscles;
    }
}
