/*
 * Forwards the favorites requests to a FavoritesApiInterface proxy that the constructor makes
 * once, and returns each Observable unchanged.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.response.FavoritesListData;
import air.com.musclemotion.network.api.retrofit.FavoritesApiInterface;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FavoritesApiManager extends BaseApiManager<FavoritesApiInterface> {

    public FavoritesApiManager(Retrofit retrofit) {
        super(retrofit, FavoritesApiInterface.class);
    }

    public Observable<FavoritesListData> getFavorites() {
        return apiInterface.getFavorites();
    }

    /**
     * The result is wrapped in Response, so a non-2xx answer reaches the subscriber as a Response
     * to check with isSuccessful() rather than as an error.
     */
    public Observable<Response<FavoriteItem>> addFavorite(FavoriteItem favoriteItem) {
        return apiInterface.addFavorite(favoriteItem);
    }

    /**
     * The body is Void, so only the status of the Response shows whether the item was removed.
     */
    public Observable<Response<Void>> removeFavorite(String itemId) {
        return apiInterface.removeFavorite(itemId);
    }
}
