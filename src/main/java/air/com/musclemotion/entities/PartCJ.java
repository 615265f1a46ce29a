/*
 * Realm entity of one muscle part, filled by Gson from the keys in its annotations and read only
 * through getters. No setters exist, so its values come from the parser or from Realm.
 */
package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A part of a sub-muscle with its origin and insertion (texts, pictures and the origin video), its
 * actions and its videos.
 */
public class PartCJ extends RealmObject {
    /**
     * Primary key, so Realm keeps at most one part per id.
     */
    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Origin and insertion are texts; their pictures arrive as separate URLs in the two image
     * fields.
     */
    @SerializedName("origin")
    private String origin;

    @SerializedName("insertion")
    private String insertion;

    @SerializedName("origin_image_url")
    private String originImageUrl;

    @SerializedName("insertion_image_url")
    private String insertionImageUrl;

    /**
     * Only the origin has video, audio and subtitle links; the insertion has a picture alone.
     */
    @SerializedName("origin_video_url")
    private String originVideoUrl;

    @SerializedName("origin_audio_url")
    private String originAudioUrl;

    @SerializedName("origin_subtitles_url")
    private String originSubtitlesUrl;

    /**
     * Linked Realm lists; a missing key leaves them null, and getActions and getVideos return that
     * null unchanged.
     */
    @SerializedName("actions")
    private RealmList<ActionPlaneCJ> actions;

    @SerializedName("videos")
    private RealmList<ActionVideo> videos;

    public PartCJ() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getInsertion() {
        return insertion;
    }

    public String getOriginImageUrl() {
        return originImageUrl;
    }

    public String getInsertionImageUrl() {
        return insertionImageUrl;
    }

    public String getOriginVideoUrl() {
        return originVideoUrl;
    }

    public String getOriginAudioUrl() {
        return originAudioUrl;
    }

    public String getOriginSubtitlesUrl() {
        return originSubtitlesUrl;
    }

    public RealmList<ActionPlaneCJ> getActions() {
        return actions;
    }

    public RealmList<ActionVideo> getVideos() {
        return videos;
    }
}
