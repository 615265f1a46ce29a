/*
 * Signs accounts up and in by e-mail, after asking whether the e-mail is registered, or by
 * Facebook, and stores an accepted answer in the preferences. Instance methods build each request
 * lazily, run it on the io scheduler, deliver on the main thread and add it to the composite
 * disposable. Static methods that take the model as a parameter do the single steps: the
 * registered-check, the sign-up or log-in call, saving the session, and mapping failures to
 * AppError. authTag is set for each request and read when its answer arrives.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.model.IBaseAuthMA;
import air.com.musclemotion.interfaces.presenter.IBaseAuthPA;
import air.com.musclemotion.utils.AppUtils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.GraphResponse;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Signing in and up against the server, by e-mail and password or by a Facebook account (its
 * user id as accountId, its token as password). A successful answer becomes the stored session.
 */
public abstract class BaseAuthModel<T extends IBaseAuthPA.MA> extends BaseLanguageModel<T> implements IBaseAuthMA {
    /**
     * Tags carried with an auth result; onAuthResponse labels TAG_FACEBOOK as "facebook" and any
     * other tag as "email".
     */
    public static final String TAG_EMAIL = "auth_log_pass";
    public static final String TAG_FACEBOOK = "auth_facebook";

    /**
     * Path of the latest register or authorize call. It is read when an answer arrives, so with
     * two requests in flight both answers carry the later call's tag.
     */
    private String authTag = TAG_EMAIL;

    public BaseAuthModel(T presenter) {
        super(presenter);
    }

    /**
     * The session is saved: tell the screen.
     */
    protected abstract void onAuthSaved(LoginResponse loginResponse, String tag);

