/*
 * A bottom-sheet view that shows a list of workouts, or an empty view instead.
 */
package air.com.musclemotion.interfaces.workout.view;

import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.view.IBaseVA;

import java.util.List;

public interface IWorkoutsBottomSheetVA extends IBaseVA {
    void showWorkouts(List<WorkoutEntity> workouts);

    void showEmptyView();
}
