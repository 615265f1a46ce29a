/*
 * Forwards exercise and body-part requests to an ExercisesApiInterface proxy that the constructor
 * creates once. Each method returns the interface's Observable as it is, with no threading,
 * caching or error handling added, so subscribers choose the scheduler and handle failures.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.response.BodyParts;
import air.com.musclemotion.entities.response.Exercise;
import air.com.musclemotion.entities.response.Exercises;
import air.com.musclemotion.network.api.retrofit.ExercisesApiInterface;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class ExercisesApiManager extends BaseApiManager<ExercisesApiInterface> {

    public ExercisesApiManager(Retrofit retrofit) {
        super(retrofit, ExercisesApiInterface.class);
    }

    public Observable<Exercises> getAllExercises() {
        return apiInterface.getAllExercises();
    }

    public Observable<BodyParts> getAllBodyParts() {
        return apiInterface.getAllBodyParts();
    }

    /**
     * A null mode or language is left out of the request, and the server answers with its default.
     */
    public Observable<Exercise> getExercise(String videoId, @Nullable String nameId, @Nullable String language) {
        // nameId is sent as the "mode" query parameter, which is the second argument of
        // getExercise. videoId fills the path, so it must not be null.
        return apiInterface.getExercise(videoId, nameId, language);
    }
}
