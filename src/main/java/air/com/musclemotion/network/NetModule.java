/*
 * Dagger module that builds one shared network stack. It provides a Gson, an OkHttpClient whose
 * interceptor rewrites every request through routeRequest, a Retrofit on top of both, and one API
 * manager per service on that Retrofit. The Retrofit base URL stays at the default server, and the
 * target server is chosen per request from the preferences, so nothing is rebuilt when the server
 * preference changes.
 */
package air.com.musclemotion.network;

import air.com.musclemotion.network.api.AuthApiManager;
import air.com.musclemotion.network.api.BookApiManager;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.network.api.TheoryApiManager;
import air.com.musclemotion.network.api.ExercisesApiManager;
import air.com.musclemotion.network.api.WorkoutApiManager;
import air.com.musclemotion.network.api.FavoritesApiManager;
import air.com.musclemotion.network.api.FoldersApiManager;
import air.com.musclemotion.network.api.NewPopularApiManager;
import air.com.musclemotion.network.api.SyncApiManager;
import air.com.musclemotion.network.api.MuscularApiManager;
import air.com.musclemotion.network.api.SkeletalApiManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on OkHttp against the content server. Every request goes to the "sp_server" preference
 * in force at the time of the call and carries the "sp_token" session when there is one.
 */
@Module
public class NetModule {
    /**
     * The token is sent as stored, with no scheme prefix added.
     */
    public static final String TOKEN_HEADER = "Authorization";

    @Provides
    @Singleton
    public Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(SharedPreferences preferences) {
        // The interceptor keeps the injected preferences and reads them on each request, not once
        // when the client is built.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(routeRequest(chain.request(), preferences)))
                .build();
    }

    /**
     * Points a request built against the base URL at the current server and adds the session
     * token. Absolute URLs to other hosts (files) keep their host.
     */
    static Request routeRequest(Request request, SharedPreferences preferences) {
        Request.Builder builder = request.newBuilder();
        HttpUrl server = HttpUrl.parse(NetworkConstants.getServerUrl(preferences));
        HttpUrl base = HttpUrl.parse(NetworkConstants.getDefaultServerUrl());
        HttpUrl url = request.url();
        // If either URL fails to parse, HttpUrl.parse gives null and the request keeps its URL;
        // requests to other hosts are never rewritten.
        if (server != null && base != null && url.host().equals(base.host())) {
            builder.url(url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build());
        }
        // A missing or empty token adds no header. header() replaces any Authorization value the
        // call already set.
        String token = preferences.getString("sp_token", null);
        if (!TextUtils.isEmpty(token)) {
            builder.header(TOKEN_HEADER, token);
        }
        return builder.build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        // The base URL only fixes the host that routeRequest recognises. The RxJava2 call adapter
        // lets the API interfaces return Observable and Completable.
        return new Retrofit.Builder()
                .baseUrl(NetworkConstants.getDefaultServerUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public NetworkConnectionManager provideNetworkConnectionManager(Context context) {
        return new NetworkConnectionManager(context);
    }

    @Provides
    @Singleton
    public ContentApiManager provideContentApiManager(Retrofit retrofit) {
        // Each API manager below gets this same singleton Retrofit, and so the same client,
        // routing and token header.
        return new ContentApiManager(retrofit);
    }

    @Provides
    @Singleton
    public FavoritesApiManager provideFavoritesApiManager(Retrofit retrofit) {
        return new FavoritesApiManager(retrofit);
    }

    @Provides
    @Singleton
    public FoldersApiManager provideFoldersApiManager(Retrofit retrofit) {
        return new FoldersApiManager(retrofit);
    }

    @Provides
    @Singleton
    public BookApiManager provideBookApiManager(Retrofit retrofit) {
        return new BookApiManager(retrofit);
    }

    @Provides
    @Singleton
    public MuscularApiManager provideMuscularApiManager(Retrofit retrofit) {
        return new MuscularApiManager(retrofit);
    }

    @Provides
    @Singleton
    public SkeletalApiManager provideSkeletalApiManager(Retrofit retrofit) {
        return new SkeletalApiManager(retrofit);
    }

    @Provides
    @Singleton
    public SyncApiManager provideSyncApiManager(Retrofit retrofit) {
        return new SyncApiManager(retrofit);
    }

    @Provides
    @Singleton
    public NewPopularApiManager provideNewPopularApiManager(Retrofit retrofit) {
        return new NewPopularApiManager(retrofit);
    }

    @Provides
    @Singleton
    public ExercisesApiManager provideExercisesApiManager(Retrofit retrofit) {
        return new ExercisesApiManager(retrofit);
    }

    @Provides
    @Singleton
    public WorkoutApiManager provideWorkoutApiManager(Retrofit retrofit) {
        return new WorkoutApiManager(retrofit);
    }

    @Provides
    @Singleton
    public TheoryApiManager provideTheoryApiManager(Retrofit retrofit) {
        return new TheoryApiManager(retrofit);
    }

    @Provides
    @Singleton
    public AuthApiManager provideAuthApiManager(Retrofit retrofit) {
        return new AuthApiManager(retrofit);
    }
}
