/*
 * Log-in by e-mail and password. login sends the credentials on the io scheduler; onLoginResponse
 * tells the presenter the e-mail method was used and gives the response to handleAuthResponse with
 * TAG_EMAIL. Once the session is stored, onAuthSaved starts a second request: saveLogin stores the
 * e-mail and reads the account, and onLoginResult saves its status before reporting success. If
 * that second request fails, the log-in is still reported as a success, because the session is
 * already stored.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.model.ILoginMA;
import air.com.musclemotion.interfaces.presenter.ILoginPA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;

import retrofit2.Response;

/**
 * Log-in by e-mail and password. After the session is stored, the e-mail is kept for the next
 * log-in and the account is read once more for its current subscription state.
 */
public class LoginModelBase extends BaseAuthModel<ILoginPA.MA> implements ILoginMA {

    public LoginModelBase(ILoginPA.MA presenter) {
        super(presenter);
    }

    @Override
    public void login(String email, String password) {
        getCompositeDisposable().add(Observable.defer(new LoginCallable(this, email, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelResultConsumer(this, 3), new AuthCompletableConsumer(this, email, password)));
    }

    @Override
    protected void authorizeAccount(String accountId, String email, String password, boolean careVerificationEmail) {
        // Without an account id, the form's e-mail and password are used for a fresh log-in, and
        // careVerificationEmail plays no part.
        if (accountId == null) {
            login(email, password);
        } else {
            super.authorizeAccount(accountId, email, password, careVerificationEmail);
        }
    }

    @Override
    protected void onAuthSaved(LoginResponse loginResponse, String tag) {
        // The second request uses the e-mail from the server's log-in response, not the e-mail
        // typed into the form.
        getCompositeDisposable().add(Observable.defer(new ModelCallable(this, loginResponse.getEmail(), loginResponse, tag, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelLoadErrorConsumer(this, loginResponse, 10),
                        new ModelErrorConsumer(this, loginResponse.getEmail(), loginResponse, tag, 1)));
    }

    public static Observable<Response<LoginResponse>> login(LoginModelBase model, String email, String password) {
        try {
            // The checked NoSuchAlgorithmException becomes an error Observable, so it reaches
            // onLoginFailed and is not thrown out of the deferred call.
            return model.authApiManager.login(email, password);
        } catch (NoSuchAlgorithmException e) {
            return Observable.error(e);
        }
    }

    public static void onLoginResponse(LoginModelBase model, Response<LoginResponse> response) {
        if (model.getPresenter() != null) {
            // The presenter hears of the log-in attempt before the response is handled, whether or
            // not the response succeeded.
            model.getPresenter().tryLoginOrSignUp("email");
        }
        model.handleAuthResponse(response, TAG_EMAIL);
    }

    public static void onLoginFailed(LoginModelBase model, String email, String password, Throwable throwable) {
        // handleError gets a retry that repeats the log-in with the same credentials.
        model.handleError(throwable, () -> {
            model.login(email, password);
            return null;
        });
    }

    /**
     * Keeps the e-mail for the log-in form and asks for the account's current state.
     */
    public static Observable<Response<LoginResponse>> saveLogin(LoginModelBase model, String email, LoginResponse loginResponse,
                                                                String tag) {
        // apply writes in the background, so the account request does not wait for the e-mail to
        // be saved.
        model.preferences.edit().putString("email", email).apply();
        return model.authApiManager.getUser();
    }

    public static void onLoginResult(LoginModelBase model, LoginResponse loginResponse, Response<LoginResponse> userResponse) {
        // A failed or empty account response leaves the stored status as it was, but the log-in is
        // still reported as a success.
        if (userResponse.isSuccessful() && userResponse.body() != null) {
            saveUserStatus(model.preferences, userResponse.body());
        }
        if (model.getPresenter() != null) {
            model.getPresenter().onLoginSuccess();
        }
    }

    /**
     * The session is stored already; only the fresh account state is missing, so the log-in
     * stands.
     */
    public static void onSaveLoginFailed(LoginModelBase model, String email, LoginResponse loginResponse, String tag,
                                         Throwable throwable) {
        Logger.e("LoginModelBase", "saveLogin", throwable);
        if (model.getPresenter() != null) {
            model.getPresenter().onLoginSuccess();
        }
    }
}
