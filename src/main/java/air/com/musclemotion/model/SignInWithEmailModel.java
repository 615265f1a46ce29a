/*
 * Registers a new account by email and password, then logs in with the same credentials.
 * attemptSignUp sends the sign-up request and chains a login request only when the sign-up
 * response is successful. A failed response flows on unchanged to notifyResults, which tells the
 * presenter an email attempt was made and passes the response to handleAuthResponse. onSuccessAuth
 * forwards the email, the login response and the device token to the presenter's onSuccessSignUp.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.di.BaseAppComponent;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.model.ISignInWithEmailMA;
import air.com.musclemotion.interfaces.presenter.ISignInWithEmailPA;
import air.com.musclemotion.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;

import retrofit2.Response;

public class SignInWithEmailModel extends AuthModel<ISignInWithEmailPA.MA> implements ISignInWithEmailMA {


	public SignInWithEmailModel(ISignInWithEmailPA.MA presenter) {
		super(presenter);
		BaseAppComponent component = injector();
		if (component != null)
			component.inject(this);
	}

	@Override
	public void attemptSignUp(final String email, final String password, final String deviceToken) {

		try {
			// The language saved under "sp_language" goes with the sign-up request, falling back
			// to AppUtils.getDefaultLanguage when none is saved.
			getCompositeDisposable().add(authApiManager.signUp(email, password, deviceToken, preferences.getString("sp_language", AppUtils.getDefaultLanguage()))
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.computation())
					.onErrorReturn(SignInWithEmailModel::emptyResponseOnError)
					.flatMap(response -> response.isSuccessful() ? authApiManager.login(email, password) : Observable.just(response))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::notifyResults, throwable -> handleError(throwable, () -> retrySignUp(email, password, deviceToken))));

		} catch (NoSuchAlgorithmException e) {
			// signUp declares NoSuchAlgorithmException, and that failure is reported with a null
			// retry action.
			handleError(e, null);
		}

	}

	/**
	 * Returns Object so it can be the body of the retry lambda given to handleError.
	 */
	Object retrySignUp(String email, String password, String deviceToken) {
		attemptSignUp(email, password, deviceToken);
		return null;
	}

	void notifyResults(Response<LoginResponse> response) {
		if (getPresenter() != null)
			getPresenter().tryLoginOrSignUp("email");
		handleAuthResponse(response, "auth_log_pass");
	}

	@Override
	public final void onDetach() {
	}

	@Override
	public void onSuccessAuth(String email, LoginResponse loginResponse, @NonNull String deviceToken) {
		if (getPresenter() != null)
			getPresenter().onSuccessSignUp(email, loginResponse, deviceToken);
	}
}
