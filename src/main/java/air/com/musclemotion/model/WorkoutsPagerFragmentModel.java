package air.com.musclemotion.model;

import air.com.musclemotion.interfaces.workout.presenter.IWorkoutsPagerFragmentPA;

/**
 * The workouts of the plan's own trainee, by date.
 */
public class WorkoutsPagerFragmentModel extends BaseWorkoutsModel<IWorkoutsPagerFragmentPA.MA> {

    public WorkoutsPagerFragmentModel(IWorkoutsPagerFragmentPA.MA presenter) {
        super(presenter);
    }
}
