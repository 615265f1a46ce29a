/*
 * Hosts an exercise player in a ViewPager whose adapter is built once the presenter calls
 * displayExercise, with a TabLayout bound to that pager. Most user actions (video choice, muscle
 * click, the connection-dialog callback) are forwarded to the IExercisePA.VA presenter and are
 * ignored when no presenter exists. Each time a swipe settles, the page listener tells the adapter
 * which page was left and posts deferredRefresh on the pager. previousSelectedPosition is shared
 * state between the listener and that refresh. Subclasses can supply their own presenter or pager
 * adapter through the two factory methods.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IExercisePA;
import air.com.musclemotion.interfaces.view.IExerciseVA;
import air.com.musclemotion.presenter.ExercisePresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.adapters.ExercisePlayerPagerAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public abstract class ExerciseActivity<VA extends IExercisePA.VA> extends BaseExerciseActivity implements IExerciseVA {

    public static final String TAG = "ExerciseActivity";

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only acts once a swipe has fully settled. A pending post of deferredRefresh is removed
            // first, so repeated idle events leave at most one queued.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (viewPager != null) {
                    viewPager.removeCallbacks(deferredRefresh);
                }
                // Example: a swipe from page 0 that settles on page 2 calls
                // notifyUnselectedPage(0) and then records 2. A swipe that returns to the same
                // page skips this but still posts the refresh.
                if (previousSelectedPosition != viewPager.getCurrentItem()) {
                    playerAdapter.notifyUnselectedPage(previousSelectedPosition);
                    previousSelectedPosition = viewPager.getCurrentItem();
                }
                viewPager.post(deferredRefresh);
            }
        }
    };

    /**
     * Posted on the pager after each settled swipe. Keeping one instance lets removeCallbacks drop
     * a pending post before the next one is queued.
     */
    private final Runnable deferredRefresh = new PostedTaskRunnable(this, 5);

    /**
     * Index of the last page a swipe settled on. It starts at 0, the pager's first page.
     */
    private int previousSelectedPosition;

    /**
     * Binds the tabs to the pager so they follow its adapter. This is skipped when the layout has
     * no tab bar.
     */
    @Override
    public final void onInitView() {
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Only the page the pager is showing may play, and nothing plays before a pager exists.
     */
    @Override
    public boolean canPlayVideo(int position) {
        return viewPager != null
                && viewPager.getCurrentItem() == position;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configNavigationViews();
        initViews();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_exercise;
    }

    @Override
    public String getChapter() {
        return "exercise";
    }

    @Override
    public IBasePA.VA createPresenter() {
        return createExercisePresenter();
    }

    public VA createExercisePresenter() {
        // Unchecked cast to the subclass's presenter type. The ids passed in are the base class's
        // exerciseId, exerciseStageId and exerciseSubStageId fields.
        return (VA) new ExercisePresenter<>(this, exerciseId, exerciseStageId, exerciseSubStageId);
    }

    @Override
    public void showConnectionError(boolean canUseExtStorage, final String muscleId) {
        // With usable external storage the user is offered a dialog whose button opens the
        // muscular overview, but only for a non-empty muscleId. Otherwise only the error dialog is
        // shown.
        if (canUseExtStorage) {
            AppModernDialogBuilder.showConnectionAvailableDialog(this, (dialog, i) -> {
                if (!TextUtils.isEmpty(muscleId)) {
                    if (getPresenter() != null) {
                        ((IExercisePA.VA) getPresenter()).launchMuscularOverview(muscleId);
                    }
                }
            });
        } else {
            AppModernDialogBuilder.showConnectionErrorDialog(this);
        }
    }

    @Override
    public void finishActivity() {
        // Guards against a second finish() while the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void displayExercise(boolean needVideo, boolean needSubtitle, int exerciseStageId, int subStageId) {
        if (viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setEnabled(false);
        }

        // A new adapter replaces any previous one on every call, and the parameters here shadow
        // the fields of the same names.
        this.playerAdapter = createPagerAdapter(needVideo, needSubtitle);
        this.viewPager.setAdapter(playerAdapter);

        int currentPage = 0;
        // Example: stage -1 with sub-stage 3 selects page 1, but only if the adapter has at least
        // two pages; otherwise the pager stays on page 0.
        if (exerciseStageId == -1 && subStageId != -1) {
            currentPage = 1;
        }

        if (currentPage < playerAdapter.getCount()) {
            if (currentPage != 0) {
                viewPager.setCurrentItem(currentPage);
            }
        }

        // Keeps 3 pages on each side alive when video is shown, 2 otherwise.
        viewPager.setOffscreenPageLimit(needVideo ? 3 : 2);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public ExercisePlayerPagerAdapter createPagerAdapter(boolean needVideo, boolean needSubtitle) {
        return new ExercisePlayerPagerAdapter(
                this,
                getSupportFragmentManager(),
                needVideo,
                needSubtitle,
                true
        );
    }

    @Nullable
    @Override
    public AssetExtendedEJ getCachedExercise() {
        return getPresenter() != null
                ? ((IExercisePA.VA) getPresenter()).getCachedExercise()
                : null;
    }

    @Override
    public String getSpecificVideoId() {
        return getPresenter() != null
                ? ((IExercisePA.VA) getPresenter()).getSpecificVideoId()
                : null;
    }

    @Override
    public void mistakeVideoSelected(String videoId) {
        if (getPresenter() != null) {
            ((IExercisePA.VA) getPresenter()).mistakeVideoSelected(videoId);
        }
    }

    @Override
    public void exerciseVideoSelected(String videoId) {
        if (getPresenter() != null) {
            ((IExercisePA.VA) getPresenter()).exerciseVideoSelected(videoId);
        }
    }

    @Override
    public void processMuscleClick(String muscleName) {
        if (getPresenter() != null) {
            ((IExercisePA.VA) getPresenter()).processMuscleClick(muscleName);
        }
    }

    /**
     * Refreshes the download views, pauses whatever is playing, then tells the adapter which page
     * is now current.
     */
    private void onDeferredRefresh() {
        notifyDownloadedViews();
        if (playerAdapter != null) {
            playerAdapter.pausePlaying();
            if (viewPager != null) {
                playerAdapter.notifyPageChanged(viewPager.getCurrentItem());
            }
        }
    }

    /**
     * Static entry point that lets other classes in this package reach the private refresh.
     */
    public static void runDeferredRefresh(ExerciseActivity inst) {
        inst.onDeferredRefresh();
    }
}
