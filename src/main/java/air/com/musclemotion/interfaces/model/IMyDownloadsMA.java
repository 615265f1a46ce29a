package air.com.musclemotion.interfaces.model;

/**
 * The downloads screen's model: the Download records and their cached files.
 */
public interface IMyDownloadsMA extends IPullToRefreshMA {
    void loadDownloads();

    void removeDownload(String downloadId);

    void checkOfflineState();
}
