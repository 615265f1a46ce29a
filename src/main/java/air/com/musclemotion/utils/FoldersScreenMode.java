package air.com.musclemotion.utils;

/**
 * What the portrait folders screen shows: the folder list, or the videos of one folder.
 */
public enum FoldersScreenMode {
    FOLDERS,
    VIDEOS
}
