package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.response.AppVersion;
import air.com.musclemotion.entities.response.NewsItems;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The home feed: "news/new" and "news/popular", and the newest app version the home screen
 * offers.
 */
public interface NewPopularApiInterface {

    @GET("news/{type}")
    Observable<NewsItems> getNews(@Path("type") String type);

    @GET("app_version")
    Observable<AppVersion> getAppVersion();
}
