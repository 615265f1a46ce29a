package air.com.musclemotion.interfaces;

/**
 * One playable video of a player page: the video with its separate audio and subtitles, if any.
 */
public interface IVideoPlayerItem {
    String getAssetUrl();

    String getAudioUrl();

    String getSubtitlesUrl();
}
