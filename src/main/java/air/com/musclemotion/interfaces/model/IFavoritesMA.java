package air.com.musclemotion.interfaces.model;

import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.VideoItem;

import android.content.Context;

import java.util.ArrayList;

/**
 * The favorites screen's model: the chapters it filters by and the user's favorites.
 */
public interface IFavoritesMA extends IBaseMA {
    ArrayList<FavoriteChapter> createFavoriteChapters(Context context);

    void loadFavorites();

    void refreshFavorites();

    void removeFavorite(VideoItem video);
}
