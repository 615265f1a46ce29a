package air.com.musclemotion.interfaces.workout.model;

import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.realm.RealmString;

import java.util.HashMap;
import java.util.List;

public interface IBaseWorkoutsFragmentMA<T> extends IBaseMA {
    /**
     * Loads the stored workouts of every key's ids, in key order.
     */
    void loadWorkouts(HashMap<T, List<RealmString>> workoutsIds);
}
