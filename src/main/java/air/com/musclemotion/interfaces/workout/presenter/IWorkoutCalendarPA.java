/*
 * Nests one VA interface, extending IBasePA.VA, with only an onViewCreated call.
 */
package air.com.musclemotion.interfaces.workout.presenter;

import air.com.musclemotion.interfaces.presenter.IBasePA;

public interface IWorkoutCalendarPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();
    }
}
