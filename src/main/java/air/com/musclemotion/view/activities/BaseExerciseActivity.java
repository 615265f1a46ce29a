package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.interfaces.IVideoPlayerItem;
import air.com.musclemotion.interfaces.presenter.IExercisePA;
import air.com.musclemotion.interfaces.view.IExercisePlayerVA;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.VideoNavigationViewsManager;
import air.com.musclemotion.view.adapters.ExercisePlayerPagerAdapter;
import air.com.musclemotion.view.fragments.ExerciseVideosFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the exercise player screens. The intent names the exercise (key_id), the section it was
 * opened from (its mode) and, optionally, the video to open on; a deep link also brings its URL,
 * so that back returns to the section the link points into.
 */
public abstract class BaseExerciseActivity extends BaseToolbarViewActivity
        implements IExercisePlayerVA, VideoNavigationViewsManager {

    public static final String KEY_ID = "key_id";
    public static final String KEY_MODE = "key_mode";
    public static final String KEY_VIDEO_ID = "key_video_id";
    public static final String KEY_IS_THEORY_EXERCISE = "key_is_theory_exercise";
    public static final String KEY_DEEP_LINK = "key_deep_link";
    public static final String KEY_SENDER_DEEPLINK_ID = "key_sender_deeplink_id";

    public ViewPager viewPager;
    @Nullable
    public TabLayout tabLayout;
    @Nullable
    public ExercisePlayerPagerAdapter playerAdapter;

    /**
     * The exercise shown; id holds the same value for the workout player's presenter.
     */
    public String exerciseId;
    public String id;
    /**
     * The stage (correct video) or mistake the player opens on; -1 until the loaded exercise says.
     */
    public int exerciseStageId = -1;
    public int exerciseSubStageId = -1;
    @Nullable
    public String mode;
    /**
     * The id of the video to open on, if the intent names one.
     */
    @Nullable
    public String playerData;
    public boolean isTheoryExercise;
    @Nullable
    private String deepLink;
    @Nullable
    private String senderDeeplinkId;

    /**
     * Opens an exercise from a list of a section (mode).
     */
    public static Intent prepareIntent(Context context, String id, @Nullable String mode, boolean isTheoryExercise) {
        Intent intent = new Intent(context, ExercisePlayerActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_IS_THEORY_EXERCISE, isTheoryExercise);
        return intent;
    }

    /**
     * Opens an exercise from a deep link: the link's "video" query parameter, if any, names the video
     * to open on.
     */
    public static Intent prepareDefIntent(Context context, String id, @Nullable String mode, String deepLink,
                                          boolean isTheoryExercise, @Nullable String senderDeeplinkId) {
        Intent intent = prepareIntent(context, id, mode, isTheoryExercise);
        intent.putExtra(KEY_DEEP_LINK, deepLink);
        intent.putExtra(KEY_VIDEO_ID, Uri.parse(deepLink).getQueryParameter("video"));
        if (senderDeeplinkId != null) {
            intent.putExtra(KEY_SENDER_DEEPLINK_ID, senderDeeplinkId);
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created in super.onCreate and takes these values.
        Intent intent = getIntent();
        id = intent.getStringExtra(KEY_ID);
        exerciseId = id;
        mode = intent.getStringExtra(KEY_MODE);
        playerData = intent.getStringExtra(KEY_VIDEO_ID);
        isTheoryExercise = intent.getBooleanExtra(KEY_IS_THEORY_EXERCISE, false);
        deepLink = intent.getStringExtra(KEY_DEEP_LINK);
        senderDeeplinkId = intent.getStringExtra(KEY_SENDER_DEEPLINK_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        super.initView(savedInstanceState);
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public void configNavigationViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Starts the load once the views exist; a deep link first sets where back goes.
     */
    public void initViews() {
        IExercisePA.VA presenter = (IExercisePA.VA) getPresenter();
        if (presenter != null) {
            if (!TextUtils.isEmpty(deepLink)) {
                presenter.resolveExerciseIntent(Uri.parse(deepLink));
            }
            presenter.onViewCreated();
        }
    }

    @Nullable
    public String getExerciseMode() {
        return mode;
    }

    @Nullable
    public String getRequestedVideoId() {
        return playerData;
    }

    public void setScreenTitle(String title) {
        setTitle(title);
    }

    /**
     * The download buttons of the video pages follow downloads made from another page.
     */
    public void notifyDownloadedViews() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExerciseVideosFragment) {
                ((ExerciseVideosFragment) fragment).notifyDownloadedViews();
            }
        }
    }

    /**
     * Every video of the exercise, so that a download from one page takes them all.
     */
    @Override
    public List<IVideoPlayerItem> getAllVideos() {
        List<IVideoPlayerItem> videos = new ArrayList<>();
        AssetExtendedEJ exercise = getPresenter() != null ? ((IExercisePA.VA) getPresenter()).getCachedExercise() : null;
        if (exercise != null) {
            if (exercise.getCorrectVideos() != null) videos.addAll(exercise.getCorrectVideos());
            if (exercise.getMistakeVideos() != null) videos.addAll(exercise.getMistakeVideos());
        }
        return videos;
    }

    @Override
    public void onBackPressed() {
        if (getPresenter() != null && ((IExercisePA.VA) getPresenter()).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showError(@Nullable AppError error) {
        unlockUi();
        if (error != null && !isFinishing()) {
            AppModernDialogBuilder.showErrorDialogWithMessage(this, error.getMessage());
        }
    }
}
