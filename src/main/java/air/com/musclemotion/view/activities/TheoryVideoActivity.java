/*
 * Plays theory videos. An intent carries either a list of VideoData with a start index, or only a
 * theory id, which the presenter resolves and returns through showVideos. initViews reads the
 * extras and restores the list and the index from saved state or from the intent. onCreate then
 * shows the current page or asks for a load, unless the activity is being recreated. Each video
 * gets a TheoryVideoFragment under PAGE_TAG, replaced for each new video. The interface methods
 * expose a lazily built PlayerManager, the overlay visibility, the easter egg flag, playback end
 * and download state.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.interfaces.IVideoPlayerController;
import air.com.musclemotion.interfaces.VideoActivityChangeListener;
import air.com.musclemotion.interfaces.VideoPlayFinishListener;
import air.com.musclemotion.interfaces.VideoWatchListener;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ITheoryVideoPA;
import air.com.musclemotion.interfaces.view.ITheoryVideoVA;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.presenter.TheoryVideoPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.DownloadsMode;
import air.com.musclemotion.utils.PlayerManager;
import air.com.musclemotion.view.fragments.TheoryVideoFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The video screen: plays one video, or a playlist page after page, with the player all its pages
 * share. A video named only by its id (feed, deep link) is loaded first.
 */
