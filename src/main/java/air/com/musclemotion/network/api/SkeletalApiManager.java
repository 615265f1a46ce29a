/*
 * Forwards the skeletal anatomy requests to a SkeletalApiInterface proxy that the constructor
 * builds once. Each method returns the interface's Observable unchanged, and subscribers pick the
 * thread and handle failures.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.AssetBoneCJ;
import air.com.musclemotion.entities.response.BonesJointsEntity;
import air.com.musclemotion.entities.response.BonesSubJoints;
import air.com.musclemotion.entities.response.SkeletalAssetsEntity;
import air.com.musclemotion.entities.response.SubJointsResponse;
import air.com.musclemotion.network.api.retrofit.SkeletalApiInterface;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SkeletalApiManager extends BaseApiManager<SkeletalApiInterface> {

    public SkeletalApiManager(Retrofit retrofit) {
        super(retrofit, SkeletalApiInterface.class);
    }

    public Observable<SkeletalAssetsEntity> getAssets() {
        return apiInterface.getAssets();
    }

    public Observable<BonesJointsEntity> getBones() {
        return apiInterface.getBones();
    }

    public Observable<BonesSubJoints> getSubJoints() {
        return apiInterface.getSubJoints();
    }

    /**
     * This is the only call here wrapped in Response. A non-2xx status therefore reaches the
     * subscriber as a Response with no body, not as an error, so callers must check isSuccessful()
     * before reading the bone.
     */
    public Observable<Response<AssetBoneCJ>> getBone(String id) {
        return apiInterface.getBone(id);
    }

    /**
     * id goes into the path and must be non-null. senderDeeplinkId becomes the sender_id query
     * value.
     */
    public Observable<SubJointsResponse> getSubJoint(String id, String senderDeeplinkId) {
        return apiInterface.getSubJoint(id, senderDeeplinkId);
    }
}
