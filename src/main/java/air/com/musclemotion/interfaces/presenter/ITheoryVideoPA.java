/*
 * The screen loads videos by theory id, section and sender, reports consumed videos and checks or
 * removes a download, and the model returns videos with a title and the downloaded state.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.model.VideoData;

import java.util.List;

/**
 * The presenter of the video screen.
 */
public interface ITheoryVideoPA {

    interface VA extends IBasePA.VA {
        void loadVideo(String theoryId, String section, String senderId);

        void onVideoConsumed(String videoId, String title);

        void checkDownloaded(String itemId);

        void removeDownload(String itemId);
    }

    interface MA extends IBasePA.MA {
        void onVideosLoaded(List<VideoData> videos, String title);

        void onDownloadChecked(boolean downloaded);
    }
}
