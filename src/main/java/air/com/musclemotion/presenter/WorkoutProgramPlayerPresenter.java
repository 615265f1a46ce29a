/*
 * The exercise player used inside a workout being walked. It passes the id to ExercisePresenter
 * with -1 for the other two arguments, then sets the inherited specificVideoId and mode fields.
 * Choosing "next" asks the workout items manager to launch the following step.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.interfaces.view.IExerciseVA;
import air.com.musclemotion.interfaces.workout.presenter.IWorkoutProgramPlayerPA;
import air.com.musclemotion.utils.WorkoutUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The exercise step of a workout being walked: the exercise player, whose "next" goes on to the
 * workout's following step.
 */
public class WorkoutProgramPlayerPresenter extends ExercisePresenter<IExerciseVA> implements IWorkoutProgramPlayerPA.VA {

    public WorkoutProgramPlayerPresenter(@NonNull IExerciseVA view, @Nullable String playerData, @Nullable String mode,
                                         String id) {
        super(view, id, -1, -1);
        this.specificVideoId = playerData;
        this.mode = mode;
    }

    @Override
    public void nextExerciseSelected() {
        // Only works when the view is an AppCompatActivity. Otherwise selecting next does nothing.
        if (getView() instanceof AppCompatActivity) {
            WorkoutUtils.getWorkoutItemsManager().launchNextExercise((AppCompatActivity) getView());
        }
    }
}
