/*
 * Keeps a cache of folders, the selected folder with its videos, the playlist items and the screen
 * mode (the folder list or one folder's videos). Each create, rename, delete or video-removal
 * request locks the UI and goes to MyFoldersModel. The matching callback (foldersLoaded,
 * folderCreated, folderUpdated, folderDeleted) updates the cache, unlocks the UI and redraws the
 * list. A folder's videos come from a separate FolderVideosListModel, created on first need and
 * destroyed in onDestroy. The view reports the mode through screenModeChanged and reads the cache
 * and selection through the getters.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.model.IMyFoldersMA;
import air.com.musclemotion.interfaces.presenter.IMyFoldersPA;
import air.com.musclemotion.interfaces.view.IMyFoldersVA;
import air.com.musclemotion.model.ExerciseFolder;
import air.com.musclemotion.model.FolderVideosListModel;
import air.com.musclemotion.model.MyFoldersModel;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.utils.FoldersScreenMode;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the folders screen: the folder list, the selected folder's videos, and creating,
 * renaming and deleting folders and removing videos from them.
 */
public class MyFoldersPresenter extends BasePresenter<IMyFoldersVA, IMyFoldersMA> implements IMyFoldersPA.VA, IMyFoldersPA.MA {

    /**
     * Null until the first load. Each load replaces it with a copy, and create, rename and delete
     * then edit it in place.
     */
    @Nullable
    private List<ExerciseFolder> cachedFolders;
    /**
     * Set by a folder tap. It is dropped on back, on deletion, or when a reload no longer contains
     * its id.
     */
    @Nullable
    private ExerciseFolder selectedFolder;
    /**
     * Videos of the selected folder. getFolderVideos hands out copies, so callers' edits don't
     * reach this list.
     */
    private List<VideoItem> folderVideos = new ArrayList<>();
    /**
     * Filled by the view through cacheVideosForPlaylist and read by the play-list menu action.
     */
    private List<VideoItem> playlistItems = new ArrayList<>();
    /**
     * Only screenModeChanged changes it, and back, delete and rename all behave by it.
     */
    private FoldersScreenMode screenMode = FoldersScreenMode.FOLDERS;
    @Nullable
    private FolderVideosListModel folderVideosListModel;

    public MyFoldersPresenter(@NonNull IMyFoldersVA view) {
        super(view);
    }

    @Nullable
    @Override
    public IMyFoldersMA createModelInstance() {
        return new MyFoldersModel(this);
    }

    /**
     * Created lazily, so it exists only once videos are needed.
     */
    private FolderVideosListModel getFolderVideosListModel() {
        if (folderVideosListModel == null) {
            folderVideosListModel = new FolderVideosListModel(this);
        }
        return folderVideosListModel;
    }

    @Override
    public void onViewCreated() {
        if (getView() != null) {
            getView().lockUi();
        }
        if (getModelController() != null) {
            getModelController().loadFolders();
        }
    }

    @Override
    public void foldersLoaded(List<ExerciseFolder> folders) {
        // Copied, so later replaceFolder and remove calls change this list rather than the
        // caller's.
        cachedFolders = new ArrayList<>(folders);
        // The selection survives a reload only while its folder still exists.
        selectedFolder = selectedFolder != null ? findFolder(selectedFolder.getId()) : null;
        if (getView() == null) {
            return;
        }
        getView().unlockUi();
        getView().displayFolders(getSelectedFolderId());
        // Videos are reloaded only while a folder stays selected.
        if (selectedFolder != null) {
            getFolderVideosListModel().loadVideos(selectedFolder.getId());
        }
    }

