/*
 * Realm entity filled by Gson and turned on demand into two other shapes: a VideoItem for list
 * rows and a VideoData for playback. Both conversions copy field values into a new object and use
 * the item id as the video id as well, so a later change to this object does not reach a row or
 * VideoData that was already built.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.model.VideoData;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One item of a theory sub-chapter: a theory video ("theory") or an exercise ("exercise"). The
 * server marks the items the signed-in user likes; "coming soon" items cannot be opened yet.
 */
public class SubItem extends RealmObject {
    /**
     * Values of the type field; any other value, null included, takes the theory path in
     * toVideoItem.
     */
    public static final String TYPE_THEORY = "theory";
    public static final String TYPE_EXERCISE = "exercise";

    @PrimaryKey
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("section")
    private String section;
    @SerializedName("comingsoon")
    private boolean comingsoon;
    @SerializedName("is_paid")
    private boolean isPaid;
    /**
     * Set per user by the server; setLiked changes only this object's stored value.
     */
    @SerializedName("liked")
    private boolean liked;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("subtitles_url")
    private String subtitlesUrl;
    @SerializedName("thumbnail_image_url")
    private String thumbUrl;

    public SubItem() {
    }

    /**
     * The row the theory lists show: the item id is both the video's and the content item's id.
     */
    public VideoItem toVideoItem() {
        // The number depends only on whether type equals the exercise constant: "exercise" gives
        // 2, while "theory" or null gives 0. equals is called on the constant, so a null type does
        // not throw.
        VideoItem item = new VideoItem(id, id, name, null, null, liked, TYPE_EXERCISE.equals(type) ? 2 : 0, thumbUrl);
        // The raw type is kept as the sub-type, which SearchVideoItem.isExercise compares with
        // TYPE_EXERCISE.
        item.setSubType(type);
        item.setComingsoon(comingsoon);
        item.setPaid(isPaid);
        item.setAssetUrl(videoUrl);
        item.setAudioUrl(audioUrl);
        item.setSubtitlesUrl(subtitlesUrl);
        // The chapter is "exercise" only for the exact exercise type; anything else, null
        // included, becomes "theory".
        item.setVideoChapter(TYPE_EXERCISE.equals(type) ? "exercise" : "theory");
        item.setSection(section);
        item.setTheoryId(id);
        return item;
    }

    public VideoData toVideoData() {
        // The id fills the video id slot here and the item id next; the video type is set to
        // THEORY whatever this item's type is.
        VideoData videoData = new VideoData(videoUrl, id, audioUrl, name, subtitlesUrl);
        videoData.setItemId(id);
        videoData.setVideoType(VideoData.getVideoTypeStringFromEnum(VideoData.VideoType.THEORY));
        return videoData;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public boolean isComingsoon() {
        return comingsoon;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getSubtitlesUrl() {
        return subtitlesUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
