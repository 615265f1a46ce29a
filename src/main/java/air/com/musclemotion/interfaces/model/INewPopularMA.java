package air.com.musclemotion.interfaces.model;

/**
 * The home feeds as stored in Realm by the precache.
 */
public interface INewPopularMA extends IBaseMA {
    /**
     * Loads the feed, and again each time it is stored anew.
     *
     * @param type "new" or "popular"
     */
    void loadNewPopular(String type);
}
