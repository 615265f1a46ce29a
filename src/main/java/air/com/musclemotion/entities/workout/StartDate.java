/*
 * Gson reads a trainee id and that trainee's start date string from JSON, and Realm stores the
 * pair as an element of a PlanEntity's startDates. There is no primary key, so
 * PlanEntity.getStartDateForTrainee finds an entry by comparing traineeId.
 */
package air.com.musclemotion.entities.workout;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The day one trainee starts a plan, as a WorkoutUtils.getStartDateFormat() string.
 */
public class StartDate extends RealmObject {

    @SerializedName("trainee_id")
    private String traineeId;
    @SerializedName("date")
    private String date;

    public String getTraineeId() {
        return realmGet$traineeId();
    }

    public String getDate() {
        return realmGet$date();
    }

    public String realmGet$traineeId() {
        return traineeId;
    }

    public void realmSet$traineeId(String traineeId) {
        this.traineeId = traineeId;
    }

    public String realmGet$date() {
        return date;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }
}
