/*
 * Nests one VA interface that adds nextExerciseSelected to IExercisePA.VA.
 */
package air.com.musclemotion.interfaces.workout.presenter;

import air.com.musclemotion.interfaces.presenter.IExercisePA;

public interface IWorkoutProgramPlayerPA {

    interface VA extends IExercisePA.VA {
        void nextExerciseSelected();
    }
}
