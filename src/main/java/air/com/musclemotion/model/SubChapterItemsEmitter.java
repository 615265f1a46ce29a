package air.com.musclemotion.model;

import air.com.musclemotion.entities.SubCategory;
import air.com.musclemotion.entities.VideoItem;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a chapter's sub-chapters into the rows of the chapter screen.
 */
public final class SubChapterItemsEmitter {

    /**
     * Each row opens the sub-chapter's items; key is the section the chapter belongs to.
     */
    @SuppressWarnings("unchecked")
    public static void emitSubChapters(String key, List list, ObservableEmitter emitter) {
        List<VideoItem> items = new ArrayList<>();
        for (SubCategory subCategory : (List<SubCategory>) list) {
            VideoItem item = new VideoItem(subCategory.getId(), subCategory.getId(), subCategory.getName(), null, null,
                    false, 0, null);
            item.setSubType("subcategory");
            item.setSection(key);
            items.add(item);
        }
        emitter.onNext(items);
        emitter.onComplete();
    }
}
