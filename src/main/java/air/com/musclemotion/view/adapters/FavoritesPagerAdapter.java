/*
 * Shows two fixed pages, all favorites and favorites by chapter. Each page is a RecyclerView built
 * on demand around one of two long-lived VideoAdapters. The full favorites list is kept here.
 * Every change replaces it and pushes it to the all-favorites adapter, to the activity's playlist
 * cache, and to a FavoritesByCategoryPresenter that fills the chapter page. The activity must
 * implement IFavoritesVA, which receives taps and unlikes from both pages.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.view.IFavoritesVA;
import air.com.musclemotion.presenter.FavoritesByCategoryPresenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The two pages of the favorites screen: every favorite, and the favorites of one chapter. A tap
 * opens a favorite, its like button unlikes it.
 */
public class FavoritesPagerAdapter extends PagerAdapter {

    private static final int PAGE_ALL = 0;
    private static final int PAGE_BY_CATEGORY = 1;

    private final Activity activity;
    private final IFavoritesVA favoritesView;
    private final VideoAdapter<VideoItem> allAdapter;
    private final VideoAdapter<VideoItem> categoryAdapter;
    private final FavoritesByCategoryPresenter categoryPresenter;
    private List<VideoItem> allItems = new ArrayList<>();

    public FavoritesPagerAdapter(@NonNull Activity activity, @NonNull FragmentManager fragmentManager,
                                 @NonNull List<FavoriteChapter> chapters) {
        this.activity = activity;
        // Throws ClassCastException at construction if the activity does not implement
        // IFavoritesVA.
        this.favoritesView = (IFavoritesVA) activity;
        allAdapter = createListAdapter();
        categoryAdapter = createListAdapter();
        // The presenter is given the chapter page's adapter and decides what that page shows for
        // the selected section.
        categoryPresenter = new FavoritesByCategoryPresenter(favoritesView, chapters, categoryAdapter);
    }

    private VideoAdapter<VideoItem> createListAdapter() {
        VideoAdapter<VideoItem> adapter = new VideoAdapter<>(activity);
        // Both pages share the same handlers, so a tap or an unlike behaves the same on either
        // page.
        adapter.setClickListener(favoritesView::favoriteItemSelected);
        adapter.setLikeClickListener(favoritesView::unfavoriteItem);
        return adapter;
    }

    public void setFavoriteItems(List<VideoItem> items) {
        // The list is copied, and the cache receives a separate copy, so neither the caller nor
        // the cache shares this list.
        allItems = new ArrayList<>(items);
        allAdapter.setItems(allItems);
        favoritesView.cacheVideosForPlaylistForAll(new ArrayList<>(allItems));
        categoryPresenter.setItems(allItems);
    }

    public void removeFavoriteItem(VideoItem video) {
        List<VideoItem> items = new ArrayList<>();
        for (VideoItem item : allItems) {
            // Items are matched by id. TextUtils.equals treats two null ids as equal, so removing
            // an item with a null id removes every item with a null id.
            if (!TextUtils.equals(item.getItemId(), video.getItemId())) {
                items.add(item);
            }
        }
        // Rebuilding through setFavoriteItems keeps the adapter, the cache and the presenter in
        // step.
        setFavoriteItems(items);
    }

    public List<VideoItem> getCachedItemForPlaylist(int position) {
        // Position 1 gives the chapter page's sorted items; any other position gives a copy of all
        // favorites.
        return position == PAGE_BY_CATEGORY ? categoryPresenter.getSortedItems() : new ArrayList<>(allItems);
    }

    public void sectionSelected(Section section) {
        categoryPresenter.sectionSelected(section);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == PAGE_ALL ? R.string.favorites_all : R.string.favorites_by_category);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page layout's root must be a RecyclerView. The adapters outlive the page views, so a
        // recreated page shows current data without reloading.
        RecyclerView list = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.page_favorites_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(activity));
        VideoAdapter<VideoItem> adapter = position == PAGE_ALL ? allAdapter : categoryAdapter;
        list.setAdapter(adapter);
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
