/*
 * The screen triggers launch tracking and a version check, and the model reports a newer version
 * with its store URL.
 */
package air.com.musclemotion.interfaces.presenter;

/**
 * The home feed screen's presenter.
 */
public interface INewPopularScreenPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        void trackLaunch();

        void checkIsNewAppVersionAvailable();
    }

    interface MA extends IBasePA.MA {
        void newAppVersionAvailable(String storeUrl);
    }
}
