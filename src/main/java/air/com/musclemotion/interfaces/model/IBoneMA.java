package air.com.musclemotion.interfaces.model;

/**
 * The single bone screen's model.
 */
public interface IBoneMA extends IBaseMA {
    void loadBone(String id);
}
