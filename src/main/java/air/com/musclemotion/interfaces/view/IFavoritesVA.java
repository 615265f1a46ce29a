/*
 * The favorites screen takes chapters, items and filter buttons from its presenter and reports
 * selections and unfavoriting back to it.
 */
package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The favorites screen: an "all" page and a "by category" page with chapter filters.
 */
public interface IFavoritesVA extends IBaseVA {
    void favoriteChaptersLoaded(List<FavoriteChapter> chapters);

    void favoriteItemSelected(VideoItem video);

    void unfavoriteItem(VideoItem video);

    void updateSubFiltersVisibility(boolean shouldVisible);

    /**
     * Nullable, so callers must handle no current section.
     */
    @Nullable
    Section getCurrentSection();

    void removeFavoriteItem(VideoItem video);

    void showItems(List<VideoItem> videos);

    /**
     * Separate calls cache the playlist for the all page and for the by-category page.
     */
    void cacheVideosForPlaylistForAll(List<VideoItem> videos);

    void cacheVideosForPlaylistByCategory(List<VideoItem> videos);

    void filterButtonsCreated(List<FilterSectionsTypeButton> buttons);

    void unselectFilterButtons();

    /**
     * The chapter is nullable, so there may be no current chapter at all.
     */
    void setCurrentChapter(@Nullable FavoriteChapter chapter);

    void logEventPullToRefresh();
}
