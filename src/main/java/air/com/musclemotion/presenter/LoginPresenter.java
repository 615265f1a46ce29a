/*
 * Logs in by e-mail and password or by Facebook, on top of the shared auth presenter. An e-mail
 * log-in checks both fields, locks the UI and has the model check the account. When the model
 * reports the authentication type in the plain log-in flow, the sign-up popup is offered instead.
 * A success is tracked by the way the user logged in, using the facebookLogin flag set at the
 * start of each attempt, and then the home screen opens.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.R;
import air.com.musclemotion.common.FacebookHelper;
import air.com.musclemotion.entities.AdjustHelper;
import air.com.musclemotion.interfaces.model.ILoginMA;
import air.com.musclemotion.interfaces.presenter.ILoginPA;
import air.com.musclemotion.interfaces.view.ILoginVA;
import air.com.musclemotion.model.LoginModelBase;

import androidx.annotation.NonNull;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Log-in by e-mail and password, or by Facebook. An e-mail without an account is offered the
 * sign-up instead.
 */
public class LoginPresenter extends BaseAuthPresenter<ILoginVA, ILoginMA> implements ILoginPA.VA, ILoginPA.MA {
    private final AdjustHelper adjustHelper = new AdjustHelper();
    /**
     * True for an attempt that came from Facebook; login clears it and onFacebookLoginSuccess sets
     * it.
     */
    private boolean facebookLogin;

    public LoginPresenter(@NonNull ILoginVA view) {
        super(view);
    }

    @Override
    public ILoginMA createModelInstance() {
        return new LoginModelBase(this);
    }

    @Override
    protected FacebookHelper createFacebookHelper() {
        LoginFacebookListener listener = new LoginFacebookListener(this);
        return new FacebookHelper(getView().getContext(), listener, listener);
    }

    @Override
    public void login(String email, String password) {
        // The non-short-circuit &= still runs the second check, so both empty fields are marked at
        // once.
        boolean valid = checkNotEmpty(R.id.email_edit, email);
        valid &= checkNotEmpty(R.id.password_edit, password);
        if (!valid || getView() == null || getModelController() == null) {
            return;
        }
        facebookLogin = false;
        getView().lockUi();
        getModelController().checkAccount(email, password, false);
    }

    @Override
    public void getAuthenticationType(String email, boolean inJustLoginFlow) {
        // In the plain log-in flow this answer means the e-mail has no account, so the sign-up
        // popup is offered; other flows use the shared handling.
        if (inJustLoginFlow && getView() != null) {
            getView().unlockUi();
            getView().showSignUpPopup(email);
        } else {
            super.getAuthenticationType(email, inJustLoginFlow);
        }
    }

    @Override
    public void onLoginSuccess() {
        if (facebookLogin) {
            adjustHelper.onTrackLoginFacebookClick();
        } else {
            adjustHelper.onTrackLoginEmailClick();
        }
        openHome();
    }

    public static void onFacebookLoginSuccess(LoginPresenter presenter, LoginResult loginResult) {
        // Set before the shared handler runs, so onLoginSuccess tracks the log-in as Facebook.
        presenter.facebookLogin = true;
        presenter.onFacebookSuccess(loginResult, false);
    }

    public static void onFacebookLoginFailed(LoginPresenter presenter, FacebookException e) {
        presenter.onFacebookFailed(e);
    }
}
