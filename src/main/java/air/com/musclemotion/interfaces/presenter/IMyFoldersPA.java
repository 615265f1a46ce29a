/*
 * Joins the folders screen to its models: the screen reads the selected folder, its videos and
 * cached folders from the presenter and forwards folder and video actions, while the models report
 * folders loaded, created, renamed or deleted and the videos of a folder.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.model.ExerciseFolder;
import air.com.musclemotion.utils.FoldersScreenMode;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The folders screen's presenter as its screen and its models see it.
 */
public interface IMyFoldersPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        /**
         * May return null, as may the folder name and the cached folder list below, so each caller
         * checks before use.
         */
        @Nullable
        String getSelectedFolderId();

        @Nullable
        String getSelectedFolderName();

        @Nullable
        List<ExerciseFolder> getCachedFolders();

        /**
         * Unlike the folder getters above, this one is not marked nullable.
         */
        List<VideoItem> getFolderVideos();

        void onFolderSelected(ExerciseFolder folder);

        void onNewFolderNameChosen(String name);

        void onNewNameForFavoriteFolderAccepted(String name, ExerciseFolder folder);

        void onDeleteFavoriteFolderAccepted(ExerciseFolder folder);

        /**
         * Takes the folder id and the video, because deleting a video needs both.
         */
        void onDeleteVideoAccepted(String folderId, VideoItem videoItem);

        void onVideoSelected(VideoItem videoItem);

        void cacheVideosForPlaylist(List<VideoItem> videoItems);

        void onBackPressed();

        boolean canDisplayPlaylistByMode();

        void screenModeChanged(FoldersScreenMode screenMode);
    }

    interface MA extends IBasePA.MA {
        void foldersLoaded(List<ExerciseFolder> folders);

        void folderCreated(ExerciseFolder folder);

        void folderUpdated(ExerciseFolder folder);

        void folderDeleted(String folderId);

        void folderVideosLoaded(List<VideoItem> videos);
    }
}
