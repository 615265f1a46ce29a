package air.com.musclemotion.interfaces.model;

/**
 * The muscular anatomy screen's model: the chapters and the muscles of a chapter.
 */
public interface IMuscularAnatomyMA extends IDrawerBaseMA {
    void loadData();

    void loadMuscles(String chapterId);
}
