package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.VideoItem;

import java.util.List;

/**
 * A theory chapter screen: the sub-chapters of one chapter.
 */
public interface ITheorySubChapterVA extends IPullRefreshVA {
    void showItems(List<VideoItem> items);

    void refreshData();
}
