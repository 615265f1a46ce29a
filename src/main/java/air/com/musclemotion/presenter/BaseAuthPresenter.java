package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.common.FacebookHelper;
import air.com.musclemotion.interfaces.model.IBaseAuthMA;
import air.com.musclemotion.interfaces.presenter.IBaseAuthPA;
import air.com.musclemotion.interfaces.view.IBaseAuthVA;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Presenter of the auth forms: field checks, the Facebook log-in, and leaving for the app once a
 * session exists.
 */
public abstract class BaseAuthPresenter<T extends IBaseAuthVA, M extends IBaseAuthMA> extends BaseLanguagePresenter<T, M>
        implements IBaseAuthPA.VA, IBaseAuthPA.MA {
    @Nullable
    private FacebookHelper facebookHelper;

    public BaseAuthPresenter(@NonNull T view) {
        super(view);
    }

    /**
     * The listener pair the Facebook log-in reports to.
     */
    protected abstract FacebookHelper createFacebookHelper();

    /**
     * False, with the field marked, when the value is empty.
     */
    protected boolean checkNotEmpty(@IdRes int fieldId, String value) {
        if (TextUtils.isEmpty(value)) {
            if (getView() != null) {
                getView().showFieldError(fieldId, R.string.error_empty_field);
            }
            return false;
        }
        return true;
    }

    @Override
    public void tryLoginOrSignUp(String method) {
        App.logFirebaseAnalyticsEvent("auth_attempt", AppHelpers.bundleWithString("method", method));
    }

    /**
     * The e-mail's account state does not fit the form: no account to log in to, or one that
     * exists already.
     */
    @Override
    public void getAuthenticationType(String email, boolean inJustLoginFlow) {
        if (getView() != null) {
            onError(new AppError(getView().getContext().getString(inJustLoginFlow
                    ? R.string.auth_no_account : R.string.auth_email_registered)));
        }
    }

    public void onFacebookClicked() {
        if (getView() != null && getView().getContext() instanceof Activity) {
            if (facebookHelper == null) {
                facebookHelper = createFacebookHelper();
            }
            facebookHelper.login((Activity) getView().getContext());
        }
    }

    protected void onFacebookSuccess(LoginResult loginResult, boolean signUp) {
        AccessToken token = loginResult.getAccessToken();
        if (getView() != null) {
            getView().lockUi();
        }
        if (getModelController() != null) {
            getModelController().facebookAuth(token.getUserId(), token.getToken(), signUp);
        }
    }

    protected void onFacebookFailed(FacebookException e) {
        onError(new AppError(e.getMessage()));
    }

    protected void openHome() {
        // A session begins: the content precache starts (as BuyNowPresenter does on a purchase).
        App.dataFromServerPrecache.startDataCachingWithAuthToken(true);
        if (getView() != null) {
            getView().unlockUi();
            getView().openHome();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (facebookHelper != null) {
            facebookHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (facebookHelper != null) {
            facebookHelper.release();
            facebookHelper = null;
        }
        super.onDestroy();
    }
}
