/*
 * Acts as an RxJava Consumer that hands each received value, with a stored FavoritesCacheManager,
 * to a static handler on that class. Type 0 treats the value as a Map, and any other type treats
 * it as a Completable.
 */
package air.com.musclemotion.utils;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public final class FavoritesCacheConsumer implements Consumer {
    public final FavoritesCacheManager manager;
    public final int type;

    public FavoritesCacheConsumer(FavoritesCacheManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void accept(Object object) {
        // A value of the wrong class for the type fails the cast with ClassCastException.
        switch (type) {
            case 0:
                FavoritesCacheManager.handleFavoritesMap(manager, (Map)object);
                return;
        }
        FavoritesCacheManager.handleCompletable(manager, (Completable)object);
    }
}
