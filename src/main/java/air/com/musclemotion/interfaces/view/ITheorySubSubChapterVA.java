package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.VideoItem;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A theory sub-chapter screen: its videos and exercises, with their likes.
 */
public interface ITheorySubSubChapterVA extends IPullRefreshVA {
    void showInitialState();

    void displayItems(List<VideoItem> items);

    void refreshCurrentItems(List<VideoItem> items);

    @Nullable
    List<VideoItem> getCurrentItems();
}
