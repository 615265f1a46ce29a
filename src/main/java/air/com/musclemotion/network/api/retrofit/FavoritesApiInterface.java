/*
 * Declares the favorites list, add and remove requests on the server.
 */
package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.response.FavoritesListData;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The signed-in user's favorites on the content server.
 */
public interface FavoritesApiInterface {

    @GET("favorites")
    Observable<FavoritesListData> getFavorites();

    /**
     * The FavoriteItem is serialized as the request body by the Retrofit converter.
     */
    @POST("favorites")
    Observable<Response<FavoriteItem>> addFavorite(@Body FavoriteItem favoriteItem);

    /**
     * itemId fills the path, so it must not be null.
     */
    @DELETE("favorites/{item_id}")
    Observable<Response<Void>> removeFavorite(@Path("item_id") String itemId);
}
