/*
 * Plain bean that Gson fills from the server's keys named in the SerializedName annotations. Every
 * field has a getter and setter, and no value is checked. Being Serializable, a whole item can be
 * put into a Bundle or Intent as one object.
 */
package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A liked video as the server stores it for the user: enough to list it in Favorites and play it
 * without loading its chapter.
 */
public class FavoriteItem implements Serializable {

    /**
     * Stored apart from videoId; nothing in this class ties the two ids together or requires them
     * to match.
     */
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("video_id")
    private String videoId;
    /**
     * Chapter and section are kept as the server's plain strings, with no check against known
     * values.
     */
    @SerializedName("chapter")
    private String chapter;
    @SerializedName("section")
    private String section;
    @SerializedName("name")
    private String name;
    @SerializedName("thumb_url")
    private String thumbUrl;
    /**
     * Playback links; with the short constructor they stay null until Gson or a setter fills them.
     */
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("subtitles_url")
    private String subtitlesUrl;

    /**
     * Lets Gson create the object before it fills the fields from JSON; every field starts as
     * null.
     */
    public FavoriteItem() {
    }

    /**
     * Builds an item from ids and labels only; thumbUrl, videoUrl, audioUrl and subtitlesUrl are
     * left null.
     */
    public FavoriteItem(String itemId, String videoId, String chapter, String section, String name) {
        this.itemId = itemId;
        this.videoId = videoId;
        this.chapter = chapter;
        this.section = section;
        this.name = name;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getSubtitlesUrl() {
        return subtitlesUrl;
    }

    public void setSubtitlesUrl(String subtitlesUrl) {
        this.subtitlesUrl = subtitlesUrl;
    }
}
