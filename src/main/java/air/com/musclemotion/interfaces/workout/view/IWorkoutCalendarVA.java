/*
 * A calendar view that gives its current plan and draws workout ids grouped by date string.
 */
package air.com.musclemotion.interfaces.workout.view;

import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.interfaces.view.IBaseVA;
import air.com.musclemotion.realm.RealmString;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

public interface IWorkoutCalendarVA extends IBaseVA {
    /**
     * May be null, so callers check before reading it.
     */
    @Nullable
    PlanEntity getCurrentPlan();

    /**
     * workoutsByDate maps each date (WorkoutUtils.getStartDateFormat()) to its workouts.
     */
    void showCalendar(HashMap<String, List<RealmString>> workoutsByDate);
}
