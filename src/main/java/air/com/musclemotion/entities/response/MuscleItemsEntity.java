/*
 * Gson maps the JSON key submuscles onto muscleItems and the server time from current_timestamp.
 * The list is returned unchanged and is null if the key is missing.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.MuscleItemCJ;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The sub-muscle index the server answers for "muscular/submuscles".
 */
public class MuscleItemsEntity {
    @SerializedName("submuscles")
    private List<MuscleItemCJ> muscleItems;

    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public List<MuscleItemCJ> getMuscleItems() {
        return muscleItems;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
