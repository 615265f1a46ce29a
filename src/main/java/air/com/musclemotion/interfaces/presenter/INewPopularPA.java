package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.VideoItem;

import java.util.List;

/**
 * The presenter of one home feed list.
 */
public interface INewPopularPA {

    interface VA extends IBasePA.VA {
        /**
         * @param feedType 0 "new", any other value "popular"
         */
        void loadFeed(int feedType);
    }

    interface MA extends IBasePA.MA {
        void feedLoaded(List<VideoItem> items);
    }
}
