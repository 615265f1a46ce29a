package air.com.musclemotion.presenter;

import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.view.IBaseVA;
import air.com.musclemotion.interfaces.workout.presenter.IExerciseItemPA;
import air.com.musclemotion.utils.WorkoutUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A step of a workout being walked that is not an exercise (a text, a rest): "next" goes on to the
 * workout's following step.
 */
public class ExerciseItemPresenter extends BasePresenter<IBaseVA, IBaseMA> implements IExerciseItemPA.VA {

    public ExerciseItemPresenter(@NonNull IBaseVA view) {
        super(view);
    }

    @Nullable
    @Override
    public IBaseMA createModelInstance() {
        return null;
    }

    @Override
    public void onNextExerciseSelected() {
        if (getView() instanceof AppCompatActivity) {
            WorkoutUtils.getWorkoutItemsManager().launchNextExercise((AppCompatActivity) getView());
        }
    }
}
