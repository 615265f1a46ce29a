package air.com.musclemotion.interfaces.model;

import androidx.annotation.Nullable;

public interface IExerciseMA extends IBaseMA {
    void release();

    void checkInternetConnection(String tag);

    /**
     * videoId is the exercise's id, tag the video to open on, exerciseId the mode (section) it is
     * stored under.
     */
    void loadExercise(String videoId, String tag, String exerciseId, @Nullable String language);

    void trackMistakeVideo(String lastEventLabel);

    void trackExerciseVideo(String videoId);
}
