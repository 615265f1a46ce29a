/*
 * Lets one object serve as both the success listener and the failure listener of the Facebook
 * login helper during sign-up. Each result goes to a static SignUpPresenter method along with the
 * held presenter.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.FacebookHelper;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public final class SignUpFacebookListener implements FacebookHelper.FBLoginListener, FacebookHelper.FBFailedListener {
    public final SignUpPresenter presenter;

    public SignUpFacebookListener(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFail(FacebookException e) {
        SignUpPresenter.onFacebookLoginFailed(this.presenter, e);
    }

    @Override
    public final void onSuccessLogin(LoginResult loginResult) {
        SignUpPresenter.onFacebookLoginSuccess(this.presenter, loginResult);
    }
}
