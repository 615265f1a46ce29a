/*
 * With pull-to-refresh, the screen loads a part by id and reports image and origin-video taps, and
 * the model returns the part.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.PartCJ;

/**
 * The origin and insertion page's presenter.
 */
public interface IOriginInsertionPA {

    interface VA extends IPullToRefreshPA.VA {
        void loadPart(String partId);

        void onImageClicked();

        void onOriginVideoClicked();
    }

    interface MA extends IPullToRefreshPA.MA {
        void partLoaded(PartCJ part);
    }
}
