package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.response.MuscleItemsEntity;
import air.com.musclemotion.entities.response.MuscularAssetsEntity;
import air.com.musclemotion.entities.response.SubMuscleEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The muscular anatomy on the content server: chapters, the sub-muscle index and one sub-muscle.
 */
public interface MuscularApiInterface {

    @GET("muscular/assets")
    Observable<MuscularAssetsEntity> getAssets();

    @GET("muscular/submuscles")
    Observable<MuscleItemsEntity> getSubMuscles();

    /**
     * senderDeeplinkId is sent only for a deeplink; Retrofit leaves a null query out.
     */
    @GET("muscular/submuscles/{id}")
    Observable<SubMuscleEntity> getSubMuscle(@Path("id") String id, @Query("sender_id") String senderDeeplinkId);
}
