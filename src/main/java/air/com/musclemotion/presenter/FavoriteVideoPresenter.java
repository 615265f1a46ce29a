/*
 * Backs a video page: the player's mute and subtitle choices are stored in the app's shared
 * preferences under two fixed keys, so every video page reads and writes the same values. The
 * favorite, folder and download actions first pass the guest check, then go to the model after
 * describeVideo has set the page's video on it. The model's answers come back through
 * favoriteFlagChanged, foldersLoaded, videoAddedToFolder, folderError and downloadCreated, which
 * forward to the view when one is attached. Sharing builds a server link from the chapter, section
 * and item id, logs an analytics event and hands the link to a completion handler inside an
 * already-finished task; onVideoTaskComplete turns such a task into the system share chooser.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.interfaces.presenter.IVideoFavoritePA;
import air.com.musclemotion.interfaces.view.IVideoFavoriteVA;
import air.com.musclemotion.model.BaseFavoriteVideoModel;
import air.com.musclemotion.model.ExerciseFolder;
import air.com.musclemotion.network.NetworkConstants;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.fragments.BaseVideoFragment;
import air.com.musclemotion.view.fragments.FavoriteVideoFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/**
 * The presenter of a video page. It keeps the viewer's mute and subtitle choices (they hold for
 * every video) and shares the page as a link the app opens again; the favorite, folder and
 * download buttons go through the page's model.
 */
