package air.com.musclemotion.model;

import air.com.musclemotion.common.Logger;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * A failed sub-muscle refresh does not stop an exercise from loading: it is logged and the load
 * goes on with the muscles already stored.
 */
public class ExercisesErrorEvent implements Function<Throwable, ObservableSource<Completable>> {

    @Override
    public ObservableSource<Completable> apply(Throwable throwable) {
        Logger.e("ExerciseModel", "sub-muscles refresh failed", throwable);
        return Observable.just(Completable.complete());
    }
}
