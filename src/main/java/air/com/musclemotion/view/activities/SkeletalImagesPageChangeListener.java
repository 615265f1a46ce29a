package air.com.musclemotion.view.activities;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the picture counter of the sub joint screen in step with its pictures pager.
 */
final class SkeletalImagesPageChangeListener implements ViewPager.OnPageChangeListener {
    private final SkeletalOverviewActivity activity;

    SkeletalImagesPageChangeListener(SkeletalOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The counter is updated once the pager has settled on the page.
     */
    @Override
    public void onPageSelected(int position) {
        activity.imagesPager.post(new PostedTaskRunnable(this, 2));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    static void runPostedTask(SkeletalImagesPageChangeListener listener) {
        listener.activity.updateIndicator();
    }
}
