package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.model.ExerciseFolder;

import java.util.List;

/**
 * The presenter of a video page with favorite, folder, download and share buttons.
 */
public interface IVideoFavoritePA {

    interface VA extends IVideoPA.VA, IDownloadsPA.VA {
        void onFavoriteClick(String itemId);

        void onPlusClick();

        void onNewFolderClicked();

        void onNewFolderNameChosen(String name);

        void onFavoriteFolderChoosenForVideo(ExerciseFolder folder, String videoId, String title, String itemId,
                                             String chapter, String section);

        void onShareVideoClick();
    }

    /**
     * What the video page's model reports back (favorite state, folders, downloads).
     */
    interface MA extends IBasePA.MA {
        void favoriteFlagChanged(boolean isFavorite);

        void foldersLoaded(List<ExerciseFolder> folders);

        void videoAddedToFolder(ExerciseFolder folder);

        void folderError(String message);

        void downloadCreated(Download download);
    }
}
