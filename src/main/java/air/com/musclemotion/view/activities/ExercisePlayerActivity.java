/*
 * Exercise screen that overrides orientationScreen with an empty body, so it does not change
 * orientation.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.interfaces.presenter.IExercisePA;

public class ExercisePlayerActivity<VA extends IExercisePA.VA> extends ExerciseActivity<VA> {

    @Override
    public void orientationScreen() {
        // Do nothing
    }
}
