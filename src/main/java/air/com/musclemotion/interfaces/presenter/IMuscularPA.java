/*
 * The screen reports its creation and taps on named areas, and the model answers with a video URI
 * and the asset it belongs to.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.AssetCJ;

import android.net.Uri;

/**
 * The muscular chapter viewer's presenter.
 */
public interface IMuscularPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        void onAreaClicked(String areaName);
    }

    interface MA extends IBasePA.MA {
        void onMuscleLoaded(Uri videoUri, AssetCJ asset);
    }
}
