package air.com.musclemotion.interfaces.model;

/**
 * What every model offers its presenter.
 */
public interface IBaseMA {
    void onDestroy();
}
