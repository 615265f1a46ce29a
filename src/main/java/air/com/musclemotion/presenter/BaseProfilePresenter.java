/*
 * Runs the profile screen: each user action (load, change email, auto-renew, log out, delete
 * account) locks the view's UI and passes the work to BaseProfileModel. Each result callback
 * unlocks the UI and shows the new value. Once the session closes, the app restarts at the welcome
 * screen with a cleared task.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.model.IBaseProfileMA;
import air.com.musclemotion.interfaces.presenter.IBaseProfilePA;
import air.com.musclemotion.interfaces.view.IBaseProfileVA;
import air.com.musclemotion.model.BaseProfileModel;
import air.com.musclemotion.view.activities.WelcomeActivity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class BaseProfilePresenter extends BasePresenter<IBaseProfileVA, IBaseProfileMA> implements IBaseProfilePA.VA, IBaseProfilePA.MA {

    public BaseProfilePresenter(@NonNull IBaseProfileVA view) {
        super(view);
    }

    @Override
    public IBaseProfileMA createModelInstance() {
        return new BaseProfileModel(this);
    }

    @Override
    public void loadProfile() {
        if (getView() != null && getModelController() != null) {
            getView().lockUi();
            getModelController().loadProfile();
        }
    }

    @Override
    public void changeEmail(String email) {
        // Without a view or a model nothing happens and the UI stays unlocked.
        if (getView() == null || getModelController() == null) {
            return;
        }
        // An empty or null email is rejected here, before any lock or model call, with the empty
        // field error, so the screen stays usable.
        if (TextUtils.isEmpty(email)) {
            onError(new AppError(getView().getContext().getString(R.string.error_empty_field)));
            return;
        }
        getView().lockUi();
        getModelController().changeEmail(email);
    }

    @Override
    public void setAutoRenew(boolean enabled) {
        if (getView() != null && getModelController() != null) {
            getView().lockUi();
            getModelController().setAutoRenew(enabled);
        }
    }

    @Override
    public void logout() {
        // The context goes to the model for the log out; the screen is left by onSessionClosed,
        // not here.
        if (getView() != null && getModelController() != null) {
            getView().lockUi();
            getModelController().logout(getView().getContext());
        }
    }

    @Override
    public void deleteAccount() {
        if (getView() != null && getModelController() != null) {
            getView().lockUi();
            getModelController().deleteAccount();
        }
    }

    @Override
    public void onProfileLoaded(LoginResponse profile) {
        if (getView() != null) {
            getView().unlockUi();
            // Only the email, auto-renew and paid state of the profile reach the screen.
            getView().showProfile(profile.getEmail(), profile.isAutoRenew(), profile.isPaid());
        }
    }

    @Override
    public void onEmailChanged(String email) {
        if (getView() != null) {
            getView().unlockUi();
            getView().showEmail(email);
        }
    }

    @Override
    public void onAutoRenewChanged(boolean enabled) {
        if (getView() != null) {
            getView().unlockUi();
            getView().showAutoRenew(enabled);
        }
    }

    /**
     * Without a session the app starts over at the welcome screen, with nothing to go back to.
     */
    @Override
    public void onSessionClosed() {
        if (getView() != null) {
            Intent intent = new Intent(getView().getContext(), WelcomeActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity of the app, so back cannot return to a
            // signed-in screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The UI is not unlocked first, since this screen is being left.
            getView().launchIntent(intent, true);
        }
    }
}
