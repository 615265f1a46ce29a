package air.com.musclemotion.interfaces.model;

/**
 * The muscular chapter viewer's model: the chapter asset and its video.
 */
public interface IMuscularMA extends IBaseMA {
    void loadMuscle(String id);

    /**
     * The id of the sub-muscle whose name holds the given area name, or null.
     */
    String findMuscleId(String areaName);
}
