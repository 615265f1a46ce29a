package air.com.musclemotion.interfaces;

/**
 * The activity around a video page: the page shows or hides the activity's views with its own
 * overlay and asks it about the page's download.
 */
public interface VideoActivityChangeListener {
    int getViewsVisibility();

    void updateVisibility();

    void onVisibilityChanged();

    boolean getEasternEgg();

    void updateEasternEgg();

    void showStartDownloadingMessage(String name);

    boolean isDownloaded();

    void recheckIsDownloaded();

    void updateIsDownloaded(boolean isDownloaded);

    void removeDownload();

    String getScreenTitle();
}
