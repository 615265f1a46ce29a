/*
 * Persists one download record in Realm; the no-argument constructor leaves every field empty and
 * the setters fill it in. Because id is the primary key, Realm holds at most one record per id, so
 * a second download started from the same page maps to the same key. Nothing here reads or writes
 * the cached files; the URL fields only name them.
 */
package air.com.musclemotion.entities.downloads;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A video the user downloaded for offline use. The files themselves live in the cache directory,
 * keyed by their URLs; this record is what My Downloads lists. It survives logout.
 */
public class Download extends RealmObject {

    /**
     * The item id of the video page the download was started from.
     */
    @PrimaryKey
    private String id;
    private String name;
    /**
     * videoId is a plain field, not the primary key, so several records may share one videoId.
     */
    private String videoId;
    private String chapter;
    private String section;
    private String videoType;
    private String thumbUrl;
    private String videoUrl;
    private String audioUrl;
    private String subtitlesUrl;
    /**
     * createdAt stays 0 until setCreatedAt runs; its unit is whatever the caller stores.
     */
    private long createdAt;

    /**
     * Realm needs this public no-argument constructor to build instances.
     */
    public Download() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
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

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
