package air.com.musclemotion.entities;

/**
 * A search result: a content item with the search chapter it was found in (2 sub-muscles,
 * 3 bones and joints, 7 asanas, 8 myofascial, 6 therapeutic asanas).
 */
public class SearchVideoItem extends VideoItem {
    private final int chapterId;

    public SearchVideoItem(int chapterId, String id, String title, String thumbUrl) {
        super(id, id, title, null, null, false, 0, thumbUrl);
        this.chapterId = chapterId;
    }

    /**
     * A theory list item found by the search, opened as the theory screens open it.
     */
    public static SearchVideoItem fromSubItem(int chapterId, SubItem subItem) {
        VideoItem source = subItem.toVideoItem();
        SearchVideoItem item = new SearchVideoItem(chapterId, source.getId(), source.getTitle(), source.getThumbUrl());
        item.setType(source.getType());
        item.setSubType(source.getSubType());
        item.setComingsoon(source.isComingsoon());
        item.setPaid(source.isPaid());
        item.setLiked(source.isLiked());
        item.setAssetUrl(source.getAssetUrl());
        item.setAudioUrl(source.getAudioUrl());
        item.setSubtitlesUrl(source.getSubtitlesUrl());
        item.setVideoChapter(source.getVideoChapter());
        item.setSection(source.getSection());
        item.setTheoryId(source.getTheoryId());
        return item;
    }

    public int getChapterId() {
        return chapterId;
    }

    public boolean isExercise() {
        return SubItem.TYPE_EXERCISE.equals(getSubType());
    }
}
