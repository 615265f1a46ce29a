/*
 * Extends pull-to-refresh for the downloads screen: the screen passes whether it came from the
 * splash, its creation, warning taps and confirmed deletes, and the model pushes the download
 * list, online state and downloads mode as they change.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.utils.DownloadsMode;

import java.util.List;

/**
 * The downloads screen's presenter as its screen and its model see it.
 */
public interface IMyDownloadsPA {

    interface VA extends IPullToRefreshPA.VA {
        void setIsFromSplash(boolean isFromSplash);

        void onViewCreated();

        void onInternetWarningClicked();

        void onDeleteVideoAccepted(VideoItem videoItem);
    }

    interface MA extends IPullToRefreshPA.MA {
        void downloadsLoaded(List<Download> downloads);

        void onlineStateChanged(boolean isOnline);

        void downloadsModeChanged(DownloadsMode mode);
    }
}
