/*
 * Loads workouts for a calendar plan in two stages. The subclass's observable turns the plan into
 * a map from a key of type T to lists of workout ids; it runs on the io scheduler and delivers its
 * result on the main thread. doLoadWorkouts passes that map to the model, which answers through
 * workoutsLoaded, and that method unlocks the UI and shows either the list or the empty view.
 * Errors from the observable go to onError.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.workout.CalendarItemEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.workout.model.IBaseWorkoutsFragmentMA;
import air.com.musclemotion.interfaces.workout.presenter.IBaseWorkoutsFragmentPA;
import air.com.musclemotion.interfaces.workout.view.IBaseWorkoutsFragmentVA;
import air.com.musclemotion.realm.RealmString;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.util.HashMap;
import java.util.List;

public abstract class BaseWorkoutsPresenter<VA extends IBaseWorkoutsFragmentVA, M extends IBaseWorkoutsFragmentMA<T>, T>
        extends BasePresenter<VA, M> implements IBaseWorkoutsFragmentPA.VA, IBaseWorkoutsFragmentPA.MA {


    /**
     * Does nothing once onDestroy has cleared the model.
     */
    void doLoadWorkouts(HashMap<T, List<RealmString>> workoutsIds) {
        if (getModelController() != null) {
            getModelController().loadWorkouts(workoutsIds);
        }
    }

    public BaseWorkoutsPresenter(@NonNull VA baseWorkoutsActivity) {
        super(baseWorkoutsActivity);
    }

    @Override
    public void loadWorkouts(String searchQuery, @Nullable RealmList<CalendarItemEntity> workoutsPlan) {
        // A null or empty plan builds no observable: the UI is unlocked and the empty view is
        // shown at once.
        if (workoutsPlan != null && workoutsPlan.size() != 0) {
            // Added to the composite so that onDestroy disposes it if the view goes away mid-load.
            getCompositeSubscription().add(buildWorkoutsObservable(searchQuery, workoutsPlan)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((p) -> doLoadWorkouts(p), throwable -> onError(new AppError(throwable))));
        } else if (getView() != null) {
            getView().unlockUi();
            getView().showEmptyView();
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        return super.getContext();
    }

    /**
     * Empty by default; subclasses may override it.
     */
    @Override
    public void saveSelectedWorkoutId(String id) {

    }

    /**
     * Must emit a map keyed by the same T that the model's loadWorkouts accepts.
     */
    public abstract Observable<HashMap<T, List<RealmString>>> buildWorkoutsObservable(String searchQuery, RealmList<CalendarItemEntity> workoutsPlan);

    @Override
    public void workoutsLoaded(List<WorkoutEntity> workouts) {
        if (getView() != null) {
            getView().unlockUi();
            // Expects a non-null list; a list with no items shows the empty view rather than an
            // empty list.
            if (workouts.size() == 0) {
                getView().showEmptyView();
            } else {
                getView().displayWorkouts(workouts);
            }
        }
    }
}
