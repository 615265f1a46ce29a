package air.com.musclemotion.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * One video the video screen plays: its video, separate audio and subtitle files, the id of the
 * video and of the content item it belongs to. Serializable, since lists of it travel in intents.
 */
public class VideoData implements Serializable {

    /**
     * What kind of content a video shows; stored as a lower-case string.
     */
    public enum VideoType {
        THEORY,
        ACTION,
        ORIGIN,
        INSERTION
    }

    private final String videoUrl;
    private final String id;
    private final String audioUrl;
    private final String name;
    private final String subtitlesUrl;
    private String itemId;
    private String videoType;

    public VideoData(String videoUrl, String id, String audioUrl, String name, String subtitlesUrl) {
        this.videoUrl = videoUrl;
        this.id = id;
        this.audioUrl = audioUrl;
        this.name = name;
        this.subtitlesUrl = subtitlesUrl;
    }

    public VideoData(String videoUrl, String id, String audioUrl, String subtitlesUrl) {
        this(videoUrl, id, audioUrl, null, subtitlesUrl);
    }

    public static String getVideoTypeStringFromEnum(VideoType videoType) {
        return videoType.name().toLowerCase(Locale.US);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getId() {
        return id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getName() {
        return name;
    }

    public String getSubtitlesUrl() {
        return subtitlesUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
