/*
 * Turns each favorites answer into an observable that gives one item: apply hands this instance
 * and the answer to a DispatchingObservableOnSubscribe tagged 1, and emitFavoritesListData is the
 * emit step that sends the answer's list and completes.
 */
package air.com.musclemotion.utils;

import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.response.FavoritesListData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Unwraps the server's favorites answer into its list for FavoritesCacheManager.
 */
final class FavoritesListUnwrapper implements Function<FavoritesListData, ObservableSource<List<FavoriteItem>>> {

    final FavoritesCacheManager manager;

    FavoritesListUnwrapper(FavoritesCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public ObservableSource<List<FavoriteItem>> apply(FavoritesListData data) {
        // Observable.create runs its subscribe callback once per subscriber, so nothing is read
        // from data until subscription.
        return Observable.create(new DispatchingObservableOnSubscribe(1, this, data));
    }

    @SuppressWarnings("unchecked")
    static void emitFavoritesListData(FavoritesListUnwrapper inst, FavoritesListData data, ObservableEmitter emitter) {
        emitter.onNext(data.getFavorites());
        // Completing straight after the single onNext ends the source after one item.
        emitter.onComplete();
    }
}
