/*
 * Declares the workout plan requests: a paged list, one plan, and making a copy of a plan. Each
 * returns a PlansWorkoutsResponse.
 */
package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.response.PlansWorkoutsResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Workout plans on the content server.
 */
public interface WorkoutApiInterface {

    /**
     * page and page_size are primitive ints, so they are always sent. For example, page 2 with
     * size 20 adds page=2&page_size=20.
     */
    @GET("workouts/plans")
    Observable<PlansWorkoutsResponse> getPlansWorkouts(@Query("type") String type, @Query("page") int page,
                                                       @Query("page_size") int pageSize);

    @GET("workouts/plans/{id}")
    Observable<PlansWorkoutsResponse> getPlan(@Path("id") String id);

    /**
     * Both values travel as form fields. A null start date is left out of the form.
     */
    @FormUrlEncoded
    @POST("workouts/plans")
    Observable<PlansWorkoutsResponse> createPlan(@Field("source_plan_id") String sourcePlanId,
                                                 @Field("start_date") String startDate);
}
