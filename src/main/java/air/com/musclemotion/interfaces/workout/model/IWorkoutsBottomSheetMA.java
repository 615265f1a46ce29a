/*
 * Model call that loads the workouts whose ids are given.
 */
package air.com.musclemotion.interfaces.workout.model;

import air.com.musclemotion.interfaces.model.IBaseMA;

import java.util.ArrayList;

public interface IWorkoutsBottomSheetMA extends IBaseMA {
    void loadWorkouts(ArrayList<String> workoutsIds);
}
