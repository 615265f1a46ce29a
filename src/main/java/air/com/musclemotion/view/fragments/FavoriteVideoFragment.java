/*
 * Adds favorite, folder, download and share controls and tap handling to a video player fragment
 * whose playback and video fields come from BaseVideoFragment; subclasses supply only the
 * analytics screen type. Touches on the player view either toggle the top button bar and the
 * player controller or, as repeated two-finger taps, switch the activity's eastern egg, which
 * decides whether the bar slides or simply appears and vanishes. Button clicks go to a
 * FavoriteVideoPresenter built from the fragment's fields, and the presenter calls back to open
 * folder, error and delete dialogs or to start downloads. Which of these dialogs is open is kept
 * in static flags on AppModernDialogBuilder, written to the saved state and read in
 * onActivityCreated to reopen them after recreation. Each call on the host activity is guarded by
 * an instanceof check on the interface it is cast to.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.interfaces.IVideoPlayerItem;
import air.com.musclemotion.interfaces.ItemClickListener;
import air.com.musclemotion.interfaces.VideoActivityChangeListener;
import air.com.musclemotion.interfaces.VideoPlayFinishListener;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IDownloadsPA;
import air.com.musclemotion.interfaces.presenter.IVideoFavoritePA;
import air.com.musclemotion.interfaces.view.IExercisePlayerVA;
import air.com.musclemotion.interfaces.view.IVideoFavoriteVA;
import air.com.musclemotion.model.ExerciseFolder;
import air.com.musclemotion.presenter.FavoriteVideoPresenter;
import air.com.musclemotion.utils.AppDialogBuilder;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.DialogBuilder;
import air.com.musclemotion.utils.DownloadsMode;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class FavoriteVideoFragment extends BaseVideoFragment<IVideoFavoritePA.VA> implements IVideoFavoriteVA{

    @BindView(R.id.like)
    @SuppressLint("NonConstantResourceId")
    public ImageView likeImageView;
    @BindView(R.id.plus)
    @SuppressLint("NonConstantResourceId")
    public View plusView;
    @BindView(R.id.download)
    @SuppressLint("NonConstantResourceId")
    public ImageView downloadImageView;
    @BindView(R.id.shareVideo)
    @SuppressLint("NonConstantResourceId")
    public ImageView shareVideoImageView;
    @BindView(R.id.videoTitle)
    @SuppressLint("NonConstantResourceId")
    public TextView videoTitleTextView;
    @BindView(R.id.buttons_block)
    @SuppressLint("NonConstantResourceId")
    @Nullable
    public ViewGroup topButtons;

    /**
     * Duration in milliseconds of the slide animations of the top button bar.
     */
    private final long ANIMATION_TIME = 300;
    /**
     * Value that lastSavedPosition must pass before onProgressChanged hides the views on its own.
     */
    private final long TIME_LIMIT_HIDE_ELEMENTS = 3000;
    /**
     * One-shot switch, cleared on the first automatic hide or when updateFullScreen brings the
     * views back, so the automatic hide happens at most once.
     */
    private boolean isCanAutoHideViews = true;
    /**
     * Set on ACTION_DOWN, cleared once the finger drags past MAX_DISTANCE, and consumed by
     * actionUp; a release toggles the views only while it holds.
     */
    private boolean canHideViews = false;
    /**
     * True between a multi-finger release and the reset, so the plain ACTION_UP that ends the
     * gesture does not also toggle the views.
     */
    private boolean trackingMultipleFingersClicks;
    private int multipleFingersClickedCount;
    public float touchDownX = 0;
    public float touchDownY = 0;

    public static final int EASTERN_EGG_FINGERS = 2;
    public static final int EASTERN_EGG_CLICK_TIMES = 4;
    /**
     * Pixel radius around touchDownX and touchDownY within which a touch still counts as a tap.
     */
    public static final int MAX_DISTANCE = 80;
    /**
     * Posts the delayed reset that ends a multi-finger tap sequence; new Handler() binds to the
     * looper of the thread that creates the fragment.
     */
    private final Handler multipleFingersClickHandler = new Handler();

    public final String FAVORITES_FOLDERS_ON_FAVORITE_VIDEO = "favorites_folders_on_favorite_video";
    private AlertDialog foldersDialog;
    /**
     * Static, so the last folder list outlives this fragment instance and can refill the folders
     * dialog in onActivityCreated after recreation; it is shared by all instances.
     */
    private static List<ExerciseFolder> favoriteFoldersRecreated = new ArrayList<>();
    public final String DELETE_DOWNLOAD_ON_FAVORITE_VIDEO = "delete_download_on_favorite_video";
    public final String CREATE_FOLDER_ON_FAVORITE_VIDEO = "create_folder_on_favorite_video";


    /**
     * Screen type sent with every analytics event from logEvent.
     */
    public abstract @NonNull String getScreenType();

    /**
     * Closes any open folder dialog first, then hands the request to the presenter; nothing
     * happens while no presenter is attached.
     */
    private View.OnClickListener createNewFolderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            IVideoFavoritePA.VA presenter = getPresenter();
            if (presenter != null) {
                closeFoldersDialog();
                presenter.onNewFolderClicked();
            }
        }
    };

    /**
     * The chosen folder is passed with the fragment's current video fields so the presenter can
     * file this video under it.
     */
    private ItemClickListener<ExerciseFolder> clickListener = new ItemClickListener<ExerciseFolder>() {
        @Override
        public void onClick(ExerciseFolder item, int position) {
            closeFoldersDialog();
            IVideoFavoritePA.VA presenter = getPresenter();
            if (presenter != null) {
                presenter.onFavoriteFolderChoosenForVideo(item, videoId, title, itemId, chapter, section);
            }
        }
    };

    /**
     * Passes the typed folder name on as a String; cancelling does nothing here.
     */
    private DialogBuilder.InputDialogListener inputDialogListener = new DialogBuilder.InputDialogListener() {
        @Override
        public void onAccept(CharSequence input) {
            closeFoldersDialog();
            IVideoFavoritePA.VA presenter = getPresenter();
            if (presenter != null) {
                presenter.onNewFolderNameChosen(String.valueOf(input));
            }
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public final int getLayoutResId() {
        return R.layout.video_player_layout;
    }

    @Override
    public final void setPlayerViewTouchListener() {
        // Routes every touch on the player view through playerViewTouch, which consumes each
        // event.
        simpleExoPlayerView.setOnTouchListener(this::playerViewTouch);
    }

    @Override
    public final void onProgressChanged() {
        // Example: the first progress update with lastSavedPosition 3200 and the views visible
        // sets canHideViews and runs actionUp, which hides them through updateFullScreen; later
        // updates skip because the flag is now false, and if the views were already hidden nothing
        // changes.
        if (isCanAutoHideViews && lastSavedPosition > TIME_LIMIT_HIDE_ELEMENTS) {
            isCanAutoHideViews = false;
            if (getViewsVisibility() == View.VISIBLE) {
                canHideViews = true;
                actionUp();
            }
        }
    }

    // Multi-finger taps count towards the eastern egg; a tap that barely moves toggles the views.
    private boolean playerViewTouch(View view, MotionEvent motionEvent) {
        // Cases without a return fall through: a one-finger ACTION_POINTER_UP continues into the
        // ACTION_UP handling, and ACTION_DOWN continues into the ACTION_MOVE distance check, where
        // the distance is still zero.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still includes the finger being lifted, so lifting one of two
                // fingers gives 2 and counts as a two-finger tap.
                if (motionEvent.getPointerCount() >= EASTERN_EGG_FINGERS) {
                    trackingMultipleFingersClicks = true;
                    multipleFingersClicked();
                    return true;
                } else {
                    cancelMultipleFingersCount();
                }

            case MotionEvent.ACTION_UP:
                // After a multi-finger tap, the last finger's ACTION_UP is swallowed while
                // tracking is on, so the sequence is not also taken as a single tap.
                if (!trackingMultipleFingersClicks) {
                    actionUp();
                }
                return true;

            case MotionEvent.ACTION_DOWN:
                canHideViews = true;
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();

            case MotionEvent.ACTION_MOVE: {
                float currentX = motionEvent.getX();
                float currentY = motionEvent.getY();
                // Moving more than MAX_DISTANCE px in any direction from the down point makes this
                // a drag, so the next up does not toggle.
                if (canHideViews && (Math.abs(currentX - touchDownX) > MAX_DISTANCE || Math.abs(currentY - touchDownY) > MAX_DISTANCE)) {
                    canHideViews = false;
                }
                return true;
            }
        }

        return true;
    }


    /**
     * Any single tap ends a pending multi-finger sequence; the toggle runs only if the touch
     * stayed within MAX_DISTANCE, and the flag is cleared so one gesture toggles once.
     */
    private void actionUp() {
        cancelMultipleFingersCount();
        if (canHideViews)
            updateFullScreen();
        canHideViews = false;
    }

    private void cancelMultipleFingersCount() {
        multipleFingersClickHandler.removeCallbacksAndMessages(null);
        multipleFingersClickedCount = 0;
        trackingMultipleFingersClicks = false;
    }

    private void multipleFingersClicked() {
        multipleFingersClickHandler.removeCallbacksAndMessages(null);
        // While the egg is off, or the activity cannot report it, each tap adds to the count; once
        // it is on, a multi-finger tap acts like a plain tap. Example: four two-finger taps, each
        // within 1300 ms of the previous one, reach EASTERN_EGG_CLICK_TIMES and switch the egg; a
        // pause of 1300 ms runs cancelMultipleFingersCount and the count restarts at zero.
        if (!(getActivity() != null && getActivity() instanceof VideoActivityChangeListener) || !((VideoActivityChangeListener) getActivity()).getEasternEgg()) {
            multipleFingersClickedCount++;
            if (multipleFingersClickedCount >= EASTERN_EGG_CLICK_TIMES) {
                updateEasternEgg();
                // actionUp also clears the count and the tracking flag after the switch.
                actionUp();
            } else {
                multipleFingersClickHandler.postDelayed(this::cancelMultipleFingersCount, 1300);
            }
        } else {
            actionUp();
        }
    }

    private void updateEasternEgg() {
        if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener)
            ((VideoActivityChangeListener) getActivity()).updateEasternEgg();
    }

    private void updateFullScreen() {
        // Showing the views re-enables the controller and ends any automatic hide; hiding them
        // removes the controller only while playing, so a paused player keeps its controls. The
        // bar animation and activity updates also run only while getPlayWhenReady is true.
        Player player = simpleExoPlayerView.getPlayer();
        boolean isPlaying = player != null && player.getPlayWhenReady();
        if (getViewsVisibility() == View.VISIBLE) {
            if (isPlaying)
                simpleExoPlayerView.setUseController(false);
        } else {
            isCanAutoHideViews = false;
            simpleExoPlayerView.setUseController(true);
            simpleExoPlayerView.showController();
        }
        if (isPlaying) {
            // animate runs first and reads getViewsVisibility before the activity's
            // updateVisibility and onVisibilityChanged are called.
            animate();
            updateVisibility();
            if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener) {
                ((VideoActivityChangeListener) getActivity()).onVisibilityChanged();
            }
        }
    }

    private void updateVisibility() {
        if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener) {
            ((VideoActivityChangeListener) getActivity()).updateVisibility();
        }
    }

    @Override
    public final IBasePA.VA createPresenter() {
        // Hands the presenter the video fields held by the base fragment.
        return new FavoriteVideoPresenter(this, videoType, videoUrl,
                chapter, section, videoId, title, itemId, isTheoryExercise);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Offline mode hides the four action buttons and returns before any click listener is
        // attached or initial visibility is set; DISABLE_DOWNLOAD hides only the download button
        // and carries on.
        if (offlineMode != null) {
            if (offlineMode == DownloadsMode.OFFLINE_MODE) {
                if (plusView.getVisibility() == View.VISIBLE) {
                    plusView.setVisibility(View.GONE);
                }
                if (likeImageView.getVisibility() == View.VISIBLE) {
                    likeImageView.setVisibility(View.GONE);
                }
                if (downloadImageView.getVisibility() == View.VISIBLE) {
                    downloadImageView.setVisibility(View.GONE);
                }
                if (shareVideoImageView.getVisibility() == View.VISIBLE) {
                    shareVideoImageView.setVisibility(View.GONE);
                }
                return;
            } else if (offlineMode == DownloadsMode.DISABLE_DOWNLOAD) {
                if (downloadImageView.getVisibility() == View.VISIBLE) {
                    downloadImageView.setVisibility(View.GONE);
                }
            }
        }
        likeImageView.setOnClickListener(this::favoriteClick);
        // The folder button appears only with a chapter, and a missing itemId hides all four
        // buttons again; listeners are still set on the hidden views.
        if (!TextUtils.isEmpty(chapter)) {
            plusView.setVisibility(View.VISIBLE);
            plusView.setOnClickListener(this::plusClick);
        }

        if (TextUtils.isEmpty(itemId)) {
            plusView.setVisibility(View.GONE);
            likeImageView.setVisibility(View.GONE);
            downloadImageView.setVisibility(View.GONE);
            shareVideoImageView.setVisibility(View.GONE);
        }
        downloadImageView.setOnClickListener(this::downloadClick);
        shareVideoImageView.setOnClickListener(this::shareClick);
        updateInitialViewsVisibility();
    }

    private void favoriteClick(View v) {
        IVideoFavoritePA.VA presenter = getPresenter();
        if (presenter != null) {
            // The event is logged only when both videoId and chapter are non-empty, which also
            // keeps the chapter switch in getScreenNameByChapter from seeing null; the presenter
            // is called either way.
            if (!TextUtils.isEmpty(videoId) &&
                    !TextUtils.isEmpty(chapter)) {
                logEvent("favorite", videoId);
            }
            presenter.onFavoriteClick(itemId);
        }
    }

    private void plusClick(View v) {
        IVideoFavoritePA.VA presenter = getPresenter();
        if (presenter != null) {
            if (!TextUtils.isEmpty(videoId) &&
                    !TextUtils.isEmpty(chapter)) {
                logEvent("folder", videoId);
            }
            presenter.onPlusClick();
        }
    }

    private void downloadClick(View v) {
        IDownloadsPA.VA presenter = getPresenter();
        if (presenter != null) {
            // Unlike the favorite and folder events, the download event is keyed by itemId.
            trackDownloadEvent();
            presenter.onDownloadClicked(itemId);
        }
    }

    private void trackDownloadEvent() {
        if (!TextUtils.isEmpty(itemId) &&
                !TextUtils.isEmpty(chapter)) {
            logEvent("download", itemId);
        }
    }

    private void shareClick(View v) {
        IVideoFavoritePA.VA presenter = getPresenter();
        if (presenter != null) {
            presenter.onShareVideoClick();
        }
    }

    @Override
    public void addToDownloads(Download download) {
        if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener) {
            // Downloads every video of the exercise player when the activity is one, otherwise
            // only this fragment's own URL; if neither applies the list stays empty, but the start
            // message and the file check still run with the download's id.
            List<String> downloadedUrls = new ArrayList<>();
            if (getActivity() instanceof IExercisePlayerVA) {
                downloadedUrls = downloadVideos(((IExercisePlayerVA) getActivity()).getAllVideos());
            } else if (videoType != null && !TextUtils.isEmpty(videoUrl)) {
                downloadVideoByUrl(videoUrl);
                downloadedUrls.add(videoUrl);
            }
            ((VideoActivityChangeListener) getActivity()).showStartDownloadingMessage(download.getName());
            checkDownloadingFiles(download.getId(), downloadedUrls);
        }
    }

    @Override
    public final void onDownloadFinished(String downloadName) {
        if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener) {
            if (!((VideoActivityChangeListener) getActivity()).isDownloaded()) {
                ((VideoActivityChangeListener) getActivity()).recheckIsDownloaded();
                Logger.d("FavoriteVideoFragment", "===================>>>>> videosDownloaded(String downloadName) -> " + downloadName);
            }
        }
    }


    private List<String> downloadVideos(@NonNull List<IVideoPlayerItem> playerItems) {
        List<String> downloadedUrls = new ArrayList<>();
        // Only asset URLs go into the returned list; audio and subtitles are fetched when present
        // but not returned. The application context stands in when the fragment has no context.
        for (IVideoPlayerItem item : playerItems) {
            getOrDownloadVideo(item.getAssetUrl());
            downloadedUrls.add(item.getAssetUrl());
            if (!TextUtils.isEmpty(item.getAudioUrl())) {
                getOrDownloadAudio(getContext() == null ? App.getApp() : getContext(), item.getAudioUrl());
            }
            if (!TextUtils.isEmpty(item.getSubtitlesUrl())) {
                getOrDownloadSubtitles(getContext() == null ? App.getApp() : getContext(), item.getSubtitlesUrl());
            }
        }
        return downloadedUrls;
    }

    private String downloadVideoByUrl(String url) {
        getOrDownloadVideo(url);
        // Audio and subtitles come from this fragment's own fields and are skipped when empty.
        if (!TextUtils.isEmpty(audioUrl)) {
            getOrDownloadAudio(getContext() == null ? App.getApp() : getContext(), audioUrl);
        }
        if (!TextUtils.isEmpty(subtitlesUrl)) {
            getOrDownloadSubtitles(getContext() == null ? App.getApp() : getContext(), subtitlesUrl);
        }
        return url;
    }

    @Override
    public void removeDownload() {
        if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener) {
            // Prefers the activity's screen title and falls back to the video title when it is
            // empty.
            String screenTitle = ((VideoActivityChangeListener) getActivity()).getScreenTitle();
            showRemoveDialog(TextUtils.isEmpty(screenTitle) ? title : screenTitle);

        }
    }

    private void showRemoveDialog(String downloadTitle) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AppModernDialogBuilder.showDeleteDownloadDialog(getActivity(), downloadTitle, this::removeDownloadFromDialog);
            // Set after showing, so onSaveInstanceState records that the delete dialog is open.
            AppModernDialogBuilder.isShowDeleteDownloadFavoriteDialog = true;
        }
    }

    /**
     * Clears the downloaded flag, removes the download, then refreshes the icon tint from
     * isDownloaded.
     */
    private void removeDownloadFromDialog(DialogInterface dialogInterface, int i) {
        if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener) {
            ((VideoActivityChangeListener) getActivity()).updateIsDownloaded(false);
            ((VideoActivityChangeListener) getActivity()).removeDownload();
            updateDownloadView();
        }
    }

    @Override
    public boolean isDownloadAdded() {
        if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener) {
            // Reports false when the activity cannot answer.
            return ((VideoActivityChangeListener) getActivity()).isDownloaded();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Reopens the dialogs recorded by onSaveInstanceState. The folder list comes from the
        // static favoriteFoldersRecreated, and any dialog still held in
        // AppModernDialogBuilder.dialog is dismissed before a new one replaces it. The delete
        // dialog is reopened with the video title, not the screen title that removeDownload
        // prefers.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(FAVORITES_FOLDERS_ON_FAVORITE_VIDEO, false)) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    closeFoldersDialog();
                    Dialog dialog = AppModernDialogBuilder.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AppModernDialogBuilder.dialog = AppModernDialogBuilder.showFavoritesFoldersDialog(activity,
                            favoriteFoldersRecreated,
                            createNewFolderClickListener, clickListener);
                    AppModernDialogBuilder.dialog.show();
                }
            }
            if (savedInstanceState.getBoolean(DELETE_DOWNLOAD_ON_FAVORITE_VIDEO, false)) {
                AppModernDialogBuilder.showDeleteDownloadDialog(getActivity(), title, this::removeDownloadFromDialog);
            }
            if (savedInstanceState.getBoolean(CREATE_FOLDER_ON_FAVORITE_VIDEO, false)) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    closeFoldersDialog();
                    AppModernDialogBuilder.showCreateFolderDialog(activity, inputDialogListener);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses any folder or error dialog before the view goes away.
        closeFoldersDialog();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the static dialog flags set by the show methods here, so onActivityCreated knows
        // which dialog to reopen.
        outState.putBoolean(FAVORITES_FOLDERS_ON_FAVORITE_VIDEO, AppModernDialogBuilder.isShowFavoritesFoldersDialog);
        outState.putBoolean(CREATE_FOLDER_ON_FAVORITE_VIDEO, AppModernDialogBuilder.isShowCreateFavoriteDialog);
        outState.putBoolean(DELETE_DOWNLOAD_ON_FAVORITE_VIDEO, AppModernDialogBuilder.isShowDeleteDownloadFavoriteDialog);
    }

    @Override
    public void showNewFolderInputDialog() {
        // Forces the view to exist first when this is called before it is created.
        if (getView() == null) {
            ensureViewCreated();
        }
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            closeFoldersDialog();
            AppModernDialogBuilder.showCreateFolderDialog(activity, inputDialogListener);
        }
        // The flag is set even when there is no activity and no dialog was shown.
        AppModernDialogBuilder.isShowCreateFavoriteDialog = true;
    }

    @Override
    public void showErrorFolderDialog(@NonNull String errorMessage) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            closeFoldersDialog();
            // Kept in foldersDialog so closeFoldersDialog can dismiss this error dialog later.
            foldersDialog = new AppDialogBuilder()
                    .showInfoDialog(activity, null, errorMessage, activity.getString(R.string.ok), null);
        }
    }

    @Override
    public void drawUserFolders(@NonNull List<ExerciseFolder> exerciseFolders) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            closeFoldersDialog();
            AppModernDialogBuilder.dialog = AppModernDialogBuilder.showFavoritesFoldersDialog(activity,
                    exerciseFolders, createNewFolderClickListener, clickListener);
            AppModernDialogBuilder.dialog.show();
        }
        // Remembered statically so onActivityCreated can rebuild this dialog with the same
        // folders; stored even without an activity.
        favoriteFoldersRecreated = exerciseFolders;
        AppModernDialogBuilder.isShowFavoritesFoldersDialog = true;
    }

    /**
     * foldersDialog is only assigned by showErrorFolderDialog. The folder list dialog lives in
     * AppModernDialogBuilder.dialog and is closed here too.
     */
    private void closeFoldersDialog() {
        if (foldersDialog != null) {
            if (foldersDialog.isShowing()) {
                foldersDialog.dismiss();
            }
            foldersDialog = null;
        }
        if (AppModernDialogBuilder.dialog != null && AppModernDialogBuilder.dialog.isShowing()) {
            AppModernDialogBuilder.dialog.dismiss();
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    public void updateDownloadView() {
        if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener) {
            if (((VideoActivityChangeListener) getActivity()).isDownloaded()) {
                // A yellow tint marks a downloaded item; a null filter restores the icon's own
                // colors.
                downloadImageView.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.yellow));
            } else {
                downloadImageView.setColorFilter(null);
            }
        }
    }

    @Override
    public void videoFinished() {
        // Forwarded only while the activity is not finishing and implements
        // VideoPlayFinishListener.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof VideoPlayFinishListener) {
            ((VideoPlayFinishListener) getActivity()).videoPlayFinished();
        }
    }

    public void updateInitialViewsVisibility() {
        // Sets the bar to match getViewsVisibility without animation; clearAnimation drops any
        // offset kept by fillAfter. The hidden state uses INVISIBLE and also turns off the player
        // controller.
        updateDownloadView();
        if (topButtons == null) {
            return;
        }
        topButtons.clearAnimation();
        if (getViewsVisibility() == View.VISIBLE) {
            if (topButtons.getVisibility() != View.VISIBLE) {
                topButtons.setVisibility(View.VISIBLE);
                enableTopButtonsClick(true);
            }
        } else {
            if (topButtons.getVisibility() != View.INVISIBLE) {
                topButtons.setVisibility(View.INVISIBLE);
                enableTopButtonsClick(false);
            }
            simpleExoPlayerView.setUseController(false);
        }
    }

    private void enableTopButtonsClick(boolean enable) {
        if (topButtons == null) {
            return;
        }
        // Toggles each direct child rather than the group itself.
        for (int i = 0; i < topButtons.getChildCount(); i++) {
            topButtons.getChildAt(i).setClickable(enable);
        }
    }

    public void animate() {
        if (topButtons == null) {
            return;
        }
        if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener
                && ((VideoActivityChangeListener) getActivity()).getEasternEgg()) {
            if (getViewsVisibility() == View.VISIBLE) {
                slideUp();
            } else {
                slideDown();
            }
        } else {
            if (getViewsVisibility() == View.VISIBLE) {
                topButtons.setVisibility(View.GONE);
            } else {
                topButtons.setVisibility(View.VISIBLE);
            }
        }
    }

    public void slideUp() {
        // fillAfter keeps the bar drawn above its place after the 300 ms slide; clicks are turned
        // off first because a view animation moves only the drawing, and the buttons would still
        // react at their old position.
        enableTopButtonsClick(false);
        TranslateAnimation animate = new TranslateAnimation(0, 0,
                0, -topButtonsHeight());
        animate.setDuration(ANIMATION_TIME);
        animate.setFillAfter(true);
        if (topButtons != null)
            topButtons.startAnimation(animate);
    }

    public void slideDown() {
        // Starts from the raised offset and ends at the bar's layout position; clicks come back
        // before the slide begins.
        enableTopButtonsClick(true);
        TranslateAnimation animate = new TranslateAnimation(0, 0,
                -topButtonsHeight(), 0);
        animate.setDuration(ANIMATION_TIME);
        animate.setFillAfter(true);
        if (topButtons != null)
            topButtons.startAnimation(animate);
    }

    private float topButtonsHeight() {
        // Moves 1.3 times the bar height, past its own height; for a 100 px bar the offset is 130
        // px. Throws when topButtons is null.
        return Objects.requireNonNull(topButtons).getHeight() * 1.3f;
    }

    @Nullable
    private String getScreenNameByChapter() {
        String screenName = null;
        // Switching on a null chapter throws, so callers check it first. Example: chapter "theory"
        // with section "asanas" gives asanas_video_player; "theory" with an unlisted section, or
        // an unknown chapter, gives null.
        switch (chapter) {
            case "theory":
                if (!TextUtils.isEmpty(section)) {
                    switch (section) {
                        case "therapeutics":
                        case "therapeutic_asanas":
                            screenName = "therapeutic_video_player";
                            break;
                        case "asanas":
                            screenName = "asanas_video_player";
                            break;
                        case "postural":
                            screenName = "postural_video_player";
                            break;
                    }
                } else {
                    screenName = "theory_video_player";
                }
                break;
            case "muscular":
                screenName = "muscular_details_video_player";
                break;
            case "skeletal":
                screenName = "joint_details_video_player";
                break;
            case "exercise":
                screenName = "exercises_video_player";
                break;
        }
        return screenName;
    }

    private void logEvent(String event, String itemId) {
        String screenName = getScreenNameByChapter();
        // Events are dropped when no screen name maps from the chapter; the subclass's
        // getScreenType goes along with each event.
        if (screenName != null) {
            App.logFirebaseAnalytics(event, "item_id", itemId, getActivity(), screenName, getScreenType());
        }
    }
}
