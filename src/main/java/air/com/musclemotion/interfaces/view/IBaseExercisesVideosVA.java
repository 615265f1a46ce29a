package air.com.musclemotion.interfaces.view;

/**
 * A parent fragment that pages through videos: only the page on front may play.
 */
public interface IBaseExercisesVideosVA {
    boolean isPageOnFront(String videoUrl);
}
