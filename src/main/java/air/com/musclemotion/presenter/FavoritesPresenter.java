/*
 * Runs the favorites screen: on creation it locks the UI and has the model build the chapter pages
 * for the view. Loaded favorites replace a local cache, are shown as a copy, and unlock the UI.
 * Clicking a favorite logs an analytics event and opens the screen that createVideoIntent picks;
 * unliking goes through the model, and favoriteRemoved drops every cached entry with that item id.
 * The pages report their chapter and visible videos through setCurrentChapter and
 * cacheVideosForPlaylist, and the playlist menu item plays those videos.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.model.IFavoritesMA;
import air.com.musclemotion.interfaces.presenter.IFavoritesPA;
import air.com.musclemotion.interfaces.view.IFavoritesVA;
import air.com.musclemotion.model.FavoritesModel;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.view.activities.BaseExerciseActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the favorites screen: the chapter pages, the user's favorites, opening and unliking one,
 * and the playlist of the page on screen.
 */
public class FavoritesPresenter extends BasePresenter<IFavoritesVA, IFavoritesMA> implements IFavoritesPA.VA, IFavoritesPA.MA {

    /**
     * Every favorite the model last returned; emptied and refilled on each load.
     */
    private final List<VideoItem> cachedItems = new ArrayList<>();
    /**
     * The videos of the page on screen as last reported; the playlist menu plays from this list.
     */
    private List<VideoItem> playlistItems = new ArrayList<>();
    /**
     * Null until a page reports its chapter.
     */
    @Nullable
    private FavoriteChapter currentChapter;

    public FavoritesPresenter(@NonNull IFavoritesVA view) {
        super(view);
    }

    @Nullable
    @Override
    public IFavoritesMA createModelInstance() {
        return new FavoritesModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getView() != null) {
            // Locked here; favoritesLoaded is where the UI is unlocked.
            getView().lockUi();
        }
        showChapters();
    }

    /**
     * The pages are rebuilt; their deferred load then reads the favorites cache.
     */
    @Override
    public void restoreCachedItems() {
        showChapters();
    }

    private void showChapters() {
        if (getView() != null && getModelController() != null) {
            // The chapters are built with the view's context, so without a view nothing is built.
            List<FavoriteChapter> chapters = getModelController().createFavoriteChapters(getView().getContext());
            getView().favoriteChaptersLoaded(chapters);
        }
    }

    @Override
    public void loadFavorites() {
        if (getModelController() != null) {
            getModelController().loadFavorites();
        }
    }

    @Override
    public void refreshCacheFromServer() {
        if (getModelController() != null) {
            getModelController().refreshFavorites();
        }
    }

    @Override
    public void favoritesLoaded(List<VideoItem> videos) {
        // Replaced, not merged, so the cache holds only the latest result.
        cachedItems.clear();
        cachedItems.addAll(videos);
        if (getView() != null) {
            getView().unlockUi();
            // The view gets a copy, so later changes to the cache don't alter its list.
            getView().showItems(new ArrayList<>(cachedItems));
        }
    }

    @Override
    public void processItemClick(VideoItem video) {
        if (getView() == null) {
            return;
        }
        App.logFirebaseAnalytics("view_item", "item_id", video.getItemId(),
                (Activity) getView().getContext(), "my_favorites", null);
        getView().launchIntent(createVideoIntent(getView().getContext(), video), false);
    }

    /**
     * Exercises open the exercise screen; every other video opens the video page, straight from
     * its files when the item carries them, otherwise loaded by its id.
     */
    public static Intent createVideoIntent(Context context, VideoItem video) {
        // A null section becomes empty. Chapter "exercise" with section "therapeutics" opens the
        // exercise screen with the flag true; a non-exercise item with an asset URL opens the
        // player from its own video data; any other loads by item id under "theory".
        String section = video.getSection() == null ? "" : video.getSection();
        if ("exercise".equals(video.getVideoChapter())) {
            return BaseExerciseActivity.prepareIntent(context, video.getItemId(), section, !TextUtils.isEmpty(section));
        } else if (!TextUtils.isEmpty(video.getAssetUrl())) {
            return TheoryVideoActivity.prepareIntent(context, video.getVideoData(), video.getVideoChapter(), section, video.getTitle());
        }
        return TheoryVideoActivity.prepareIntent(context, video.getItemId(), section, "theory");
    }

    @Override
    public void unfavoriteItem(VideoItem video) {
        if (getModelController() != null) {
            getModelController().removeFavorite(video);
        }
    }

    @Override
    public void favoriteRemoved(VideoItem video) {
        // Walks backwards so a removal doesn't shift the next entry past the loop, and removes
        // every entry with the same item id, not just the first.
        for (int i = cachedItems.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(cachedItems.get(i).getItemId(), video.getItemId())) {
                cachedItems.remove(i);
            }
        }
        if (getView() != null) {
            getView().removeFavoriteItem(video);
        }
    }

    @Nullable
    @Override
    public Section getCurrentFavoriteSection() {
        // Null when no chapter has been set.
        return currentChapter != null ? currentChapter.getCurrentSection() : null;
    }

    @Override
    public void cacheVideosForPlaylist(List<VideoItem> videos) {
        // Copied; a null list empties the playlist.
        playlistItems = videos != null ? new ArrayList<>(videos) : new ArrayList<>();
    }

    @Override
    public void setCurrentChapter(@Nullable FavoriteChapter chapter) {
        currentChapter = chapter;
    }

    /**
     * The playlist menu plays the videos of the page on screen one after another.
     */
    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // Any other menu item is ignored here.
        if (item.getItemId() != R.id.action_play_list || getView() == null) {
            return;
        }
        ArrayList<VideoData> videos = new ArrayList<>();
        String chapter = null;
        for (VideoItem video : playlistItems) {
            // Only videos with an asset URL are played: of three items where only the first lacks
            // a URL, the list holds the other two, and the chapter comes from the second item.
            if (!TextUtils.isEmpty(video.getAssetUrl())) {
                videos.add(video.getVideoData());
                chapter = chapter == null ? video.getVideoChapter() : chapter;
            }
        }
        if (!videos.isEmpty()) {
            // The player starts at index 0 with an empty section.
            getView().launchIntent(TheoryVideoActivity.prepareIntent(getView().getContext(), videos, 0, chapter, ""), false);
        }
    }
}
