/*
 * Gson fills the exercise list from the exercises key and the server time from current_timestamp.
 * Unlike the favorites list, a missing key is returned as null here.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.ExerciseItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's exercise index.
 */
public class Exercises {

    @SerializedName("exercises")
    private List<ExerciseItem> exercises;
    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public List<ExerciseItem> getExercises() {
        return exercises;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
