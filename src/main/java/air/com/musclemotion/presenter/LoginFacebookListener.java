/*
 * Lets one object act as both the success listener and the failure listener of the Facebook login
 * helper. Each result goes to a static LoginPresenter method together with the held presenter.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.FacebookHelper;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public final class LoginFacebookListener implements FacebookHelper.FBLoginListener, FacebookHelper.FBFailedListener {
    public final LoginPresenter presenter;

    public LoginFacebookListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFail(FacebookException e) {
        LoginPresenter.onFacebookLoginFailed(this.presenter, e);
    }

    @Override
    public final void onSuccessLogin(LoginResult result) {
        LoginPresenter.onFacebookLoginSuccess(this.presenter, result);
    }
}
