/*
 * Favorites screen with a ViewPager of favorite chapters, a TabLayout bound to it, filter buttons
 * and a section selector. A fresh start asks the presenter to load, while a recreated activity
 * restores the presenter's cached items and the saved page index. When chapters arrive a new pager
 * adapter is built, and FavoritesPageChangeListener tracks page selection through the static
 * accessors at the bottom. currentItemPosition decides which page's video list may reach the
 * presenter's playlist cache: page 0 for the "ForAll" list, page 1 for the "ByCategory" list.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IFavoritesPA;
import air.com.musclemotion.interfaces.view.IFavoritesVA;
import air.com.musclemotion.presenter.FavoritesPresenter;
import air.com.musclemotion.view.adapters.FavoritesPagerAdapter;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;
import air.com.musclemotion.view.custom.FilterTypeButton;
import air.com.musclemotion.view.custom.SectionsSelectorView;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class FavoritesActivity extends DrawerBaseViewActivity implements IFavoritesVA, SectionsSelectorView.ISectionsSelectorStateListener {

    public static final String TAG = "FavoritesActivity";


    /**
     * Bundle key for currentItemPosition across recreation.
     */
    private static final String CURRENT_ITEM_POSITION = "current_item_position";

    private ViewPager viewPager;
    private FavoritesPagerAdapter adapter;
    private TabLayout tabLayout;
    private LinearLayout filtersLayout;
    @Nullable
    private ViewGroup filtersContainer;
    @Nullable
    private SectionsSelectorView sectionsSelector;

    /**
     * Index of the selected pager page. It is written by FavoritesPageChangeListener and restored
     * from the saved state.
     */
    private int currentItemPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.logScreenLaunch(this, "my_favorites", getTagName());

        if (savedInstanceState != null) {
            this.currentItemPosition = savedInstanceState.getInt(CURRENT_ITEM_POSITION);
        }


        this.filtersLayout = findViewById(R.id.filtersLayout);
        this.filtersContainer = findViewById(R.id.filtersContainer);
        this.sectionsSelector = findViewById(R.id.sectionsSelector);
        this.viewPager = findViewById(R.id.viewPager);
        this.tabLayout = findViewById(R.id.tabLayout);
        // Binding the tabs here makes them follow whichever adapter is set later.
        this.tabLayout.setupWithViewPager(viewPager);

        // Without a presenter neither call is made and nothing loads.
        if (getPresenter() != null) {
            if (savedInstanceState == null) {
                ((IFavoritesPA.VA) getPresenter()).onViewCreated();
            } else {
                ((IFavoritesPA.VA) getPresenter()).restoreCachedItems();
            }
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        //no implementation
    }

    @Override
    public String getDrawerTitle() {
        return getString(R.string.drawer_favorites);
    }

    @Override
    public int getDrawerId() {
        return 806;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_favorites;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The playlist menu appears only when this preference is true, and it defaults to false.
        if (App.getApp().getPreferences().getBoolean("sp_auth_is_playlist", false)) {
            getMenuInflater().inflate(R.menu.menu_play_list, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((IFavoritesPA.VA) getPresenter()).refreshCacheFromServer();
    }

    @Override
    public final IBasePA.VA createPresenter() {
        return new FavoritesPresenter(this);
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void showError(@Nullable AppError error) {
        // Null errors are ignored. Messages containing "500" are never shown. A null message makes
        // contains throw, and the catch drops it, so no dialog appears.
        if (error == null) {
            return;
        }

        try {
            String errorMessageInternal = error.getMessage();
            if (!errorMessageInternal.contains("500")) {
                super.showError(error);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void logEventPullToRefresh() {
        logEventPullToRefresh(null, "my_favorites", getTagName());
    }

    @Override
    public void favoriteChaptersLoaded(List<FavoriteChapter> chapterEJList) {
        // A new adapter is built on each load, replacing the old one.
        this.adapter = new FavoritesPagerAdapter(this, getSupportFragmentManager(), chapterEJList);
        viewPager.setAdapter(adapter);
        // Removing before adding keeps a single registration of the listener when chapters load
        // more than once.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);

        viewPager.post(new PostedTaskRunnable(this, 6));
    }

    @Override
    public void favoriteItemSelected(VideoItem video) {
        if (getPresenter() != null) {
            ((IFavoritesPA.VA) getPresenter()).processItemClick(video);
        }
    }

    @Override
    public void unfavoriteItem(VideoItem video) {
        if (getPresenter() != null) {
            ((IFavoritesPA.VA) getPresenter()).unfavoriteItem(video);
        }
    }

    private void requestFavorites() {
        if (getPresenter() != null) {
            ((IFavoritesPA.VA) getPresenter()).loadFavorites();
        }
    }

    @Override
    public void updateSubFiltersVisibility(boolean shouldVisible) {
        if(sectionsSelector != null) {
            if (shouldVisible) {
                sectionsSelector.invalidateViews();
            }
            sectionsSelector.setVisibility(shouldVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    @Override
    public Section getCurrentSection() {
        return getPresenter() != null
                ? ((IFavoritesPA.VA) getPresenter()).getCurrentFavoriteSection()
                : null;
    }

    @Override
    public void removeFavoriteItem(VideoItem video) {
        if (adapter != null) {
            adapter.removeFavoriteItem(video);
        }
    }

    @Override
    public void showItems(List<VideoItem> videoList) {
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        if (adapter != null) {
            adapter.setFavoriteItems(videoList);
        }
    }

    @Override
    public void cacheVideosForPlaylistForAll(List<VideoItem> videoList) {
        // Only the list for page 0 is cached while page 0 is shown. For example, with page 1
        // selected this call does nothing.
        if (currentItemPosition == 0) {
            if (getPresenter() != null) {
                ((IFavoritesPA.VA) getPresenter()).cacheVideosForPlaylist(videoList);
            }
        }
    }

    @Override
    public void cacheVideosForPlaylistByCategory(List<VideoItem> videoList) {
        // Counterpart of the method above, for page 1.
        if (currentItemPosition == 1) {
            if (getPresenter() != null) {
                ((IFavoritesPA.VA) getPresenter()).cacheVideosForPlaylist(videoList);
            }
        }
    }

    /**
     * One shared instance, so the remove-then-add in favoriteChaptersLoaded matches the same
     * object.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new FavoritesPageChangeListener(this);

    @Override
    public void filterButtonsCreated(List<FilterSectionsTypeButton> types) {
        // Old buttons are cleared first, so repeated calls do not duplicate them.
        filtersLayout.removeAllViews();
        for (FilterTypeButton button : types) {
            filtersLayout.addView(button);
        }
    }

    @Override
    public void unselectFilterButtons() {
        // The cast relies on filtersLayout holding only the buttons added by filterButtonsCreated.
        for (int i = 0; i < filtersLayout.getChildCount(); i++) {
            ((FilterTypeButton) filtersLayout.getChildAt(i)).setButtonSelected(false);
        }
    }

    @Override
    public void setCurrentChapter(@Nullable FavoriteChapter chapter) {
        if (getPresenter() != null) {
            ((IFavoritesPA.VA) getPresenter()).setCurrentChapter(chapter);
        }
    }

    @Override
    public void sectionSelected(Section section) {
        if (adapter != null) {
            adapter.sectionSelected(section);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //сохраняем позицию отображаемой страницы
        outState.putInt(CURRENT_ITEM_POSITION, currentItemPosition);
    }

    public void updateFilterContainerVisibility(int visibility) {
        if(filtersContainer != null) {
            filtersContainer.setVisibility(visibility);
        }
    }

    /**
     * Static accessors let same-package helpers such as FavoritesPageChangeListener read and
     * change private state.
     */
    public static ViewPager getViewPager(FavoritesActivity favoritesActivity) {
        return favoritesActivity.viewPager;
    }

    public static int getCurrentItemPosition(FavoritesActivity favoritesActivity) {
        return favoritesActivity.currentItemPosition;
    }

    public static void setCurrentItemPosition(FavoritesActivity favoritesActivity, int currentItemPosition) {
        favoritesActivity.currentItemPosition = currentItemPosition;
    }

    public static FavoritesPagerAdapter getPagerAdapter(FavoritesActivity favoritesActivity) {
        return favoritesActivity.adapter;
    }

    public static void reloadFavorites(FavoritesActivity favoritesActivity) {
        favoritesActivity.requestFavorites();
    }
}
