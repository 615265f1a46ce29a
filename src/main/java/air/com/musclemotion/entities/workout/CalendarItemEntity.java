package air.com.musclemotion.entities.workout;

import air.com.musclemotion.realm.RealmString;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One day of a plan: its offset from the plan's start date and the workouts done that day.
 */
public class CalendarItemEntity extends RealmObject {

    @SerializedName("day")
    private int day;
    @SerializedName("workout_ids")
    private RealmList<RealmString> workoutIds;

    public int getDay() {
        return realmGet$day();
    }

    public RealmList<RealmString> getWorkoutIds() {
        return realmGet$workoutIds();
    }

    public int realmGet$day() {
        return day;
    }

    public void realmSet$day(int day) {
        this.day = day;
    }

    public RealmList<RealmString> realmGet$workoutIds() {
        return workoutIds;
    }

    public void realmSet$workoutIds(RealmList<RealmString> workoutIds) {
        this.workoutIds = workoutIds;
    }
}
