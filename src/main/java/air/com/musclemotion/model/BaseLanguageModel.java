package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.interfaces.model.IBaseLanguageMA;
import air.com.musclemotion.interfaces.presenter.IBaseLanguagePA;
import air.com.musclemotion.network.api.AuthApiManager;
import air.com.musclemotion.utils.AppUtils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * The language picker's model: the chosen language lives in the "sp_language" preference, and a
 * signed-in user's choice is also sent to the server.
 */
public class BaseLanguageModel<T extends IBaseLanguagePA.MA> extends BaseModel<T> implements IBaseLanguageMA {
    public static final String LANGUAGE_KEY = "sp_language";

    public final SharedPreferences preferences;
    public final AuthApiManager authApiManager;

    /**
     * Takes the app's own instances: this generic base cannot be a Dagger injection target.
     */
    public BaseLanguageModel(T presenter) {
        super(presenter);
        preferences = App.getApp().getPreferences();
        authApiManager = App.getApp().getAuthApiManager();
    }

    /**
     * Stored first, so the choice holds even when the server cannot be told.
     */
    @Override
    public void saveLanguage(String languageCode) {
        getCompositeDisposable().add(Observable.fromCallable(() -> {
                    preferences.edit().putString(LANGUAGE_KEY, languageCode).apply();
                    return Completable.complete();
                })
                .flatMap(stored -> TextUtils.isEmpty(preferences.getString("sp_token", null))
                        ? Observable.just(stored)
                        : authApiManager.updateLanguage(languageCode).andThen(Observable.just(stored)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LanguageModelConsumer(this, 0), new LanguageModelConsumer(this, 1)));
    }

    /**
     * Answers on the main thread after the caller returns, so a screen may ask while it is still
     * being created.
     */
    @Override
    public void loadLanguage() {
        getCompositeDisposable().add(Observable.fromCallable((Callable<String>) new ModelCallable(this, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(language -> {
                    if (getPresenter() != null) {
                        getPresenter().onLanguageLoaded(language);
                    }
                }, this::handleError));
    }

    public static String getLanguagesRequest(BaseLanguageModel model) {
        return model.preferences.getString(LANGUAGE_KEY, AppUtils.getDefaultLanguage());
    }

    public static void onLanguageSaved(BaseLanguageModel model, Completable completable) {
        Logger.d("BaseLanguageModel", "language saved: " + model.preferences.getString(LANGUAGE_KEY, null));
    }

    /**
     * Only the server copy can fail; the stored choice is already in force.
     */
    public static void onLanguageSaveFailed(BaseLanguageModel model, Throwable throwable) {
        Logger.e("BaseLanguageModel", "saveLanguage", throwable);
    }
}
