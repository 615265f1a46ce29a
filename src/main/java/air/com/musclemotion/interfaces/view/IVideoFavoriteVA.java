package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.model.ExerciseFolder;

import java.util.List;

/**
 * A video page with favorite, folder, download and share buttons, as its presenter sees it.
 */
public interface IVideoFavoriteVA extends IVideoVA {
    void setPlayerViewTouchListener();

    void addToDownloads(Download download);

    void removeDownload();

    boolean isDownloadAdded();

    void showNewFolderInputDialog();

    void showErrorFolderDialog(String errorMessage);

    void drawUserFolders(List<ExerciseFolder> exerciseFolders);

    void onDownloadFinished(String downloadName);
}
