/*
 * Nests one VA interface, extending IBasePA.VA, with a single next-exercise call.
 */
package air.com.musclemotion.interfaces.workout.presenter;

import air.com.musclemotion.interfaces.presenter.IBasePA;

public interface IExerciseItemPA {

    interface VA extends IBasePA.VA {
        void onNextExerciseSelected();
    }
}
