/*
 * Dispatches clicks on the login screen's controls to static LoginActivity handlers, with each
 * instance bound to one control by its selector and the clicked view passed along.
 */
package air.com.musclemotion.view.activities;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int selector;

    public LoginClickListener(LoginActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Selectors 0 to 3 map to login, sign-up, forgot password and social login in that order;
        // any other value, for example 4 or -1, is handled as the back button.
        switch (selector) {
            case 0:
                LoginActivity.onLoginButtonClicked(activity, v);
                return;
            case 1:
                LoginActivity.onSignUpButtonClicked(activity, v);
                return;
            case 2:
                LoginActivity.onForgotPasswordClicked(activity, v);
                return;
            case 3:
                LoginActivity.onSocialLoginClicked(activity, v);
                return;
            default:
                LoginActivity.onBackButtonClicked(activity, v);
        }
    }
}
