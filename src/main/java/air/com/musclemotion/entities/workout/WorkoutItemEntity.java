package air.com.musclemotion.entities.workout;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One step of a workout. The type says which screen walks it: "exercise" (exerciseId), "rest"
 * (duration in seconds) or "text" (text).
 */
public class WorkoutItemEntity extends RealmObject {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("exercise_id")
    private String exerciseId;
    @SerializedName("duration")
    private int duration;
    @SerializedName("text")
    private String text;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public int getDuration() {
        return duration;
    }

    public String getText() {
        return text;
    }
}
