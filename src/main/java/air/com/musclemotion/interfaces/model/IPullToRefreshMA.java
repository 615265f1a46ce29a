package air.com.musclemotion.interfaces.model;

/**
 * A model whose screen can be pulled to re-sync with the server.
 */
public interface IPullToRefreshMA extends IBaseMA {
    void refreshCacheFromServer();
}
