package air.com.musclemotion.utils;

/**
 * How a video page treats its download button: offline playback hides every network button,
 * and some hosts only hide the download.
 */
public enum DownloadsMode {
    OFFLINE_MODE,
    DISABLE_DOWNLOAD
}
