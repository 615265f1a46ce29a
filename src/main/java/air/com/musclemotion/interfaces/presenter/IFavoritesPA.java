/*
 * Declares both sides of the favorites presenter: the screen drives view setup, cache restore,
 * server refresh, loading, clicks, unfavoriting and chapter choice, and the model answers with the
 * loaded videos or a removed one.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.entities.VideoItem;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The favorites screen's presenter as its screen and its model see it.
 */
public interface IFavoritesPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        void restoreCachedItems();

        void refreshCacheFromServer();

        void loadFavorites();

        void processItemClick(VideoItem video);

        void unfavoriteItem(VideoItem video);

        /**
         * Nullable, like the chapter passed to setCurrentChapter, so callers must cope with no
         * current section.
         */
        @Nullable
        Section getCurrentFavoriteSection();

        void cacheVideosForPlaylist(List<VideoItem> videos);

        void setCurrentChapter(@Nullable FavoriteChapter chapter);
    }

    interface MA extends IBasePA.MA {
        void favoritesLoaded(List<VideoItem> videos);

        void favoriteRemoved(VideoItem video);
    }
}
