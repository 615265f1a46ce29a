package air.com.musclemotion.model;

import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.presenter.IBaseAuthPA;
import air.com.musclemotion.network.api.SyncApiManager;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Base of the sign-up models (SignUpModelBase, SignInWithEmailModel): an e-mail sign-up that
 * logs in at once, and the content sync a guest gets. updatesManager stores the server's sync
 * versions.
 */
public abstract class AuthModel<P extends IBaseAuthPA.MA> extends BaseAuthModel<P> {
    @Inject
    public SyncApiManager syncApiManager;
    @Inject
    public DataManager updatesManager;

    public AuthModel(P presenter) {
        super(presenter);
    }

    public abstract void attemptSignUp(String email, String password, String deviceToken);

    /**
     * The session is stored; e-mail is the account's, deviceToken this install's.
     */
    public abstract void onSuccessAuth(String email, LoginResponse loginResponse, String deviceToken);

    public abstract void onDetach();

    @Override
    protected void onAuthSaved(LoginResponse loginResponse, String tag) {
        onSuccessAuth(loginResponse.getEmail(), loginResponse, deviceToken(preferences));
    }

    @Override
    public void onDestroy() {
        onDetach();
        super.onDestroy();
    }

    /**
     * A sign-up request that failed before the server answered becomes an unsuccessful answer
     * with no message, which handleAuthResponse reports.
     */
    public static Response<LoginResponse> emptyResponseOnError(Throwable throwable) {
        Logger.e("AuthModel", "sign-up request failed", throwable);
        return Response.error(503, ResponseBody.create("", MediaType.get("application/json")));
    }

    public static void onSignUpError(AuthModel model, String email, String password, String deviceToken, Throwable throwable) {
        model.handleError(throwable, () -> {
            model.attemptSignUp(email, password, deviceToken);
            return null;
        });
    }
}
