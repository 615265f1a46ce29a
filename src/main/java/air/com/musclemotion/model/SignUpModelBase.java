/*
 * Serves the sign-up screen with two entry paths. attemptSignUp sends a sign-up request with the
 * saved language and, only if it succeeds, logs in with the same credentials. The response reaches
 * notifyResults and then handleAuthResponse, and errors can be retried with the same arguments.
 * loginAsGuest records a logged-in flag, runs a server sync check and saves its updates. It then
 * sends the presenter to guest mode whether the sync succeeds or fails.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.di.BaseAppComponent;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.model.ISignupMA;
import air.com.musclemotion.interfaces.presenter.ISignupPA;
import air.com.musclemotion.utils.AppUtils;

import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;

import retrofit2.Response;

public class SignUpModelBase extends AuthModel<ISignupPA.MA> implements ISignupMA {

	public SignUpModelBase(ISignupPA.MA presenter) {
		super(presenter);
		BaseAppComponent component = injector();
		if(component != null)
			component.inject(this);
	}

	@Override
	public final void onDetach() {

	}

	@Override
	public void attemptSignUp(final String email, final String password, final String deviceToken) {

		try {
			// Uses the language saved under "sp_language", or the default language when none is
			// saved.
			getCompositeDisposable().add(authApiManager.signUp(email, password, deviceToken, preferences.getString("sp_language", AppUtils.getDefaultLanguage()))
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.computation())
					.onErrorReturn(SignUpModelBase::emptyResponseOnError)
					.flatMap(response -> response.isSuccessful() ? authApiManager.login(email, password) : Observable.just(response))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::notifyResults, throwable -> handleError(throwable, () -> retrySignUp(email, password, deviceToken))));

		} catch (NoSuchAlgorithmException e) {
			// A NoSuchAlgorithmException from signUp is reported with a null retry action.
			handleError(e, null);
		}

	}

	Object retrySignUp(String email, String password, String deviceToken) {
		attemptSignUp(email, password, deviceToken);
		return null;
	}


	@Override
	public void loginAsGuest() {
		SharedPreferences.Editor editor = preferences.edit();
		// The flag is written before the sync starts, so a sync that fails or is cut short still
		// leaves the guest login recorded. apply writes it asynchronously.
		editor.putBoolean("sp_login", true);
		editor.apply();

		// The checkSync result is saved by updatesManager.saveUpdatesFromServer on an io thread.
		// notifyGuest receives the Completable it emits but does not use it.
		getCompositeDisposable().add(syncApiManager.checkSync()
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.flatMap(updatesManager::saveUpdatesFromServer)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::notifyGuest, this::onGuestSyncError));
	}

	@Override
	public void onSuccessAuth(String email, LoginResponse loginResponse, @NonNull String deviceToken) {
		if (getPresenter() != null)
			getPresenter().onSuccessSignUp(loginResponse.getEmail(), deviceToken, email);
	}

	void notifyGuest(Completable completable) {
		if (getPresenter() != null)
			getPresenter().goGuest();
	}

	void onGuestSyncError(Throwable throwable) {
		// A sync failure is only logged, and guest mode still opens as it does on success.
		Logger.e("SignUpModelBase","loginAsGuest() - syncApiManager.checkSync()", throwable);
		if (getPresenter() != null)
			getPresenter().goGuest();
	}

	void notifyResults(Response<LoginResponse> response) {
		if (getPresenter() != null)
			getPresenter().tryLoginOrSignUp("email");
		handleAuthResponse(response, "auth_log_pass");
	}

}
