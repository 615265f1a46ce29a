/*
 * Holds one list row as a mutable bean that is Serializable, so Java serialization can write out
 * the whole row, every field included. Screens fill it through the eight-argument constructor or
 * the setters. getVideoData then turns its id, itemId, title and three media URLs into what the
 * player takes. No field is checked or defaulted here, so each getter returns whatever was last
 * set, or null, false or 0.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.model.VideoData;

import java.io.Serializable;

/**
 * One row of the video lists (theory, favorites, downloads, new and popular). The type tells the
 * screens how to open it; videoChapter and section say where the item lives in the content.
 */
public class VideoItem implements Serializable {
    private String id;
    private String itemId;
    private String title;
    private String subtitle;
    private String description;
    private boolean liked;
    private int type;
    private String thumbUrl;
    private String assetUrl;
    private String audioUrl;
    private String subtitlesUrl;
    private String videoChapter;
    private String section;
    private String theoryId;
    private String mmplanId;
    private String subType;
    private boolean comingsoon;
    private boolean isPaid;

    /**
     * Leaves every field null, false or 0, for callers that fill the item through the setters.
     */
    public VideoItem() {
    }

    /**
     * Sets only the listing fields. The asset, audio and subtitles URLs, chapter, section, theory
     * and plan ids, subType and both flags stay at their defaults. On an item built only this way,
     * getVideoData therefore passes null for all three URLs.
     */
    public VideoItem(String id, String itemId, String title, String subtitle, String description,
                     boolean liked, int type, String thumbUrl) {
        this.id = id;
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.liked = liked;
        this.type = type;
        this.thumbUrl = thumbUrl;
    }

    /**
     * What the video screen plays for this item.
     */
    public VideoData getVideoData() {
        // Builds a fresh VideoData on each call, passing assetUrl, id, audioUrl, title and
        // subtitlesUrl in that order. itemId is not a constructor argument, so it is set
        // afterwards. Later setter calls on this item replace its own references only, so a
        // VideoData already returned keeps the old values.
        VideoData videoData = new VideoData(assetUrl, id, audioUrl, title, subtitlesUrl);
        videoData.setItemId(itemId);
        return videoData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getAssetUrl() {
        return assetUrl;
    }

    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;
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

    public String getVideoChapter() {
        return videoChapter;
    }

    public void setVideoChapter(String videoChapter) {
        this.videoChapter = videoChapter;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTheoryId() {
        return theoryId;
    }

    public void setTheoryId(String theoryId) {
        this.theoryId = theoryId;
    }

    public String getMmplanId() {
        return mmplanId;
    }

    public void setMmplanId(String mmplanId) {
        this.mmplanId = mmplanId;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public boolean isComingsoon() {
        return comingsoon;
    }

    public void setComingsoon(boolean comingsoon) {
        this.comingsoon = comingsoon;
    }

    public boolean isPaid() {
        return isPaid;
    }

    /**
     * The parameter is named paid and the field isPaid, so the assignment needs no this prefix.
     */
    public void setPaid(boolean paid) {
        isPaid = paid;
    }
}
