/*
 * Loads the workouts of a day by their ids from the model. workoutsLoaded starts a TaskDispatcher
 * Observable. emitWorkouts keeps the workouts that have steps, and onWorkoutsLoaded shows either
 * that list or the empty view. Errors in the Observable are wrapped in an AppError and passed to
 * onError.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.TaskDispatcher;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.workout.model.IWorkoutsBottomSheetMA;
import air.com.musclemotion.interfaces.workout.presenter.IWorkoutsBottomSheetPA;
import air.com.musclemotion.interfaces.workout.view.IWorkoutsBottomSheetVA;
import air.com.musclemotion.model.WorkoutBottomSheetModel;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * The workouts of one day of a plan, for its bottom sheet. Workouts with no steps are left out:
 * there is nothing to walk in them.
 */
public class WorkoutsBottomSheetPresenter extends BasePresenter<IWorkoutsBottomSheetVA, IWorkoutsBottomSheetMA>
        implements IWorkoutsBottomSheetPA.VA, IWorkoutsBottomSheetPA.MA {

    public WorkoutsBottomSheetPresenter(@NonNull IWorkoutsBottomSheetVA view) {
        super(view);
    }

    @Override
    public IWorkoutsBottomSheetMA createModelInstance() {
        return new WorkoutBottomSheetModel(this);
    }

    @Override
    public void onViewCreated(ArrayList<String> workoutsIds) {
        if (getModelController() != null) {
            getModelController().loadWorkouts(workoutsIds);
        }
    }

    @Override
    public void workoutsLoaded(List<WorkoutEntity> workouts) {
        // The subscription is held in the presenter's composite subscription.
        getCompositeSubscription().add(Observable.create(new TaskDispatcher(6, this, workouts))
                .subscribe(new PresenterDispatchConsumer(this, 9), throwable -> onError(new AppError((Throwable) throwable))));
    }

    public static void emitWorkouts(WorkoutsBottomSheetPresenter presenter, List workouts, ObservableEmitter emitter) {
        List<WorkoutEntity> walkable = new ArrayList<>();
        for (Object object : workouts) {
            WorkoutEntity workout = (WorkoutEntity) object;
            // A null step list counts the same as an empty one. For example, workouts with 2
            // steps, 0 steps and null steps leave only the first.
            if (workout.getItems() != null && !workout.getItems().isEmpty()) {
                walkable.add(workout);
            }
        }
        // Emits one list, which may be empty, and then completes.
        emitter.onNext(walkable);
        emitter.onComplete();
    }

    public static void onWorkoutsLoaded(WorkoutsBottomSheetPresenter presenter, List workouts) {
        // Without a view, the result is dropped.
        if (presenter.getView() == null) return;
        // This also covers the case where workouts were found but none had steps.
        if (workouts.isEmpty()) {
            presenter.getView().showEmptyView();
        } else {
            presenter.getView().showWorkouts(workouts);
        }
    }
}
