/*
 * Realm entity that Gson fills from an object holding four arrays of muscle ids, one per role,
 * each kept as a RealmList of RealmString. A role missing from the JSON stays null, and the
 * getters return the field as it is, so callers must handle null.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.realm.RealmString;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The ids of the muscles an exercise works, by the role each one plays.
 */
public class MuscleGroups extends RealmObject {

    @SerializedName("targets")
    private RealmList<RealmString> targets;
    @SerializedName("synergists")
    private RealmList<RealmString> synergists;
    @SerializedName("stabilizers")
    private RealmList<RealmString> stabilizers;
    @SerializedName("lengthenings")
    private RealmList<RealmString> lengthenings;

    public RealmList<RealmString> getTargets() {
        return targets;
    }

    public RealmList<RealmString> getSynergists() {
        return synergists;
    }

    public RealmList<RealmString> getStabilizers() {
        return stabilizers;
    }

    public RealmList<RealmString> getLengthenings() {
        return lengthenings;
    }
}
