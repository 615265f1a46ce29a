/*
 * Handles the two buttons of a popup opened from the login screen. It passes the popup, its anchor
 * view and the password view to LoginActivity along with the clicked view. These references are
 * captured when the listener is created, so the handler acts on exactly the popup and views it was
 * built with.
 */
package air.com.musclemotion.view.activities;

import android.view.View;
import android.widget.PopupWindow;

public final class LoginPopupClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final PopupWindow popupWindow;
    public final View anchorView;
    public final View passwordView;
    public final int selector;

    public LoginPopupClickListener(LoginActivity activity, PopupWindow popupWindow, View anchorView, View passwordView, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.anchorView = anchorView;
        this.passwordView = passwordView;
    }

    @Override
    public final void onClick(View v) {
        // Selector 0 confirms; any other value cancels, with the same four arguments in both
        // cases.
        switch (selector) {
            case 0:
                LoginActivity.onPopupConfirmClicked(activity, popupWindow, anchorView, passwordView, v);
                return;
            default:
                LoginActivity.onPopupCancelClicked(activity, popupWindow, anchorView, passwordView, v);
        }
    }
}
