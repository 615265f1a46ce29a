/*
 * Wraps one exercise under the JSON key exercise, together with the server's current_timestamp.
 * getExercise returns null when the answer has no exercise key.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.AssetExtendedEJ;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer for one exercise.
 */
public class Exercise {

    @SerializedName("exercise")
    private AssetExtendedEJ exercise;
    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public AssetExtendedEJ getExercise() {
        return exercise;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
