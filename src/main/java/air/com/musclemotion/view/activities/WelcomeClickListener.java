/*
 * Forwards clicks on the welcome screen's two buttons to WelcomeActivity with the clicked view;
 * selector 0 means sign up and any other value means log in.
 */
package air.com.musclemotion.view.activities;

import android.view.View;

public final class WelcomeClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final int selector;

    public WelcomeClickListener(WelcomeActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                WelcomeActivity.handleSignUpClick(activity, v);
                return;
            default:
                WelcomeActivity.handleLogInClick(activity, v);
        }
    }
}
