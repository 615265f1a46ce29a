/*
 * Model contract that narrows favorites to one FavoriteChapter, either from favorites it already
 * holds or from a list the caller passes in.
 */
package air.com.musclemotion.interfaces.model;

import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.VideoItem;

import java.util.List;

/**
 * Filters the cached favorites by chapter or section.
 */
public interface IFavoritesListMA extends IBaseMA {
    void processItems(FavoriteChapter favoriteChapter, boolean updateView);

    void processVideoItems(List<VideoItem> cachedFavoriteItems, FavoriteChapter favoriteChapter);
}
