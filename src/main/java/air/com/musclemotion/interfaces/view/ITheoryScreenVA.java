package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.VideoItem;

import java.util.List;

/**
 * A theory section screen: the chapters of its section.
 */
public interface ITheoryScreenVA extends IDrawerBaseVA {
    void showItems(List<VideoItem> items);
}
