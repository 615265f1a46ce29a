/*
 * Gives an RxJava Observable its subscribe step: the emitter goes to one of three static emit
 * methods, picked by type, together with a stored target and data. Every subscription reruns that
 * method with the same pair.
 */
package air.com.musclemotion.utils;

import air.com.musclemotion.entities.response.FavoritesListData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class DispatchingObservableOnSubscribe implements ObservableOnSubscribe {
    public final Object data;
    public final Object target;
    public final int type;

    public DispatchingObservableOnSubscribe(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Target and data are cast to the classes each branch expects, so pairing a type with
        // objects of other classes throws ClassCastException when subscribed.
        switch (type) {
            case 0:
                BannerManager.emitBannerData((BannerManager)target, (BannerManager.BannerData)data, observableEmitter);
                return;
            case 1:
                FavoritesListUnwrapper.emitFavoritesListData((FavoritesListUnwrapper)target, (FavoritesListData)data, observableEmitter);
                return;
        }
        FavoritesCacheManager.emitFavoritesList((FavoritesCacheManager)target, (List)data, observableEmitter);
    }
}
