/*
 * Forwards the muscular anatomy requests to a MuscularApiInterface proxy that the constructor
 * builds once. No threading or error handling is added, and each Observable is returned as the
 * interface gives it.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.response.MuscleItemsEntity;
import air.com.musclemotion.entities.response.MuscularAssetsEntity;
import air.com.musclemotion.entities.response.SubMuscleEntity;
import air.com.musclemotion.network.api.retrofit.MuscularApiInterface;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class MuscularApiManager extends BaseApiManager<MuscularApiInterface> {

    public MuscularApiManager(Retrofit retrofit) {
        super(retrofit, MuscularApiInterface.class);
    }

    public Observable<MuscularAssetsEntity> getAssets() {
        return apiInterface.getAssets();
    }

    public Observable<MuscleItemsEntity> getSubMuscles() {
        return apiInterface.getSubMuscles();
    }

    /**
     * id fills the URL path. senderDeeplinkId becomes the sender_id query parameter and is passed
     * through without any check.
     */
    public Observable<SubMuscleEntity> getSubMuscle(String id, String senderDeeplinkId) {
        return apiInterface.getSubMuscle(id, senderDeeplinkId);
    }
}
