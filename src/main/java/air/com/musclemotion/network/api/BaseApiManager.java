package air.com.musclemotion.network.api;

import retrofit2.Retrofit;

/**
 * Base of the API managers: each one wraps the Retrofit interface of its part of the server.
 */
public abstract class BaseApiManager<T> {
    protected final T apiInterface;

    public BaseApiManager(Retrofit retrofit, Class<T> apiClass) {
        this.apiInterface = retrofit.create(apiClass);
    }
}
