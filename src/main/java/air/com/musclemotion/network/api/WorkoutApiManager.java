package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.response.PlansWorkoutsResponse;
import air.com.musclemotion.network.api.retrofit.WorkoutApiInterface;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class WorkoutApiManager extends BaseApiManager<WorkoutApiInterface> {

    public WorkoutApiManager(Retrofit retrofit) {
        super(retrofit, WorkoutApiInterface.class);
    }

    /**
     * One page of the plans of a type, with their workouts. Pages start at 1; past the last one
     * the list is empty.
     */
    public Observable<PlansWorkoutsResponse> getPlansWorkouts(String type, int page, int pageSize) {
        return apiInterface.getPlansWorkouts(type, page, pageSize);
    }

    public Observable<PlansWorkoutsResponse> getPlan(String id) {
        return apiInterface.getPlan(id);
    }

    /**
     * The signed-in user's own copy of a plan, starting on startDate.
     */
    public Observable<PlansWorkoutsResponse> createPlan(String sourcePlanId, String startDate) {
        return apiInterface.createPlan(sourcePlanId, startDate);
    }
}