    @Nullable
    private ExerciseFolder findFolder(String folderId) {
        // A null cache or a null id gives null.
        if (cachedFolders != null && folderId != null) {
            for (ExerciseFolder folder : cachedFolders) {
                if (folderId.equals(folder.getId())) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the folder with the same id in place, keeping its position, or appends it when the
     * id is new. The cache is created if no load has happened yet.
     */
    private void replaceFolder(ExerciseFolder folder) {
        if (cachedFolders == null) {
            cachedFolders = new ArrayList<>();
        }
        for (int i = 0; i < cachedFolders.size(); i++) {
            if (TextUtils.equals(cachedFolders.get(i).getId(), folder.getId())) {
                cachedFolders.set(i, folder);
                return;
            }
        }
        cachedFolders.add(folder);
    }

    @Nullable
    @Override
    public String getSelectedFolderId() {
        return selectedFolder != null ? selectedFolder.getId() : null;
    }

    @Nullable
    @Override
    public String getSelectedFolderName() {
        return selectedFolder != null ? selectedFolder.getName() : null;
    }

    @Nullable
    @Override
    public List<ExerciseFolder> getCachedFolders() {
        return cachedFolders;
    }

    @Override
    public List<VideoItem> getFolderVideos() {
        // A new copy on every call.
        return new ArrayList<>(folderVideos);
    }

    @Override
    public void onFolderSelected(ExerciseFolder folder) {
        // The selection is set before the videos screen opens, so the view can already read its id
        // and name.
        selectedFolder = folder;
        App.logFirebaseAnalytics("view_item", "item_id", folder.getId(), getActivity(), "my_folders", null);
        if (getView() != null) {
            getView().setNewTitle(folder.getName());
            getView().showBackButton();
            getView().launchVideosScreen();
        }
        // Cleared at once, so the previous folder's videos are not read while the new ones load.
        folderVideos = new ArrayList<>();
        getFolderVideosListModel().loadVideos(folder.getId());
    }

    @Override
    public void folderVideosLoaded(List<VideoItem> videos) {
        folderVideos = new ArrayList<>(videos);
        // Videos that arrive after the selection was cleared are stored but not shown.
        if (getView() != null && selectedFolder != null) {
            getView().loadVideos(selectedFolder.getId());
        }
    }

    @Override
    public void onVideoSelected(VideoItem videoItem) {
        // The intent is built by FavoritesPresenter's shared helper.
        if (getView() != null) {
            getView().launchIntent(FavoritesPresenter.createVideoIntent(getView().getContext(), videoItem), false);
        }
    }

    /**
     * An empty name is refused here, as the rename dialog refuses it.
     */
    @Override
    public void onNewFolderNameChosen(String name) {
        if (getView() == null) {
            return;
        }
        // Whitespace-only names count as empty. Example: "  " is refused, and " Legs " creates
        // "Legs".
        if (name == null || TextUtils.isEmpty(name.trim())) {
            getView().showError(new AppError(getView().getContext().getString(R.string.folder_empty_error)));
            return;
        }
        getView().lockUi();
        if (getModelController() != null) {
            getModelController().createFolder(name.trim());
        }
    }

    @Override
    public void folderCreated(ExerciseFolder folder) {
        replaceFolder(folder);
        if (getView() != null) {
            getView().unlockUi();
            getView().displayFolders(getSelectedFolderId());
        }
    }

    @Override
    public void onNewNameForFavoriteFolderAccepted(String name, ExerciseFolder folder) {
        if (getView() != null) {
            getView().lockUi();
        }
        if (getModelController() != null) {
            // The name is trimmed before it is sent.
            getModelController().renameFolder(folder.getId(), name.trim());
        }
    }

    @Override
    public void folderUpdated(ExerciseFolder folder) {
        replaceFolder(folder);
        // An update to the selected folder replaces the selection object, retitles the videos
        // screen and reloads its videos. Any other folder only redraws the list.
        boolean selected = selectedFolder != null && TextUtils.equals(selectedFolder.getId(), folder.getId());
        if (selected) {
            selectedFolder = folder;
        }
        if (getView() != null) {
            getView().unlockUi();
            if (selected && screenMode == FoldersScreenMode.VIDEOS) {
                getView().setNewTitle(folder.getName());
            }
            getView().displayFolders(getSelectedFolderId());
        }
        if (selected) {
            getFolderVideosListModel().loadVideos(folder.getId());
        }
    }

    @Override
    public void onDeleteFavoriteFolderAccepted(ExerciseFolder folder) {
        if (getView() != null) {
            getView().lockUi();
        }
        if (getModelController() != null) {
            getModelController().deleteFolder(folder.getId());
        }
    }

    @Override
    public void folderDeleted(String folderId) {
        ExerciseFolder folder = findFolder(folderId);
        if (folder != null) {
            // cachedFolders is non-null here, because findFolder returns null for a null cache.
            cachedFolders.remove(folder);
        }
        if (getView() == null) {
            return;
        }
        getView().unlockUi();
        // Deleting the selected folder clears the selection. On the videos screen, back is
        // triggered, which returns to the folder list and skips the redraw below. On the folder
        // list, the video pane is cleared with null.
        if (selectedFolder != null && TextUtils.equals(selectedFolder.getId(), folderId)) {
            selectedFolder = null;
            folderVideos = new ArrayList<>();
            if (screenMode == FoldersScreenMode.VIDEOS) {
                onBackPressed();
                return;
            }
            getView().loadVideos(null);
        }
        getView().displayFolders(getSelectedFolderId());
    }

    @Override
    public void onDeleteVideoAccepted(String folderId, VideoItem videoItem) {
        if (getView() != null) {
            getView().lockUi();
        }
        // No request is sent without a folder id.
        if (getModelController() != null && folderId != null) {
            getModelController().removeVideo(folderId, videoItem.getId());
        }
    }

    @Override
    public void cacheVideosForPlaylist(List<VideoItem> videoItems) {
        // Null becomes an empty list.
        playlistItems = videoItems != null ? new ArrayList<>(videoItems) : new ArrayList<>();
    }

    /**
     * In the videos of a folder, back returns to the folder list; otherwise it leaves.
     */
    @Override
    public void onBackPressed() {
        if (getView() == null) {
            return;
        }
        // Back from the videos clears the selection and its videos and restores the folder list's
        // header.
        if (screenMode == FoldersScreenMode.VIDEOS) {
            selectedFolder = null;
            folderVideos = new ArrayList<>();
            getView().showHamburgerView();
            getView().showDefaultTitle();
            getView().backToFoldersScreen();
        } else {
            getView().closeScreen();
        }
    }

    @Override
    public boolean canDisplayPlaylistByMode() {
        return screenMode == FoldersScreenMode.VIDEOS;
    }

    @Override
    public void screenModeChanged(FoldersScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        if (getView() == null) {
            return;
        }
        if (item.getItemId() == R.id.action_create_folder) {
            getView().showCreateFolderDialog();
        } else if (item.getItemId() == R.id.action_play_list) {
            // Only videos with an asset url join the playlist, and the chapter is that of the
            // first such video. Example: an item without url, then X in c1, then Y in c2 gives [X,
            // Y] with chapter c1. With no such video nothing launches.
            ArrayList<VideoData> videos = new ArrayList<>();
            String chapter = null;
            for (VideoItem video : playlistItems) {
                if (!TextUtils.isEmpty(video.getAssetUrl())) {
                    videos.add(video.getVideoData());
                    chapter = chapter == null ? video.getVideoChapter() : chapter;
                }
            }
            if (!videos.isEmpty()) {
                // Playback starts at index 0.
                getView().launchIntent(TheoryVideoActivity.prepareIntent(getView().getContext(), videos, 0, chapter, ""), false);
            }
        }
    }

    @Nullable
    private Activity getActivity() {
        // Null when there is no view or its context is not an Activity; used for analytics.
        return getView() != null && getView().getContext() instanceof Activity ? (Activity) getView().getContext() : null;
    }

    @Override
    public void onDestroy() {
        // Destroyed and cleared before super, so a later getFolderVideosListModel call would build
        // a new one.
        if (folderVideosListModel != null) {
            folderVideosListModel.onDestroy();
            folderVideosListModel = null;
        }
        super.onDestroy();
    }
}
