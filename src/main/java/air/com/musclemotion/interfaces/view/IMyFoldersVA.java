package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.model.ExerciseFolder;
import air.com.musclemotion.utils.FoldersScreenMode;

import java.util.List;

/**
 * The folders screen: a folder list and the videos of the selected folder, side by side in
 * landscape or one after the other in portrait.
 */
public interface IMyFoldersVA extends IBaseVA {
    void displayFolders(String selectedFolderId);

    void loadVideos(String selectedFolderId);

    void launchVideosScreen();

    void backToFoldersScreen();

    List<ExerciseFolder> getFolders();

    String getSelectedFolderId();

    void onFolderSelected(ExerciseFolder folder);

    void cacheVideosForPlaylist(List<VideoItem> videoItems);

    void showCreateFolderDialog();

    void showEditFavoriteDialog(ExerciseFolder folder);

    void showDeleteFavoriteFolderDialog(ExerciseFolder folder);

    void showDeleteVideoDialog(VideoItem videoItem);

    void showBackButton();

    void showHamburgerView();

    void setNewTitle(String title);

    void showDefaultTitle();

    void closeScreen();

    void screenModeChanged(FoldersScreenMode screenMode);

    void refreshDataAfterPullToRefresh();

    void logEventPullToRefresh();
}
