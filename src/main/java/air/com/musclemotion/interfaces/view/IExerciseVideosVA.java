package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.Video;

import java.util.List;

/**
 * A page of the exercise player that plays one list of its videos (the stages or the mistakes).
 */
public interface IExerciseVideosVA extends IBaseVA, IBaseExercisesVideosVA {
    /**
     * Which list the page plays: "correct" or "mistake".
     */
    String getVideosType();

    void showVideos(List<Video> videos, int position);

    void showEmptyView();
}
