package air.com.musclemotion.interfaces.model;

/**
 * The splash model: syncs user, content and settings, then decides where a start lands.
 */
public interface ISplashMA extends IBaseMA {
    void startSync();

    /**
     * Routes a start without a deep link: tutorial on first launch, home with a session or as a
     * guest, welcome otherwise.
     */
    void checkTutorial();

    /**
     * Called by the positive-experience config loader when the settings have been read (or could
     * not be).
     */
    void positiveExperiencesManagerLoaded();
}
