/*
 * Handles the signed-in account against the auth API: reading the user, changing the e-mail,
 * switching auto-renew, logging out and deleting the account. Each request is an Rx chain in the
 * model's composite disposable, run on io and delivered on the main thread. The static methods
 * take the model as their first argument to reach its API, its preferences and its presenter. A
 * profile or e-mail response without success and a body is wrapped in an HttpException and passed
 * to BaseAuthModel.reportAccountError. A completed log-out, a failed log-out and a successful
 * deletion all end in closeSession.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.response.AutoRenewResponse;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.model.IBaseProfileMA;
import air.com.musclemotion.interfaces.presenter.IBaseProfilePA;
import air.com.musclemotion.network.api.AuthApiManager;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The signed-in account: its e-mail and auto-renew state on the server, log-out and deletion.
 * Leaving the account wipes the session and the local database.
 */
public class BaseProfileModel extends BaseModel<IBaseProfilePA.MA> implements IBaseProfileMA {
    /**
     * Both injected fields are set by injector().inject(this) in the constructor and are null
     * before that call.
     */
    @Inject
    public AuthApiManager authApiManager;
    @Inject
    public SharedPreferences preferences;

    public BaseProfileModel(IBaseProfilePA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    public void loadProfile() {
        // defer builds the request only at subscription, which subscribeOn moves to the io thread.
        getCompositeDisposable().add(Observable.defer(new ModelCallable(this, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProfileConsumer(this, 2), new ProfileConsumer(this, 4)));
    }

    @Override
    public void changeEmail(String email) {
        // The e-mail is also given to the error consumer, so a retry can repeat the same change.
        getCompositeDisposable().add(Observable.defer(new ArgumentCallable(this, email, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProfileConsumer(this, 5), new ModelLoadErrorConsumer(this, email, 3)));
    }

    @Override
    public void setAutoRenew(boolean enabled) {
        // Either id is null when it was never stored. Both are sent to the server as they are.
        String subscriptionId = preferences.getString("sp_subscription_id", null);
        String accountId = preferences.getString("sp_account_id", null);
        // The success consumer gets both ids and a code chosen by enabled: 0 when switching on, 1
        // when switching off.
        getCompositeDisposable().add(authApiManager.setAutoRenew(enabled, subscriptionId, accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AutoRenewConsumer(this, subscriptionId, accountId, enabled ? 0 : 1), new ProfileConsumer(this, 4)));
    }

    @Override
    public void logout(Context context) {
        // Completable.defer creates the log-out call on subscription, on the io thread.
        getCompositeDisposable().add(Completable.defer(new ArgumentCallable(this, context, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelAction(this, 0), new ProfileConsumer(this, 0)));
    }

    @Override
    public void deleteAccount() {
        // A completed deletion closes the session. A failed one is reported with a retry that
        // deletes again.
        getCompositeDisposable().add(authApiManager.deleteAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelAction(this, 1), new ProfileConsumer(this, 1)));
    }

    /**
     * Session preferences and the whole database are cleared before the presenter is told, so it
     * only hears of the closed session once local account data is gone.
     */
    private void closeSession() {
        DrawerModel.clearSessionPreferences(preferences);
        App.getApp().clearFullDatabase();
        if (getPresenter() != null) {
            getPresenter().onSessionClosed();
        }
    }

    public static Observable<Response<LoginResponse>> getProfileRequest(BaseProfileModel model) {
        return model.authApiManager.getUser();
    }

    public static Observable<Response<LoginResponse>> getUpdateEmailRequest(BaseProfileModel model, String email) {
        return model.authApiManager.changeEmail(email);
    }

    public static Completable getLogoutRequest(BaseProfileModel model, Context context) {
        return model.authApiManager.logOut();
    }

    public static void onProfileResponse(BaseProfileModel model, Response<LoginResponse> response) {
        // A response counts only when it is successful and has a body. A successful response with
        // no body is reported like a failed one.
        if (response.isSuccessful() && response.body() != null) {
            if (model.getPresenter() != null) {
                model.getPresenter().onProfileLoaded(response.body());
            }
        } else {
            // Wrapping the response in an HttpException sends it down the same error path as a
            // thrown error, with the same reload retry.
            onProfileError(model, new HttpException(response));
        }
    }

    public static void onProfileError(BaseProfileModel model, Throwable throwable) {
        BaseAuthModel.reportAccountError(model, throwable, () -> {
            model.loadProfile();
            return null;
        });
    }

    /**
     * The server took the new e-mail: it replaces the stored one.
     */
    public static void onUpdateResponse(BaseProfileModel model, Response<LoginResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            String email = response.body().getEmail();
            // The e-mail stored is the one the server returned. The second action runs only after
            // the preference write, so the change is saved before it is announced.
            subscribeCompletable(model, Completable.fromAction(() -> model.preferences.edit().putString("email", email).apply())
                    .andThen(Completable.fromAction(new ModelStringAction(model, email, 0))));
        } else {
            // A rejected change is reported with no retry.
            BaseAuthModel.reportAccountError(model, new HttpException(response), null);
        }
    }

    public static void onProfileError(BaseProfileModel model, String email, Throwable throwable) {
        // This overload keeps the e-mail so that the retry repeats the change with the same
        // address.
        BaseAuthModel.reportAccountError(model, throwable, () -> {
            model.changeEmail(email);
            return null;
        });
    }

    public static void onEmailChanged(BaseProfileModel model, String email) {
        if (model.getPresenter() != null) {
            model.getPresenter().onEmailChanged(email);
        }
    }

    public static void subscribeCompletable(BaseProfileModel model, Completable completable) {
        // Adding the subscription to the composite disposable lets onDestroy cancel it. No
        // scheduler is set, so it runs on the calling thread. Errors go to handleError with no
        // retry.
        model.getCompositeDisposable().add(completable.subscribe(() -> {
        }, model::handleError));
    }

    public static void onAutoRenewEnabled(BaseProfileModel model, String subscriptionId, String accountId, AutoRenewResponse response) {
        if (model.getPresenter() != null) {
            // The presenter gets the state the server returned, which need not be the one
            // requested.
            model.getPresenter().onAutoRenewChanged(response.isAutoRenew());
        }
    }

    public static void onAutoRenewDisabled(BaseProfileModel model, String subscriptionId, String accountId, AutoRenewResponse response) {
        if (model.getPresenter() != null) {
            model.getPresenter().onAutoRenewChanged(response.isAutoRenew());
        }
    }

    public static void onLogoutComplete(BaseProfileModel model) {
        model.closeSession();
    }

    /**
     * The server may keep the session, but this device leaves it anyway.
     */
    public static void onLogoutError(BaseProfileModel model, Throwable throwable) {
        // The failure is only logged and never shown.
        Logger.e("BaseProfileModel", "logout", throwable);
        model.closeSession();
    }

    public static void onDeleteAccountComplete(BaseProfileModel model) {
        model.closeSession();
    }

    public static void onDeleteAccountError(BaseProfileModel model, Throwable throwable) {
        // The retry calls deleteAccount again, which starts a fresh request.
        BaseAuthModel.reportAccountError(model, throwable, () -> {
            model.deleteAccount();
            return null;
        });
    }
}
