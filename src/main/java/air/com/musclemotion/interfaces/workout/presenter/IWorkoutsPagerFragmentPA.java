/*
 * Narrows IBaseWorkoutsFragmentPA: VA adds onViewCreated, and MA adds nothing.
 */
package air.com.musclemotion.interfaces.workout.presenter;

public interface IWorkoutsPagerFragmentPA {

    interface VA extends IBaseWorkoutsFragmentPA.VA {
        void onViewCreated();
    }

    interface MA extends IBaseWorkoutsFragmentPA.MA {
    }
}
