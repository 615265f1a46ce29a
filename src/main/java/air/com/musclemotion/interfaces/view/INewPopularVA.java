package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.VideoItem;

import java.util.List;

/**
 * The list of one home feed.
 */
public interface INewPopularVA extends IBaseVA {
    void showItems(List<VideoItem> items);
}
