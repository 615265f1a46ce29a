/*
 * Nests two interfaces: VA starts from a list of workout ids, and MA receives the loaded workout
 * entities.
 */
package air.com.musclemotion.interfaces.workout.presenter;

import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.presenter.IBasePA;

import java.util.ArrayList;
import java.util.List;

public interface IWorkoutsBottomSheetPA {

    interface VA extends IBasePA.VA {
        void onViewCreated(ArrayList<String> workoutsIds);
    }

    interface MA extends IBasePA.MA {
        void workoutsLoaded(List<WorkoutEntity> workouts);
    }
}
