/*
 * Holds a video record that Gson fills from the server's JSON, matching each private field to the
 * key named in its SerializedName annotation, and that Realm can store because it extends
 * RealmObject. There are no setters, so values come only from deserialization or from Realm. The
 * player reads the media URLs through the three overridden IVideoPlayerItem getters.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.interfaces.IVideoPlayerItem;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One video of an exercise (a stage done right, or a mistake), with its own audio, subtitles and
 * the text that explains it.
 */
public class Video extends RealmObject implements IVideoPlayerItem {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * The JSON key is video_url, but the field is assetUrl because that is the name the player
     * interface asks for in getAssetUrl.
     */
    @SerializedName("video_url")
    private String assetUrl;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("subtitles_url")
    private String subtitlesUrl;
    @SerializedName("thumbnail_url")
    private String thumbUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getAssetUrl() {
        return assetUrl;
    }

    @Override
    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public String getSubtitlesUrl() {
        return subtitlesUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
