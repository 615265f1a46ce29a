package air.com.musclemotion.interfaces.model;

/**
 * The home feed screen's model: launch tracking, the app version check and the drawer.
 */
public interface INewPopularScreenMA extends IDrawerBaseMA {
    void trackLaunch();

    void checkAppVersion(int installedVersionCode);
}
