/*
 * Declares the exercise list, body-part list and single-exercise GET requests. All of them return
 * plain-typed Observables, so a non-2xx status arrives as an error.
 */
package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.response.BodyParts;
import air.com.musclemotion.entities.response.Exercise;
import air.com.musclemotion.entities.response.Exercises;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Exercises on the content server, under the paths of their sync keys.
 */
public interface ExercisesApiInterface {

    @GET("video_with_details/exercises")
    Observable<Exercises> getAllExercises();

    @GET("video_with_details/body_parts")
    Observable<BodyParts> getAllBodyParts();

    /**
     * id fills the path and must not be null. mode and language are query parameters.
     */
    @GET("video_with_details/exercises/{id}")
    Observable<Exercise> getExercise(@Path("id") String id, @Query("mode") String mode,
                                     @Query("language") String language);
}
