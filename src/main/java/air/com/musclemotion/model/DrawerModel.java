package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.interfaces.model.IDrawerBaseMA;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.network.api.AuthApiManager;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The drawer's log out: the server session ends, then the local session and data go and the app
 * starts again from its splash screen, which leads a signed-out user to the welcome screen.
 */
public class DrawerModel<T extends IBasePA.MA> extends BaseModel<T> implements IDrawerBaseMA {

    /**
     * The session keys; the server address, language, tutorial and rating choices stay.
     */
    private static final String[] SESSION_KEYS = {
            "sp_token", "sp_login", "email", "sp_premium", "sp_expiration_date", "sp_paid_status",
            "sp_subscription_id", "sp_account_id", "sp_fs_subscription_id", "sp_fs_account_id",
            "sp_ios_subscription", "sp_android_subscription", "sp_android_subscription_id",
            "sp_auth_is_playlist"
    };

    public DrawerModel(T presenter) {
        super(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void logout(Context context) {
        SharedPreferences preferences = App.getApp().preferences;
        getCompositeDisposable().add(Observable.defer(new ArgumentCallable(this, context, 4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelLoadErrorConsumer(this, preferences, 6),
                        new ModelLoadErrorConsumer(this, context, 7)));
    }

    /**
     * Guests have no server session to end.
     */
    public static ObservableSource<Completable> getDrawerRequest(DrawerModel model, Context context) {
        if (App.getApp().isGuest()) {
            return Observable.just(Completable.complete());
        }
        AuthApiManager authApiManager = App.getApp().authApiManager;
        return authApiManager.logOut().andThen(Observable.just(Completable.complete()));
    }

    public static void onDrawerSynced(DrawerModel model, SharedPreferences preferences, Completable completable) {
        clearSessionPreferences(preferences);
        App.getApp().clearFullDatabase();
        App.getApp().restartFromSplashScreen();
    }

    /**
     * The device is signed out even when the server could not be told.
     */
    public static void onDrawerError(DrawerModel model, Context context, Throwable throwable) {
        Logger.e("DrawerModel", "logout", throwable);
        onDrawerSynced(model, App.getApp().preferences, Completable.complete());
    }

    public static void clearSessionPreferences(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