    /**
     * signUp only changes the codes given to the helper objects: query 0 or 1, result 0 or 3,
     * error 1 or 2.
     */
    @Override
    public void checkAccount(String email, String password, boolean signUp) {
        // defer builds the request at subscription, which subscribeOn puts on an io thread; the
        // consumers run on the main thread.
        getCompositeDisposable().add(Observable.defer(new AuthQueryCallable(this, email, password, TAG_EMAIL, signUp ? 0 : 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthResultConsumer(this, email, password, TAG_EMAIL, signUp ? 0 : 3),
                        new AuthResultConsumer(this, email, password, TAG_EMAIL, signUp ? 1 : 2)));
    }

    @Override
    public void facebookAuth(String facebookUserId, String facebookToken, boolean signUp) {
        if (signUp) {
            registerAccount(facebookUserId, null, facebookToken, false);
        } else {
            authorizeAccount(facebookUserId, null, facebookToken, false);
        }
    }

    /**
     * Differs from authorizeAccount only in using code 0 instead of 1 for the request and error
     * helpers.
     */
    protected void registerAccount(String accountId, String email, String password, boolean careVerificationEmail) {
        // Set before the request starts; a Facebook call always has a non-null accountId.
        authTag = accountId != null ? TAG_FACEBOOK : TAG_EMAIL;
        getCompositeDisposable().add(Observable.defer(new AuthCallable(this, accountId, email, password, careVerificationEmail, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthResponseConsumer(this, 0),
                        new AuthErrorConsumer(this, accountId, email, password, careVerificationEmail, 0)));
    }

    protected void authorizeAccount(String accountId, String email, String password, boolean careVerificationEmail) {
        authTag = accountId != null ? TAG_FACEBOOK : TAG_EMAIL;
        getCompositeDisposable().add(Observable.defer(new AuthCallable(this, accountId, email, password, careVerificationEmail, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthResponseConsumer(this, 0),
                        new AuthErrorConsumer(this, accountId, email, password, careVerificationEmail, 1)));
    }

    /**
     * Turns a server answer into the session: a refused answer ends in onAuthResponseFailed with
     * the server's message.
     */
    protected void handleAuthResponse(Response<LoginResponse> response, String tag) {
        // The LoginCallable runs on io; the success consumer gets the body and the failure
        // consumer the whole response, both with the same tag.
        getCompositeDisposable().add(Observable.fromCallable(new LoginCallable(this, response, tag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthCompletableConsumer(this, response.body(), tag, 0),
                        new AuthCompletableConsumer(this, response, tag, 1)));
    }

    /**
     * Both only ask whether the e-mail is registered; password and tag are not sent.
     */
    public static Observable<Boolean> signUpRequest(BaseAuthModel model, String email, String password, String tag) {
        return model.authApiManager.isEmailRegistered(email);
    }

    public static Observable<Boolean> signInRequest(BaseAuthModel model, String email, String password, String tag) {
        return model.authApiManager.isEmailRegistered(email);
    }

    /**
     * Signing up with an e-mail that has an account: the screen offers to log in instead.
     */
    public static void onSignUpChecked(BaseAuthModel model, String email, String password, String tag, Boolean registered) {
        // registered is unboxed, so it must not be null; with registered true and no presenter,
        // nothing happens.
        if (registered) {
            if (model.getPresenter() != null) {
                ((IBaseAuthPA.MA) model.getPresenter()).getAuthenticationType(email, false);
            }
        } else {
            // Only this path passes careVerificationEmail true; Facebook and log-in calls pass
            // false.
            model.registerAccount(null, email, password, true);
        }
    }

    /**
     * Logging in with an e-mail that has no account: the screen offers to sign up instead.
     */
    public static void onSignInChecked(BaseAuthModel model, String email, String password, String tag, Boolean registered) {
        // An existing account logs in at once with the same e-mail and password.
        if (registered) {
            model.authorizeAccount(null, email, password, false);
        } else if (model.getPresenter() != null) {
            ((IBaseAuthPA.MA) model.getPresenter()).getAuthenticationType(email, true);
        }
    }

    /**
     * The retry reruns the whole check with signUp true; onSignInCheckFailed does the same with
     * false.
     */
    public static void onSignUpCheckFailed(BaseAuthModel model, String email, String password, String tag, Throwable throwable) {
        model.handleError(throwable, () -> {
            model.checkAccount(email, password, true);
            return null;
        });
    }

    public static void onSignInCheckFailed(BaseAuthModel model, String email, String password, String tag, Throwable throwable) {
        model.handleError(throwable, () -> {
            model.checkAccount(email, password, false);
            return null;
        });
    }

    /**
     * Facebook when accountId is set, with password carrying the access token and true marking
     * sign-up; otherwise an e-mail sign-up that sends the device token and the stored language,
     * defaulting to AppUtils.getDefaultLanguage().
     */
    public static Observable<Response<LoginResponse>> register(BaseAuthModel model, String accountId, String email, String password,
                                                               boolean careVerificationEmail) {
        if (accountId != null) {
            return model.authApiManager.facebook(accountId, password, true);
        }
        try {
            return model.authApiManager.signUp(email, password, deviceToken(model.preferences),
                    model.preferences.getString(LANGUAGE_KEY, AppUtils.getDefaultLanguage()));
        } catch (NoSuchAlgorithmException e) {
            // The checked exception becomes an error Observable, so it reaches the subscriber's
            // error handler instead of being thrown here.
            return Observable.error(e);
        }
    }

    public static Observable<Response<LoginResponse>> authorize(BaseAuthModel model, String accountId, String email, String password,
                                                                boolean careVerificationEmail) {
        if (accountId != null) {
            return model.authApiManager.facebook(accountId, password, false);
        }
        try {
            return model.authApiManager.login(email, password);
        } catch (NoSuchAlgorithmException e) {
            return Observable.error(e);
        }
    }

    public static void onRegisterFailed(BaseAuthModel model, String accountId, String email, String password,
                                        boolean careVerificationEmail, Throwable throwable) {
        // The retry repeats the same call with identical arguments; onAuthorizeFailed does the
        // same for log-in.
        model.handleError(throwable, () -> {
            model.registerAccount(accountId, email, password, careVerificationEmail);
            return null;
        });
    }

    public static void onAuthorizeFailed(BaseAuthModel model, String accountId, String email, String password,
                                         boolean careVerificationEmail, Throwable throwable) {
        model.handleError(throwable, () -> {
            model.authorizeAccount(accountId, email, password, careVerificationEmail);
            return null;
        });
    }

    /**
     * authTag is read now, not when the request began, so the label names the latest request.
     */
    public static void onAuthResponse(BaseAuthModel model, Response<LoginResponse> response) {
        if (model.getPresenter() != null) {
            ((IBaseAuthPA.MA) model.getPresenter()).tryLoginOrSignUp(TAG_FACEBOOK.equals(model.authTag) ? "facebook" : "email");
        }
        model.handleAuthResponse(response, model.authTag);
    }

    /**
     * A fresh copy of the signed-in account: its subscription state replaces the stored one.
     */
    public static void onRefreshResponse(BaseAuthModel model, Response<LoginResponse> response) {
        // A failed or empty answer leaves the stored status untouched.
        if (response.isSuccessful() && response.body() != null) {
            saveUserStatus(model.preferences, response.body());
        }
    }

    /**
     * Runs on io: stores the session of an accepted answer, throws for a refused one.
     */
    public static Completable processAuthResponse(BaseAuthModel model, Response<LoginResponse> response, String tag) {
        LoginResponse body = response.body();
        // Accepted means a 2xx status, a body and a non-empty token. A 200 with an empty token is
        // thrown too; mapAuthError then finds no error body and reports the generic text with code
        // 200.
        if (!response.isSuccessful() || body == null || TextUtils.isEmpty(body.getToken())) {
            throw new HttpException(response);
        }
        // commit is synchronous, so the token, e-mail and login flag are on disk before the
        // subscription fields are written.
        SharedPreferences.Editor editor = model.preferences.edit()
                .putString("sp_token", body.getToken())
                .putString("email", body.getEmail())
                .putBoolean("sp_login", true);
        editor.commit();
        saveUserStatus(model.preferences, body);
        return Completable.complete();
    }

    public static void onLoginSaved(BaseAuthModel model, LoginResponse loginResponse, String tag, Completable completable) {
        // In AuthModel this becomes onSuccessAuth with the body's e-mail and the device token.
        model.onAuthSaved(loginResponse, tag);
    }

    public static void onAuthResponseFailed(BaseAuthModel model, Response response, String tag, Throwable throwable) {
        // The error is dropped when there is no presenter or it is no longer valid.
        if (model.getPresenter() != null && model.getPresenter().isValid()) {
            model.getPresenter().onError(mapAuthError(throwable));
        }
    }

    /**
     * The message to show for a failed account call: the server's own message when it sent one.
     */
    public static AppError mapAuthError(Throwable throwable) {
        // An HTTP failure uses the error body's JSON "message": a 409 with {"message":"Email
        // taken"} gives that text and code 409, while a non-JSON body or one without the field
        // gives the generic text, still with the code.
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            String message = null;
            try {
                Response<?> response = exception.response();
                if (response != null && response.errorBody() != null) {
                    message = new JSONObject(response.errorBody().string()).optString("message", null);
                }
            } catch (Exception e) {
                message = null;
            }
            AppError error = new AppError(TextUtils.isEmpty(message) ? App.getApp().getString(R.string.something_went_wrong) : message);
            error.setCode(exception.code());
            return error;
        }
        // A failure with no HTTP answer gets the connection message; any other throwable is
        // wrapped as it is.
        if (throwable instanceof IOException) {
            return new AppError(App.getApp().getString(R.string.missing_connection_error));
        }
        return new AppError(throwable);
    }

    /**
     * A refused call shows the server's message; a connection failure offers the retry.
     */
    public static void reportAccountError(BaseModel model, Throwable throwable, Callable<?> retry) {
        // Unlike onRegisterFailed and the like, which pass every throwable to handleError, an HTTP
        // error here goes to a valid presenter with no retry.
        if (throwable instanceof HttpException) {
            if (model.getPresenter() != null && model.getPresenter().isValid()) {
                model.getPresenter().onError(mapAuthError(throwable));
            }
        } else {
            model.handleError(throwable, retry);
        }
    }

    /**
     * The Graph API's "me" answer for a Facebook log-in: its id names the account, the current
     * access token proves it. signUp is true when signing up.
     */
    public static void handleGraphResponse(BaseAuthModel model, boolean signUp, JSONObject jsonObject, GraphResponse graphResponse) {
        // The token comes from the SDK's current session, not the Graph answer; without it, or
        // without a JSON answer, the flow stops with the Graph error message or the generic text.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (jsonObject == null || accessToken == null) {
            String message = graphResponse != null && graphResponse.getError() != null
                    ? graphResponse.getError().getErrorMessage() : App.getApp().getString(R.string.something_went_wrong);
            if (model.getPresenter() != null) {
                model.getPresenter().onError(new AppError(message));
            }
            return;
        }
        // The Graph id wins, with the token's user id filling in; email may be null, and register
        // and authorize do not send it for Facebook.
        String id = jsonObject.optString("id", accessToken.getUserId());
        String email = jsonObject.optString("email", null);
        if (signUp) {
            model.registerAccount(id, email, accessToken.getToken(), false);
        } else {
            model.authorizeAccount(id, email, accessToken.getToken(), false);
        }
    }

    /**
     * The subscription state of an account as the rest of the app reads it from the preferences.
     */
    public static void saveUserStatus(SharedPreferences preferences, LoginResponse loginResponse) {
        // One synchronous commit; a null paid status is stored as null, which SharedPreferences
        // treats as removing the key, and otherwise it is stored as Gson JSON.
        preferences.edit()
                .putBoolean("sp_premium", loginResponse.isPaid())
                .putLong("sp_expiration_date", loginResponse.getExpiryDate())
                .putString("sp_paid_status", loginResponse.getPaidStatus() != null ? new Gson().toJson(loginResponse.getPaidStatus()) : null)
                .putString("sp_subscription_id", loginResponse.getSubscriptionId())
                .putString("sp_account_id", loginResponse.getAccountId())
                .putString("sp_fs_subscription_id", loginResponse.getFsSubscriptionId())
                .putString("sp_fs_account_id", loginResponse.getFsAccountId())
                .putBoolean("sp_ios_subscription", loginResponse.isIosSubscription())
                .putBoolean("sp_android_subscription", loginResponse.isAndroidSubscription())
                .commit();
    }

    /**
     * This install's id as the server knows it; made once and kept.
     */
    public static String deviceToken(SharedPreferences preferences) {
        // A fresh install stores a random UUID under sp_device_token, and every later call returns
        // that string; apply writes in the background, but the next read already sees it.
        String token = preferences.getString("sp_device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("sp_device_token", token).apply();
        }
        return token;
    }
}
