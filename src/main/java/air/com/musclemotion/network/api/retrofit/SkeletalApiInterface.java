/*
 * Declares the skeletal GET requests. Only getBone wraps its result in Response; the others
 * deliver a non-2xx status as an error.
 */
package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.AssetBoneCJ;
import air.com.musclemotion.entities.response.BonesJointsEntity;
import air.com.musclemotion.entities.response.BonesSubJoints;
import air.com.musclemotion.entities.response.SkeletalAssetsEntity;
import air.com.musclemotion.entities.response.SubJointsResponse;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The skeletal anatomy on the content server: chapters, the bones and joints indexes, one bone
 * and one sub joint.
 */
public interface SkeletalApiInterface {

    @GET("skeletal/assets")
    Observable<SkeletalAssetsEntity> getAssets();

    @GET("skeletal/bones")
    Observable<BonesJointsEntity> getBones();

    @GET("skeletal/subjoints")
    Observable<BonesSubJoints> getSubJoints();

    /**
     * The Response wrapper lets the caller read the status and error body of a failed bone lookup.
     */
    @GET("skeletal/bones/{id}")
    Observable<Response<AssetBoneCJ>> getBone(@Path("id") String id);

    /**
     * sender_id is a query parameter. Retrofit leaves it out when the value is null, while id
     * fills the path and must be set.
     */
    @GET("skeletal/subjoints/{id}")
    Observable<SubJointsResponse> getSubJoint(@Path("id") String id, @Query("sender_id") String senderDeeplinkId);
}
