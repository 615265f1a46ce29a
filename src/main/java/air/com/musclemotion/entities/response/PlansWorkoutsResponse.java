package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of plans with the workouts their calendars name. A single plan (fetched or created)
 * comes in the same shape, with one plan and no page.
 */
public class PlansWorkoutsResponse {

    @SerializedName("plans")
    private List<PlanEntity> plans;
    @SerializedName("workouts")
    private List<WorkoutEntity> workouts;
    @SerializedName("page")
    private int page;

    public List<PlanEntity> getPlans() {
        return plans;
    }

    public List<WorkoutEntity> getWorkoutEntities() {
        return workouts;
    }

    public int getPage() {
        return page;
    }
}