public class FavoriteVideoPresenter extends BasePresenter<IVideoFavoriteVA, BaseFavoriteVideoModel>
        implements IVideoFavoritePA.VA, IVideoFavoritePA.MA {

    /**
     * App-wide preference keys read by every video page; values saved under a key are only found
     * again under that same key.
     */
    private static final String KEY_MUTED = "sp_video_muted";
    private static final String KEY_SUBTITLES = "sp_video_subtitles_on";

    /**
     * Passed to the model with each video description; may be null.
     */
    @Nullable
    public final String videoType;
    public final String videoUrl;
    public final String chapter;
    public final String section;
    public final String videoId;
    public final String title;
    public final String itemId;
    /**
     * Makes a theory page share an exercise link instead of a video link (see createShareLink).
     */
    public final boolean isTheoryExercise;

    public FavoriteVideoPresenter(@NonNull IVideoFavoriteVA view, @Nullable String videoType, String videoUrl,
                                  String chapter, String section, String videoId, String title, String itemId,
                                  boolean isTheoryExercise) {
        super(view);
        this.videoType = videoType;
        this.videoUrl = videoUrl;
        this.chapter = chapter;
        this.section = section;
        this.videoId = videoId;
        this.title = title;
        this.itemId = itemId;
        this.isTheoryExercise = isTheoryExercise;
    }

    @Override
    public BaseFavoriteVideoModel createModelInstance() {
        return new BaseFavoriteVideoModel(this);
    }

    @Override
    public void onViewCreated() {
        // getView() can return null, so each view call in this class is guarded or follows a check
        // that returned early.
        if (getView() != null) {
            getView().setPlayerViewTouchListener();
        }
        // A guest keeps no favorites, and a page without an item id has nothing to look up, so
        // only a signed-in user on an item asks the model for the favorite state.
        if (getModelController() != null && !TextUtils.isEmpty(itemId) && !App.getApp().isGuest()) {
            describeVideo().loadFavoriteFlag();
        }
    }

    @Override
    public boolean isMuted() {
        // Defaults to unmuted while nothing has been saved.
        return preferences().getBoolean(KEY_MUTED, false);
    }

    @Override
    public void updateMute(boolean muted) {
        preferences().edit().putBoolean(KEY_MUTED, muted).apply();
    }

    @Override
    public boolean isSubtitleTurnedOn() {
        // Defaults to on while nothing has been saved.
        return preferences().getBoolean(KEY_SUBTITLES, true);
    }

    @Override
    public void updateSubtitleTurnedOn() {
        // Flips the stored value instead of setting one: the first call, with nothing saved, reads
        // the default true and stores false.
        preferences().edit().putBoolean(KEY_SUBTITLES, !isSubtitleTurnedOn()).apply();
    }

    @Override
    public void onFavoriteClick(String itemId) {
        // The guest check runs first, so a guest gets the sign-up prompt even when the model is
        // gone.
        if (!canChangeLibrary() || getModelController() == null) {
            return;
        }
        describeVideo().toggleFavorite();
    }

    @Override
    public void onPlusClick() {
        if (!canChangeLibrary() || getModelController() == null) {
            return;
        }
        // Loading the folders starts the add-to-folder choice; foldersLoaded is the callback that
        // passes a folder list to the view.
        describeVideo().loadFolders();
    }

    @Override
    public void onNewFolderClicked() {
        if (getView() != null) {
            getView().showNewFolderInputDialog();
        }
    }

    /**
     * A folder made here gets the page's video at once; an empty name is refused.
     */
    @Override
    public void onNewFolderNameChosen(String name) {
        // Cleared before any early return, so the flag is reset whatever happens to the name.
        AppModernDialogBuilder.isShowCreateFavoriteDialog = false;
        if (getView() == null || getModelController() == null) {
            return;
        }
        // Null, blank or whitespace-only names, and the literal text "null", get an error dialog;
        // a name such as "  Legs " passes and the folder is created as "Legs".
        if (name == null || TextUtils.isEmpty(name.trim()) || "null".equals(name)) {
            getView().showErrorFolderDialog(getView().getContext().getString(R.string.folder_empty_error));
            return;
        }
        describeVideo().createFolderWithVideo(name.trim());
    }

    @Override
    public void onFavoriteFolderChoosenForVideo(ExerciseFolder folder, String videoId, String title, String itemId,
                                                String chapter, String section) {
        // Reset before the model check, so it is cleared even when no model is left.
        AppModernDialogBuilder.isShowFavoritesFoldersDialog = false;
        if (getModelController() != null) {
            // describeVideo refreshes the model's video first, so the folder gets the page's
            // current video.
            describeVideo().addToFolder(folder.getId(), videoId, itemId, chapter);
        }
    }

    /**
     * A downloaded video offers to remove its download; any other is recorded and cached.
     */
    @Override
    public void onDownloadClicked(String itemId) {
        if (!canChangeLibrary() || getModelController() == null) {
            return;
        }
        // Each permitted click is tracked, whether it ends up adding or removing.
        describeVideo().trackDownloadClick();
        // The view decides the direction: a video it already has as a download is removed by the
        // view, any other is added by the model.
        if (getView().isDownloadAdded()) {
            getView().removeDownload();
        } else {
            describeVideo().addDownload();
        }
    }

    @Override
    public void favoriteFlagChanged(boolean isFavorite) {
        // Only the favorite-video fragment has the heart image; other views, or a fragment whose
        // image isn't bound yet, are left alone.
        if (getView() instanceof FavoriteVideoFragment && ((FavoriteVideoFragment) getView()).likeImageView != null) {
            ((FavoriteVideoFragment) getView()).likeImageView.setImageResource(isFavorite ? R.drawable.ic_like_on : R.drawable.ic_like_off);
        }
    }

    @Override
    public void foldersLoaded(List<ExerciseFolder> folders) {
        if (getView() != null) {
            getView().drawUserFolders(folders);
        }
    }

    @Override
    public void videoAddedToFolder(ExerciseFolder folder) {
        // No context means no toast; a null folder is skipped because its name is needed for the
        // message.
        Context context = getContext();
        if (context != null && folder != null) {
            App.getApp().showToast(context.getString(R.string.video_added_to_folder, folder.getName()));
        }
    }

    @Override
    public void folderError(String message) {
        if (getView() != null) {
            getView().showErrorFolderDialog(message);
        }
    }

    @Override
    public void downloadCreated(Download download) {
        if (getView() != null) {
            getView().addToDownloads(download);
        }
    }

    /**
     * A guest keeps no favorites, folders or downloads: the guest prompt shows instead.
     */
    private boolean canChangeLibrary() {
        // Without a view there is no context for the guest prompt, so the action is refused
        // outright.
        if (getView() == null) {
            return false;
        }
        if (App.getApp().isGuest()) {
            // The dialog needs an Activity; with any other context the guest is refused without a
            // prompt.
            if (getView().getContext() instanceof Activity) {
                AppModernDialogBuilder.showGuestLimitDialog((Activity) getView().getContext());
            }
            return false;
        }
        return true;
    }

    /**
     * Tells the model which video the page shows; the audio and subtitles come from the page.
     */
    private BaseFavoriteVideoModel describeVideo() {
        // Built anew on each call from the presenter's fields, so the model always works on this
        // page's video and type.
        FavoriteItem video = new FavoriteItem(itemId, videoId, chapter, section, title);
        video.setVideoUrl(videoUrl);
        // Only a BaseVideoFragment view carries audio and subtitle URLs; with other views they
        // stay unset.
        if (getView() instanceof BaseVideoFragment) {
            video.setAudioUrl(((BaseVideoFragment) getView()).audioUrl);
            video.setSubtitlesUrl(((BaseVideoFragment) getView()).subtitlesUrl);
        }
        // Callers check getModelController() for null before calling this.
        BaseFavoriteVideoModel model = getModelController();
        model.setVideo(video, videoType);
        return model;
    }

    /**
     * The link is the deep link the splash screen routes back to this video. Guests are asked to
     * sign up instead.
     */
    @Override
    public void onShareVideoClick() {
        // Guests get the share prompt and no link; without an Activity context nothing is shown.
        if (App.getApp().isGuest()) {
            if (getView() != null && getView().getContext() instanceof Activity) {
                AppModernDialogBuilder.showGuestShareVideoDialog((Activity) getView().getContext());
            }
            return;
        }
        Uri link = createShareLink();
        // Pages outside the four linked chapters, or without an item id or chapter, get no link;
        // the click then does nothing, not even the analytics event.
        if (link == null) {
            return;
        }
        // The analytics event carries the item id and the chapter as item_category.
        Bundle params = AppHelpers.bundleWithString("item_id", itemId);
        params.putString("item_category", chapter);
        App.logFirebaseAnalyticsEvent("share", params);
        // Tasks.forResult returns a task that has already succeeded with the link as its result,
        // so the listener sees a successful task.
        Tasks.forResult(link).addOnCompleteListener(new VideoClickAndCompleteHandler(this, 0));
    }

    /**
     * Builds a plain-text share with the title as subject; the text is the title, a newline and
     * the link (e.g. "Squat" then the link), or the link alone when the title is empty. A failed
     * task, or a missing view or context, ends it without sharing.
     */
    public static void onVideoTaskComplete(FavoriteVideoPresenter presenter, Task task) {
        Context context = presenter.getContext();
        if (!task.isSuccessful() || presenter.getView() == null || context == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, presenter.title)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(presenter.title)
                        ? String.valueOf(task.getResult())
                        : presenter.title + "\n" + task.getResult());
        // The chooser's heading comes from the share_video string.
        presenter.getView().launchIntent(Intent.createChooser(share, context.getString(R.string.share_video)), false);
    }

    /**
     * Theory videos and exercises link to "<section>-video/<id>" or "<section>-exercise/<id>",
     * muscles to "muscle/<id>" and joints to "joint/<id>"; other pages have no link.
     */
    @Nullable
    private Uri createShareLink() {
        // Both values form the link path, so without either there is nothing to share.
        if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(chapter)) {
            return null;
        }
        String destination;
        switch (chapter) {
            case "theory":
            case "exercise":
                String prefix;
                // A null or unknown section falls to "asanas". For example, chapter "exercise",
                // section "myofascial" and item "42" give "myofascial-exercise/42"; chapter
                // "theory", section "therapeutics" and a non-exercise page give
                // "therapeutic-video/42".
                if ("therapeutic_asanas".equals(section) || "therapeutics".equals(section)) {
                    prefix = "therapeutic";
                } else if ("myofascial".equals(section)) {
                    prefix = "myofascial";
                } else {
                    prefix = "asanas";
                }
                // The exercise chapter always gets "-exercise"; a theory page gets it only when
                // isTheoryExercise is set.
                destination = prefix + ("exercise".equals(chapter) || isTheoryExercise ? "-exercise" : "-video");
                break;
            case "muscular":
                destination = "muscle";
                break;
            case "skeletal":
                destination = "joint";
                break;
            default:
                return null;
        }
        // The destination is appended straight after the stored server base; no separator is added
        // here.
        return Uri.parse(NetworkConstants.getServerUrl(preferences()) + destination + "/" + itemId);
    }

    /**
     * Both the player choices and the server base are read from the app-wide preferences, not from
     * state of this presenter.
     */
    private static SharedPreferences preferences() {
        return App.getApp().getPreferences();
    }
}
