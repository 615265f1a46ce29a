/*
 * Reacts to page selection in FavoritesActivity by posting work to the pager's queue instead of
 * doing it inside the callback. That work stores the new page index and shows or hides the filter
 * container. It then sends that page's playlist items to the presenter's cache.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.interfaces.presenter.IFavoritesPA;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class FavoritesPageChangeListener implements ViewPager.OnPageChangeListener {

    public final FavoritesActivity activity;

    public FavoritesPageChangeListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Posting defers the update until the pager finishes handling the selection.
        FavoritesActivity.getViewPager(activity).post(new PostedTaskRunnable(this, 0));
    }

    public static void handlePageSelected(FavoritesPageChangeListener inst) {
        inst.updateSelectedPage();
    }

    private void updateSelectedPage() {

        FavoritesActivity.setCurrentItemPosition(activity, FavoritesActivity.getViewPager(activity).getCurrentItem());

        // Page 0 hides the filters and page 1 shows them; any other index leaves the container as
        // it was.
        if (FavoritesActivity.getCurrentItemPosition(activity) == 0) {
            activity.updateFilterContainerVisibility(View.GONE);
        } else if (FavoritesActivity.getCurrentItemPosition(activity) == 1) {
            activity.updateFilterContainerVisibility(View.VISIBLE);
        }

        if (activity.getPresenter() != null) {
            //кэшируем видеозаписи у попадают в плейлист
            ((IFavoritesPA.VA) activity.getPresenter()).cacheVideosForPlaylist(
                    FavoritesActivity.getPagerAdapter(activity).getCachedItemForPlaylist(FavoritesActivity.getCurrentItemPosition(activity))
            );
        }
    }
}
