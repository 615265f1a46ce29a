/*
 * Handles three ways in. An e-mail sign-up is checked here and sent to the model, guest entry goes
 * through the model, and Facebook log-in goes through a FacebookHelper built with a
 * SignUpFacebookListener. The static methods take the presenter for Facebook results and pass them
 * to the base auth handling. Each success sends its own tracking event before openHome, and the UI
 * is locked while a request runs.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.FacebookHelper;
import air.com.musclemotion.entities.AdjustHelper;
import air.com.musclemotion.interfaces.model.ISignupMA;
import air.com.musclemotion.interfaces.presenter.ISignupPA;
import air.com.musclemotion.interfaces.view.ISignupVA;
import air.com.musclemotion.model.BaseAuthModel;
import air.com.musclemotion.model.SignUpModelBase;

import androidx.annotation.NonNull;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Sign-up by e-mail or Facebook, or entry as a guest.
 */
public class SignUpPresenter extends BaseAuthPresenter<ISignupVA, ISignupMA> implements ISignupPA.VA, ISignupPA.MA {
    /**
     * One tracker per presenter, for the e-mail, guest and Facebook events.
     */
    private final AdjustHelper adjustHelper = new AdjustHelper();

    public SignUpPresenter(@NonNull ISignupVA view) {
        super(view);
    }

    @Override
    public ISignupMA createModelInstance() {
        return new SignUpModelBase(this);
    }

    @Override
    protected FacebookHelper createFacebookHelper() {
        // The same listener fills both listener arguments of the helper.
        SignUpFacebookListener listener = new SignUpFacebookListener(this);
        // A view must exist when this is called, because the context comes from it.
        return new FacebookHelper(getView().getContext(), listener, listener);
    }

    @Override
    public void signUp(String email, String password) {
        // &= runs both checks, so an empty e-mail and an empty password are marked together.
        boolean valid = checkNotEmpty(R.id.email_edit, email);
        valid &= checkNotEmpty(R.id.password_edit, password);
        if (!valid || getView() == null || getModelController() == null) {
            return;
        }
        getView().lockUi();
        getModelController().attemptSignUp(email, password, BaseAuthModel.deviceToken(App.getApp().getPreferences()));
    }

    @Override
    public void loginAsGuest() {
        if (getView() != null && getModelController() != null) {
            // The UI stays locked while the guest login runs.
            getView().lockUi();
            getModelController().loginAsGuest();
        }
    }

    @Override
    public void onSuccessSignUp(String email, String deviceToken, String enteredEmail) {
        // The arguments are not read; any success tracks the e-mail event and opens home.
        adjustHelper.onTrackUpEmailClick();
        openHome();
    }

    @Override
    public void goGuest() {
        adjustHelper.onTrackLoginGuestClick();
        openHome();
    }

    public static void onFacebookLoginSuccess(SignUpPresenter presenter, LoginResult loginResult) {
        // The Facebook sign-up is tracked first, then the base auth handling takes the result.
        presenter.adjustHelper.onTrackUpFacebookClick();
        presenter.onFacebookSuccess(loginResult, true);
    }

    public static void onFacebookLoginFailed(SignUpPresenter presenter, FacebookException e) {
        // Failures are not tracked; they go straight to the base handling.
        presenter.onFacebookFailed(e);
    }
}
