/*
 * Sends text edits from the login form to LoginActivity, one instance per field, with the change
 * arguments passed through untouched.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.common.MyTextWatcher;

public final class LoginTextWatcher implements MyTextWatcher.OnTextChangeListener {
    public final LoginActivity activity;
    public final int selector;

    public LoginTextWatcher(LoginActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 0 marks the email field; every other value is treated as the password field, so a third
        // field using this class would reach the password handler.
        switch (selector) {
            case 0:
                LoginActivity.onEmailTextChanged(activity, s, start, before, count);
                return;
            default:
                LoginActivity.onPasswordTextChanged(activity, s, start, before, count);
        }
    }
}
