package air.com.musclemotion.view.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Reacts to pager scrolling by toggling the filter row and closing the info panel on the activity.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final MuscularOverviewActivity activity;

    public PageChangeListener(MuscularOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // The check is posted to the UI queue, so the current item is read after this scroll
        // callback returns. It runs on every scroll frame.
        MuscularOverviewActivity.getViewPager(activity).post(new ActivityInitRunnable(this, 1));
    }

    static void runPostedTask(PageChangeListener listener) {
        MuscularOverviewActivity activity = listener.activity;
        int viewPagerState = MuscularOverviewActivity.getViewPager(activity).getCurrentItem();
        // filters are hidden only on the third page; the info layout stays only on the first
        activity.updateFilterContainerVisibility(viewPagerState != 2 ? View.VISIBLE : View.GONE);
        if (viewPagerState != 0) {
            MuscularOverviewActivity.hideInfo(activity);
        }
    }

    @Override
    public void onPageSelected(int i) {
        //this is intentionally left blank
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //this is intentionally left blank
    }
}
