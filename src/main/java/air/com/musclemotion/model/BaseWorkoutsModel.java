/*
 * Loads the workouts named in a map from date keys to lists of workout ids. loadWorkouts runs the
 * lookup on an io thread through ModelDataDispatcher and delivers the result on the main thread.
 * saveWorkouts walks the dates in ascending key order, reads each id from Realm once and emits
 * detached copies as one list. onWorkoutsLoaded passes that list to the presenter, and
 * onWorkoutsError passes failures to handleError.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.workout.model.IBaseWorkoutsFragmentMA;
import air.com.musclemotion.interfaces.workout.presenter.IBaseWorkoutsFragmentPA;
import air.com.musclemotion.realm.RealmString;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Workouts of a list keyed by date: the stored workouts of every date's ids, dates in order, each
 * workout once.
 */
public abstract class BaseWorkoutsModel<P extends IBaseWorkoutsFragmentPA.MA> extends BaseModel<P>
        implements IBaseWorkoutsFragmentMA<String> {

    public BaseWorkoutsModel(P presenter) {
        super(presenter);
    }

    @Override
    public void loadWorkouts(HashMap<String, List<RealmString>> workoutsIds) {
        getCompositeDisposable().add(Observable.create(new ModelDataDispatcher(6, this, workoutsIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseWorkoutsConsumer(this, 0), new BaseWorkoutsConsumer(this, 1)));
    }

    /**
     * Emits detached copies of the workouts of the map, dates (the keys) in ascending order.
     */
    public static void saveWorkouts(BaseWorkoutsModel model, HashMap workoutsIds, ObservableEmitter emitter) {
        // Insertion order keeps the first date at which a workout appears, and the keys drop
        // duplicates; for example "b"→[w1,w2] and "a"→[w2] give [w2, w1].
        Map<String, WorkoutEntity> workouts = new LinkedHashMap<>();
        Realm realm = AppHelpers.getRefreshedRealm();
        // Copying into a TreeMap sorts the keys by their natural order; a null key makes the copy
        // throw.
        for (Object ids : new TreeMap<Object, Object>(workoutsIds).values()) {
            // A date with no id list is skipped.
            if (ids == null) continue;
            for (Object id : (List) ids) {
                String workoutId = ((RealmString) id).getValue();
                // A duplicate id is skipped before any lookup, so each workout is queried once.
                if (!workouts.containsKey(workoutId)) {
                    WorkoutEntity workout = AppHelpers.findFirstEqualTo(realm, WorkoutEntity.class, "id", workoutId);
                    // Ids with no stored workout are dropped silently.
                    if (workout != null) {
                        // copyFromRealm gives an unmanaged object that can be used away from this
                        // Realm instance and thread.
                        workouts.put(workoutId, realm.copyFromRealm(workout));
                    }
                }
            }
        }
        // One emission holds the whole list, which may be empty.
        emitter.onNext(new ArrayList<>(workouts.values()));
        emitter.onComplete();
    }

    public static void onWorkoutsLoaded(BaseWorkoutsModel model, List workouts) {
        // The result is dropped when no presenter is attached.
        if (model.getPresenter() != null) {
            ((IBaseWorkoutsFragmentPA.MA) model.getPresenter()).workoutsLoaded(workouts);
        }
    }

    public static void onWorkoutsError(BaseWorkoutsModel model, Throwable throwable) {
        model.handleError(throwable);
    }
}
