/*
 * Realm-persisted video entry that Gson deserializes, keyed by a primary-key id and carrying
 * video, subtitle and audio URLs. ActionPlaneCJ keeps lists of these entries, and plain getters
 * and setters expose each field.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.AppHelpers;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ActionVideo extends RealmObject {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("subtitles_url")
    private String subtitlesUrl;

    @SerializedName("audio_url")
    private String audioUrl;

    public ActionVideo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSubtitlesUrl() {
        return subtitlesUrl;
    }

    public void setSubtitlesUrl(String subtitlesUrl) {
        this.subtitlesUrl = subtitlesUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public String toString() {
        // Only the id, video URL and subtitle URL appear here; the audio URL is left out of the
        // text.
        return AppHelpers.newBuilderWith("ActionVideo{")
                .append("id='").append(id).append('\'')
                .append(", videoUrl='").append(videoUrl).append('\'')
                .append(", subtitlesUrl='").append(subtitlesUrl).append('\'')
                .append('}')
                .toString();
    }
}
