/*
 * Routes clicks on the sign-up screen to SignUpActivity together with the clicked view, with one
 * instance per control chosen by selector.
 */
package air.com.musclemotion.view.activities;

import android.view.View;

public final class SignUpClickListener implements View.OnClickListener {
    public final SignUpActivity activity;
    public final int selector;

    public SignUpClickListener(SignUpActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 0 submits sign-up, 1 switches to login and 2 opens the terms; any other value falls
        // through to the privacy handler.
        switch (selector) {
            case 0:
                SignUpActivity.onSignUpClicked(activity, v);
                return;
            case 1:
                SignUpActivity.onLoginClicked(activity, v);
                return;
            case 2:
                SignUpActivity.onTermsClicked(activity, v);
                return;
            default:
                SignUpActivity.onPrivacyClicked(activity, v);
        }
    }
}
