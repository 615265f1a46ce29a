/*
 * Builds the data for the current plan's calendar. The view supplies the plan. With no plan, the
 * calendar is shown empty at once. Otherwise a DispatchListener Observable does the work on an IO
 * thread, and its result is shown on the main thread through onWorkoutsIdsLoaded. This presenter
 * has no model of its own.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.workout.presenter.IWorkoutCalendarPA;
import air.com.musclemotion.interfaces.workout.view.IWorkoutCalendarVA;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.DispatchListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The plan's calendar: which workouts fall on which date.
 */
public class WorkoutCalendarFragmentPresenter extends BasePresenter<IWorkoutCalendarVA, IBaseMA>
        implements IWorkoutCalendarPA.VA {

    public WorkoutCalendarFragmentPresenter(@NonNull IWorkoutCalendarVA view) {
        super(view);
    }

    @Nullable
    @Override
    public IBaseMA createModelInstance() {
        // No model: all data comes from the plan the view holds.
        return null;
    }

    @Override
    public void onViewCreated() {
        PlanEntity plan = getView() != null ? getView().getCurrentPlan() : null;
        if (plan == null) {
            // An empty map still draws the calendar, just with no workouts on any date.
            onWorkoutsIdsLoaded(this, new HashMap<>());
            return;
        }
        // subscribeOn keeps the work off the main thread. observeOn brings the result back to the
        // main thread before the view is touched. Errors are wrapped in an AppError.
        getCompositeSubscription().add(Observable.create(new DispatchListener(plan, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterDispatchConsumer(this, 8), throwable -> onError(new AppError((Throwable) throwable))));
    }

    public static void onWorkoutsIdsLoaded(WorkoutCalendarFragmentPresenter presenter, HashMap workoutsByDate) {
        if (presenter.getView() != null) {
            presenter.getView().showCalendar(workoutsByDate);
        }
    }
}
