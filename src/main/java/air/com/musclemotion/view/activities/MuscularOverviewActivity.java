/*
 * Hosts the detail screen for one sub-muscle, whose id arrives in the launch intent, optionally
 * with the deeplink id of whatever opened it. The presenter loads data and calls back into the
 * view: displayMuscleData attaches a pager adapter, and showVideos and showOrigin open the video
 * player, while the getters hand out views and cached data. Tab and filter views are shared with
 * PageChangeListener through the static hideInfo and getViewPager accessors. That listener posts a
 * task after each scroll, which hides the filters on the third page and the info layout on any
 * page but the first.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.ActionVideo;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IMuscularOverviewPA;
import air.com.musclemotion.interfaces.view.IMuscularOverviewVA;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.presenter.MuscularOverviewPresenter;
import air.com.musclemotion.view.adapters.MuscularPagerAdapter;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MuscularOverviewActivity extends PullToRefreshActivity implements IMuscularOverviewVA {

    private static final String KEY_ID = "key_id";

    public static final String KEY_SENDER_DEEPLINK_ID = "key_sender_deeplink_id";

    public static final String TAG = MuscularOverviewActivity.class.getSimpleName();

    private MuscularPagerAdapter adapter;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View lineView;
    private ViewGroup tabsContainer;

    private TextView originText;
    private TextView insertionText;
    private ViewGroup infoLayout;
    private ImageView closeView;

    private LinearLayout filtersContainer;

    /**
     * Created at field initialisation but only added to the pager in displayMuscleData, so page
     * changes have no effect until the data has been displayed.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    private String id;

    @Nullable
    private String senderDeeplinkId;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_muscular_overview;
    }

    /**
     * The deeplink extra is added only when non-null, so onCreate then reads null for it, the same
     * as an intent built by prepareIntent.
     */
    public static Intent prepareDefIntent(Context context, String id, @Nullable String senderDeeplinkId) {
        Intent intent = prepareIntent(context, id);
        if (senderDeeplinkId != null) {
            intent.putExtra(KEY_SENDER_DEEPLINK_ID, senderDeeplinkId);
        }
        return intent;
    }

    public static Intent prepareIntent(Context context, String id) {
        return AppHelpers.intentWithExtra(context, MuscularOverviewActivity.class,
                KEY_ID, id);
    }

    @Override
    public final IBasePA.VA createPresenter() {
        // Reads id and senderDeeplinkId, which is why onCreate assigns both from the intent before
        // calling super.onCreate.
        return new MuscularOverviewPresenter(this, id, senderDeeplinkId);
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.id = getIntent().getStringExtra(KEY_ID);
        this.senderDeeplinkId = getIntent().getStringExtra(KEY_SENDER_DEEPLINK_ID);

        // Must come after the two intent reads above, so that the fields are set if the presenter
        // is created during this call.
        super.onCreate(savedInstanceState);

        App.logScreenLaunch(this, "muscular_details", null);

        infoLayout = findViewById(R.id.infoLayout);
        closeView = findViewById(R.id.closeView);

        originText = findViewById(R.id.origin_text);
        insertionText = findViewById(R.id.insertion_text);

        lineView = findViewById(R.id.line);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabsContainer = findViewById(R.id.tabsContainer);

        filtersContainer = findViewById(R.id.filtersLayout);

        // A fresh start asks the presenter to load. After recreation it reattaches this view and
        // restores from its cache instead of loading again.
        if (getPresenter() != null) {
            if (savedInstanceState == null) {
                ((IMuscularOverviewPA.VA) getPresenter()).onViewCreated();
            } else {
                ((IMuscularOverviewPA.VA) getPresenter()).setView(this);
                ((IMuscularOverviewPA.VA) getPresenter()).restoreCache();
            }
        }
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When nothing lies below this screen in the task, back opens MuscularAnatomyActivity
        // instead of just closing.
        if (isTaskRoot()) {
            launchActivity(MuscularAnatomyActivity.class, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showError(@Nullable AppError error) {

    }

    @Override
    public void displayMuscleData() {
        tabLayout.setVisibility(ViewGroup.VISIBLE);
        viewPager.setVisibility(ViewGroup.VISIBLE);
        // The line and tabs container are null-checked because the layout may not contain them;
        // the pager and tabs are used without a check.
        if (lineView != null) {
            lineView.setVisibility(View.VISIBLE);
        }
        if (tabsContainer != null) {
            tabsContainer.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every call and replaces the one the pager held.
        adapter = new MuscularPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void showVideos(List<ActionVideo> videos, boolean needShowFirst, String muscleName, String section) {
        // Keeps only entries whose video URL is non-empty and ends in .mp4 or .mpg. For example,
        // "a.mp4" is kept and "a.m3u8" or an empty URL is dropped. Each kept entry also carries
        // the muscle name and its subtitles URL.
        ArrayList<VideoData> datas = new ArrayList<>();
        for (ActionVideo video : videos) {
            String videoUrl = video.getVideoUrl();
            String audioUrl = video.getAudioUrl();
            if (!TextUtils.isEmpty(videoUrl) && (videoUrl.endsWith(".mp4") || videoUrl.endsWith(".mpg"))) {
                datas.add(new VideoData(videoUrl, video.getId(), audioUrl, muscleName, video.getSubtitlesUrl()));
            }
        }
        // The player opens at index 0 of the filtered list, and only if at least one video
        // survived, the caller asked for it and a sub-muscle id is known. A null section is passed
        // as an empty string.
        if (datas.size() > 0 && needShowFirst && id != null) {
            Intent intent = TheoryVideoActivity.prepareIntent(this, datas, 0, "muscular", (section == null ? "" : section));
            launchIntent(intent, false);
        }
    }

    @Override
    public void showOrigin(String muscleName, String originUrl, String originAudioUrl, String originSubtitlesUrl) {
        // Nothing happens for a null or empty origin URL. Otherwise a single ORIGIN-typed video is
        // tagged with this sub-muscle's id and opened.
        if (!TextUtils.isEmpty(originUrl)) {
            App.logScreenLaunch(this, "muscular_details_origin_insertion", "MuscularOverviewActivity");
            VideoData videoData = new VideoData(originUrl, "", originAudioUrl, originSubtitlesUrl);
            videoData.setItemId(id);
            videoData.setVideoType(VideoData.getVideoTypeStringFromEnum(VideoData.VideoType.ORIGIN));
            Intent intent = TheoryVideoActivity.prepareIntent(this, videoData, "muscular", muscleName);
            launchIntent(intent, false);
        }
    }

    @Override
    public void filterButtonsCreated(List<FilterTypeButton> buttons) {
        // Existing children are cleared first, so a repeated call replaces the buttons instead of
        // adding a second set.
        filtersContainer.removeAllViews();
        for (FilterTypeButton button : buttons) {
            filtersContainer.addView(button);
        }
    }

    @Nullable
    @Override
    public ImageView getCloseView() {
        return closeView;
    }

    @Nullable
    @Override
    public TextView getInsertionTextView() {
        return insertionText;
    }

    @Nullable
    @Override
    public TextView getOriginTextView() {
        return originText;
    }

    @Nullable
    @Override
    public ViewGroup getInfoLayout() {
        return infoLayout;
    }

    private void hideInfoLayout() {
        if (adapter != null) {
            adapter.hideInfoLayout();
        }
    }

    /**
     * Static access used by PageChangeListener to hide the adapter's info layout when it leaves
     * the first page.
     */
    public static void hideInfo(MuscularOverviewActivity activity) {
        activity.hideInfoLayout();
    }

    /**
     * Static access used by PageChangeListener to read the current page.
     */
    public static ViewPager getViewPager(MuscularOverviewActivity activity) {
        return activity.viewPager;
    }

    @Override
    public String getPartId() {
        // Both the part id here and the sub-muscle in getSubmuscle come from the presenter, and
        // both are null while no presenter exists.
        if (getPresenter() != null) {
            return ((IMuscularOverviewPA.VA) getPresenter()).getCurrentPartId();
        } else {
            return null;
        }
    }

    /**
     * Returns the id taken from the launch intent, which may be null if the extra was absent.
     */
    public String getSubMuscleId() {
        return id;
    }

    @Override
    public void refreshActions() {
        if (adapter != null) {
            adapter.refreshActions();
        }
    }

    @Override
    public void muscleChanged() {
        if (adapter != null) {
            adapter.changeShowingMuscle();
        }
    }

    @Nullable
    @Override
    public SubMuscleCJ getSubmuscle() {
        if (getPresenter() != null) {
            return ((IMuscularOverviewPA.VA) getPresenter()).getCachedSubMuscle();
        } else {
            return null;
        }
    }

    public void updateFilterContainerVisibility(int visibility) {
        if (filtersContainer != null) {
            filtersContainer.setVisibility(visibility);
        }
    }

    @Override
    public void unselectFilterButtons() {
        // Casts every child, relying on filterButtonsCreated being what fills this container.
        for (int i = 0; i < filtersContainer.getChildCount(); i++) {
            ((FilterTypeButton) filtersContainer.getChildAt(i)).setButtonSelected(false);
        }
    }

    @Override
    public void displayMuscleTitle(String title) {
        setTitle(title);
    }

    @Override
    public void pullToRefreshDone() {
        if (getPresenter() != null) {
            ((IMuscularOverviewPA.VA) getPresenter()).pullToRefreshDone();
        }
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