public class TheoryVideoActivity extends BaseViewActivity<ITheoryVideoPA.VA> implements ITheoryVideoVA,
        IVideoPlayerController, VideoActivityChangeListener, VideoWatchListener, VideoPlayFinishListener {

    public static final String TAG = "TheoryVideoActivity";
    private static final String KEY_VIDEOS = "key_videos";
    private static final String KEY_INDEX = "key_index";
    private static final String KEY_CHAPTER = "key_chapter";
    private static final String KEY_SECTION = "key_section";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_THEORY_ID = "key_theory_id";
    private static final String KEY_DEEP_LINK = "key_deep_link";
    private static final String KEY_SENDER_ID = "key_sender_id";
    private static final String KEY_OFFLINE_MODE = "key_offline_mode";
    private static final String PAGE_TAG = "video_page";

    /**
     * Built on the first getPlayerManager call and released in onDestroy. Replacing a page does
     * not touch it.
     */
    @Nullable
    private PlayerManager playerManager;
    /**
     * The playlist in play; currentIndex points into it. It stays empty for an id-only intent
     * until showVideos arrives.
     */
    private ArrayList<VideoData> videos = new ArrayList<>();
    private int currentIndex;
    private String chapter;
    @Nullable
    private String section;
    @Nullable
    private String title;
    @Nullable
    private DownloadsMode offlineMode;
    /**
     * Toggled between VISIBLE and GONE by updateVisibility; onVisibilityChanged applies it to the
     * action bar.
     */
    private int viewsVisibility = View.VISIBLE;
    private boolean easternEgg;
    /**
     * Reset to false for each shown video and set only by updateIsDownloaded.
     */
    private boolean downloaded;
    /**
     * Set when the last video ends, and cleared whenever a page is shown.
     */
    private boolean playlistFinished;

    /**
     * One video of a theory list; mode is the section it belongs to.
     */
    public static Intent prepareIntent(Context context, VideoData videoData, String chapter, String mode, String title) {
        ArrayList<VideoData> videos = new ArrayList<>();
        videos.add(videoData);
        // A one-item list starting at index 0. The title is added on top of the playlist intent.
        return prepareIntent(context, videos, 0, chapter, mode).putExtra(KEY_TITLE, title);
    }

    /**
     * One video of a chapter without a section (a muscle's origin or insertion).
     */
    public static Intent prepareIntent(Context context, VideoData videoData, String chapter, String title) {
        // The section extra is null, so the page and the presenter get no section.
        return prepareIntent(context, videoData, chapter, null, title);
    }

    /**
     * A playlist, starting at startIndex.
     */
    public static Intent prepareIntent(Context context, ArrayList<VideoData> videos, int startIndex, String chapter,
                                       String section) {
        // The list travels as a Serializable extra, which initViews reads back with
        // getSerializable.
        return new Intent(context, TheoryVideoActivity.class)
                .putExtra(KEY_VIDEOS, videos)
                .putExtra(KEY_INDEX, startIndex)
                .putExtra(KEY_CHAPTER, chapter)
                .putExtra(KEY_SECTION, section);
    }

    /**
     * A saved video played from the cache, with the network buttons the mode leaves.
     */
    public static Intent prepareIntent(Context context, VideoData videoData, String chapter, String section, String title,
                                       DownloadsMode offlineMode) {
        // Builds the single-video intent, then adds the offline mode for the page.
        return prepareIntent(context, videoData, chapter, section, title).putExtra(KEY_OFFLINE_MODE, offlineMode);
    }

    /**
     * A theory video known only by its id (e.g. from the feed).
     */
    public static Intent prepareIntent(Context context, String theoryId, String section, String chapter) {
        // There is no KEY_VIDEOS here, so the list stays empty and onCreate loads the video by its
        // id.
        return new Intent(context, TheoryVideoActivity.class)
                .putExtra(KEY_THEORY_ID, theoryId)
                .putExtra(KEY_SECTION, section)
                .putExtra(KEY_CHAPTER, chapter);
    }

    /**
     * A theory video opened by a deep link, with the link and the id of who shared it.
     */
    public static Intent prepareDefIntent(Context context, String theoryId, String section, String chapter,
                                          String deepLink, String senderId) {
        return prepareIntent(context, theoryId, section, chapter)
                .putExtra(KEY_DEEP_LINK, deepLink)
                .putExtra(KEY_SENDER_ID, senderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theory_video;
    }

    @Override
    public IBasePA.VA createPresenter() {
        // Chapter and section are read from the intent directly rather than from the fields.
        return new TheoryVideoPresenter(this, getIntent().getStringExtra(KEY_CHAPTER), getIntent().getStringExtra(KEY_SECTION));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = intent.getStringExtra(KEY_CHAPTER);
        section = intent.getStringExtra(KEY_SECTION);
        title = intent.getStringExtra(KEY_TITLE);
        offlineMode = (DownloadsMode) intent.getSerializableExtra(KEY_OFFLINE_MODE);
        // Saved state wins, so recreation keeps the playlist position. Otherwise the intent extras
        // are used, and without KEY_VIDEOS in either the list stays empty.
        Bundle state = savedInstanceState != null ? savedInstanceState : intent.getExtras();
        if (state != null && state.getSerializable(KEY_VIDEOS) != null) {
            videos = (ArrayList<VideoData>) state.getSerializable(KEY_VIDEOS);
            // A missing index falls back to the first video.
            currentIndex = state.getInt(KEY_INDEX, 0);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The title is set before any page exists, from the current video or the intent title.
        updateTitle();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.logScreenLaunch(this, "theory_video_player", TAG);
        if (savedInstanceState != null) {
            // The page comes back with the fragment manager's state.
            return;
        }
        String theoryId = getIntent().getStringExtra(KEY_THEORY_ID);
        // A list from the intent wins over an id. The sender id is null unless a deep link intent
        // supplied it.
        if (!videos.isEmpty()) {
            showVideo(currentIndex);
        } else if (!TextUtils.isEmpty(theoryId) && getPresenter() != null) {
            getPresenter().loadVideo(theoryId, section, getIntent().getStringExtra(KEY_SENDER_ID));
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initViews restore the playlist and position after recreation.
        outState.putSerializable(KEY_VIDEOS, videos);
        outState.putInt(KEY_INDEX, currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released once, and the field is cleared so the released player is not handed out again.
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's home arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void showError(@Nullable AppError error) {
        // Unlocked first, so a failed load does not leave the screen locked.
        unlockUi();
        if (error != null) {
            App.getApp().showToast(error.getMessage());
        }
    }

    @Override
    public void showVideos(List<VideoData> videos, String title) {
        // The list is copied so later changes to the caller's list do not reach it. An empty title
        // keeps the previous one, and playback restarts at the first video.
        this.videos = new ArrayList<>(videos);
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        showVideo(0);
    }

    /**
     * Puts the page of one video on screen; once it is added the posted task finishes its set-up.
     */
    public void showVideo(int index) {
        // Out-of-range calls do nothing; with three videos, index 3 or -1 is ignored.
        if (index < 0 || index >= videos.size()) {
            return;
        }
        currentIndex = index;
        // Per-video state is reset; downloaded stays false until the recheck answers.
        playlistFinished = false;
        downloaded = false;
        updateTitle();
        TheoryVideoFragment page = TheoryVideoFragment.newInstance(videos.get(index), chapter, section, title, isPlaylist(),
                offlineMode);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, page, PAGE_TAG)
                .commit();
        // commit does not add the page right away, so the rest of the set-up is posted to the
        // window's view to run after the page is in place.
        getWindow().getDecorView().post(new PostedTaskRunnable(new TheoryVideoPageAddedTask(this), 3));
    }

    /**
     * A single video plays in a loop; a playlist goes on to the next video instead.
     */
    void onVideoPageAdded() {
        TheoryVideoFragment page = getCurrentPage();
        // The page may still be absent; a playlist never loops, so that it can move on when a
        // video ends.
        if (page != null && !isPlaylist()) {
            page.enableRepeatMode();
        }
        recheckIsDownloaded();
    }

    @Nullable
    public TheoryVideoFragment getCurrentPage() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PAGE_TAG);
        return fragment instanceof TheoryVideoFragment ? (TheoryVideoFragment) fragment : null;
    }

    public boolean isPlaylist() {
        // More than one video counts as a playlist; a single video loops instead.
        return videos.size() > 1;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * True once the last video of a playlist has played to its end.
     */
    public boolean isPlaylistFinished() {
        return playlistFinished;
    }

    @Nullable
    private VideoData getCurrentVideo() {
        // Guards an empty list: with no videos and currentIndex 0 it returns null.
        return currentIndex < videos.size() ? videos.get(currentIndex) : null;
    }

    private void updateTitle() {
        VideoData video = getCurrentVideo();
        // The video's name is used first, then the intent title, then the app name. A video with
        // an empty name and a null title shows the app name.
        String screenTitle = video != null && !TextUtils.isEmpty(video.getName()) ? video.getName() : title;
        setTitle(TextUtils.isEmpty(screenTitle) ? getString(R.string.our_app_name) : screenTitle);
    }

    @Override
    public PlayerManager getPlayerManager() {
        // Built once on demand, and shared by every page shown afterwards.
        if (playerManager == null) {
            playerManager = new PlayerManager(this);
        }
        return playerManager;
    }

    @Override
    public void videoPlayFinished() {
        // With three videos, the end of index 1 shows index 2. The end of index 2 only sets
        // playlistFinished and shows nothing new.
        if (currentIndex + 1 < videos.size()) {
            showVideo(currentIndex + 1);
        } else {
            playlistFinished = true;
        }
    }

    @Override
    public void videoConsumed(String videoId) {
        if (getPresenter() != null) {
            // The consumed video id goes to the presenter with the current screen title.
            getPresenter().onVideoConsumed(videoId, getScreenTitle());
        }
    }

    @Override
    public int getViewsVisibility() {
        return viewsVisibility;
    }

    @Override
    public void updateVisibility() {
        // Only flips the stored value; onVisibilityChanged applies it.
        viewsVisibility = viewsVisibility == View.VISIBLE ? View.GONE : View.VISIBLE;
    }

    /**
     * The action bar follows the page's overlay.
     */
    @Override
    public void onVisibilityChanged() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (viewsVisibility == View.VISIBLE) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    @Override
    public boolean getEasternEgg() {
        return easternEgg;
    }

    @Override
    public void updateEasternEgg() {
        // Each call flips the flag.
        easternEgg = !easternEgg;
    }

    @Override
    public void showStartDownloadingMessage(String name) {
        // An empty name falls back to the current screen title.
        AppModernDialogBuilder.showStartDownloadingDialog(this, TextUtils.isEmpty(name) ? getScreenTitle() : name);
    }

    @Override
    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public void recheckIsDownloaded() {
        VideoData video = getCurrentVideo();
        if (video != null && getPresenter() != null) {
            // Checked by the current video's item id; without a video or a presenter nothing
            // happens.
            getPresenter().checkDownloaded(video.getItemId());
        }
    }

    @Override
    public void updateIsDownloaded(boolean isDownloaded) {
        // The flag is stored first, then the current page redraws its download view; without a
        // page only the flag changes.
        downloaded = isDownloaded;
        TheoryVideoFragment page = getCurrentPage();
        if (page != null) {
            page.updateDownloadView();
        }
    }

    @Override
    public void removeDownload() {
        VideoData video = getCurrentVideo();
        if (video != null && getPresenter() != null) {
            // Removal goes to the presenter by the current video's item id.
            getPresenter().removeDownload(video.getItemId());
        }
    }

    @Override
    public String getScreenTitle() {
        VideoData video = getCurrentVideo();
        // Uses the same fallback as updateTitle but without the app name, so it returns null when
        // the name is empty and no title was given.
        return video != null && !TextUtils.isEmpty(video.getName()) ? video.getName() : title;
    }
}
