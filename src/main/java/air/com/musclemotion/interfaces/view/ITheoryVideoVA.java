package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.model.VideoData;

import java.util.List;

/**
 * The video screen: plays one video or a playlist, one page at a time.
 */
public interface ITheoryVideoVA extends IBaseVA {
    void showVideos(List<VideoData> videos, String title);

    void updateIsDownloaded(boolean isDownloaded);
}
