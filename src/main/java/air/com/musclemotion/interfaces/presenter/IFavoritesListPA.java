package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.VideoItem;

import java.util.List;

/**
 * The presenter of a favorites list filtered by chapter, as its model sees it.
 */
public interface IFavoritesListPA {
    interface MA extends IBasePA.MA {
        void itemsSorted(List<VideoItem> videos, boolean updateView);
    }
}
