package air.com.musclemotion.utils;

/**
 * A video screen whose navigation views (the toolbar's back arrow) are set up once its views exist.
 */
public interface VideoNavigationViewsManager {
    void configNavigationViews();
}
