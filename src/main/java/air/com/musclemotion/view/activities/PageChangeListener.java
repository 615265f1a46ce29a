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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The check is posted to the UI queue, so the current item is read after this scroll
        // callback returns. It runs on every scroll frame.
        MuscularOverviewActivity.getViewPager(activity).post(new PostedTaskRunnable(this, 1));
    }

    static void runPostedTask(PageChangeListener listener) {
        MuscularOverviewActivity activity = listener.activity;
        int currentItem = MuscularOverviewActivity.getViewPager(activity).getCurrentItem();
        // filters are hidden only on the third page; the info layout stays only on the first
        activity.updateFilterContainerVisibility(currentItem != 2 ? View.VISIBLE : View.GONE);
        if (currentItem != 0) {
            MuscularOverviewActivity.hideInfo(activity);
        }
    }

    @Override
    public void onPageSelected(int position) {
        //this is intentionally left blank
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //this is intentionally left blank
    }
}
