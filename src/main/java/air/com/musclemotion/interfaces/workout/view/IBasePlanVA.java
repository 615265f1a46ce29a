package air.com.musclemotion.interfaces.workout.view;

import air.com.musclemotion.entities.workout.WorkoutEntity;

/**
 * The plan fragment that hosts a workouts list: it opens the workout picked there.
 */
public interface IBasePlanVA {
    void workoutSelected(WorkoutEntity workoutEntity);
}
