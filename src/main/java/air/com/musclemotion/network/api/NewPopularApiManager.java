/*
 * Wraps NewPopularApiInterface, which is created once in the constructor. It returns the news feed
 * and app version Observables unchanged.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.response.AppVersion;
import air.com.musclemotion.entities.response.NewsItems;
import air.com.musclemotion.network.api.retrofit.NewPopularApiInterface;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class NewPopularApiManager extends BaseApiManager<NewPopularApiInterface> {

    public NewPopularApiManager(Retrofit retrofit) {
        super(retrofit, NewPopularApiInterface.class);
    }

    /**
     * @param type "new" or "popular"
     */
    public Observable<NewsItems> getNews(String type) {
        return apiInterface.getNews(type);
    }

    /**
     * This request does not depend on the news type and is a separate one, so it can run alongside
     * getNews.
     */
    public Observable<AppVersion> getAppVersion() {
        return apiInterface.getAppVersion();
    }
}
