/*
 * Dagger module that supplies the one App instance, both as App and as Context, and one
 * SharedPreferences file opened from it, all scoped as singletons.
 */
package air.com.musclemotion.common;

import air.com.musclemotion.App;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application, its context and the app's preferences.
 */
@Module
public class AppModule {
    public static final String PREFERENCES_NAME = "musclemotion_preferences";
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public App provideApp() {
        return app;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return app;
    }

    @Provides
    @Singleton
    public SharedPreferences providePreferences() {
        // Every injection site gets the same private file, named by PREFERENCES_NAME.
        return app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
