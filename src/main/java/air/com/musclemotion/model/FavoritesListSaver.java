/*
 * Turns the server's favorites list into a map keyed by item id, gives that map to the model's
 * favorites cache manager, then passes the list itself on as the stream's one value and completes.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.response.FavoritesListData;
import air.com.musclemotion.utils.FavoritesCacheManager;

import io.reactivex.ObservableEmitter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves the server's favorites list as the favorites cache of BaseFavoritesModel's refresh.
 */
final class FavoritesListSaver {

    final BaseFavoritesModel model;

    FavoritesListSaver(BaseFavoritesModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    static void saveFavorites(FavoritesListSaver saver, FavoritesListData data, ObservableEmitter emitter) {
        List<FavoriteItem> favorites = data.getFavorites();
        // A LinkedHashMap keeps the server's order; if two items share an id, the key keeps its
        // first place but holds the later item.
        Map<String, FavoriteItem> map = new LinkedHashMap<>();
        for (FavoriteItem item : favorites) {
            map.put(item.getItemId(), item);
        }
        FavoritesCacheManager.handleFavoritesMap(saver.model.favoritesCacheManager, map);
        emitter.onNext(favorites);
        emitter.onComplete();
    }
}
