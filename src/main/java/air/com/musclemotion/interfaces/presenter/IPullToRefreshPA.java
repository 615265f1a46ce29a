package air.com.musclemotion.interfaces.presenter;

/**
 * The pull-to-refresh presenter as its screen and its model see it.
 */
public interface IPullToRefreshPA {

    interface VA extends IBasePA.VA {
        void pullToRefresh();
    }

    interface MA extends IBasePA.MA {
        void syncFinished();

        void errorSync();
    }
}
