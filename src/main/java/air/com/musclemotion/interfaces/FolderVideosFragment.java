package air.com.musclemotion.interfaces;

/**
 * A folders page that lists the folders and the videos of one of them.
 */
public interface FolderVideosFragment {
    void refreshFolders();

    void showVideos(String folderId);
}
