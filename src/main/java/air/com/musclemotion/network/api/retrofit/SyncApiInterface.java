package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.response.ServerUpdateData;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The content server's sync stamps, one per content key.
 */
public interface SyncApiInterface {

    @GET("sync")
    Observable<ServerUpdateData> checkSync();
}
