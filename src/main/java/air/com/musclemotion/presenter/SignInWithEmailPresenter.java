/*
 * Checks the full sign-up form and hands it to the model. Name, e-mail and password must be
 * non-empty, and the two passwords must be equal, before the UI locks. The model then tries the
 * sign-up with the device token read from the app preferences. On success a tracking event is sent
 * and the home screen opens. Facebook log-in is off on this form.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.FacebookHelper;
import air.com.musclemotion.entities.AdjustHelper;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.model.ISignInWithEmailMA;
import air.com.musclemotion.interfaces.presenter.ISignInWithEmailPA;
import air.com.musclemotion.interfaces.view.ISignInWithEmailVA;
import air.com.musclemotion.model.BaseAuthModel;
import air.com.musclemotion.model.SignInWithEmailModel;

import androidx.annotation.NonNull;

/**
 * The full e-mail sign-up form: name, e-mail, password and its confirmation.
 */
public class SignInWithEmailPresenter extends BaseAuthPresenter<ISignInWithEmailVA, ISignInWithEmailMA>
        implements ISignInWithEmailPA.VA, ISignInWithEmailPA.MA {
    /**
     * One tracker per presenter, used only after a successful sign-up.
     */
    private final AdjustHelper adjustHelper = new AdjustHelper();

    public SignInWithEmailPresenter(@NonNull ISignInWithEmailVA view) {
        super(view);
    }

    @Override
    public ISignInWithEmailMA createModelInstance() {
        return new SignInWithEmailModel(this);
    }

    /**
     * This form offers no Facebook log-in.
     */
    @Override
    protected FacebookHelper createFacebookHelper() {
        return null;
    }

    /**
     * A Facebook click does nothing on this form.
     */
    @Override
    public void onFacebookClicked() {
    }

    @Override
    public void signUp(String name, String email, String password, String confirmPassword) {
        // Using &= instead of && runs every check, so each empty field is marked at once; with
        // name and e-mail both empty, for example, both get an error.
        boolean valid = checkNotEmpty(R.id.name_edit, name);
        valid &= checkNotEmpty(R.id.email_edit, email);
        valid &= checkNotEmpty(R.id.password_edit, password);
        // The passwords are compared only when every field is filled. The comparison is exact and
        // case sensitive.
        if (valid && !password.equals(confirmPassword)) {
            if (getView() != null) {
                getView().showFieldError(R.id.confirm_password_edit, R.string.error_passwords_differ);
            }
            valid = false;
        }
        if (!valid || getView() == null || getModelController() == null) {
            return;
        }
        getView().lockUi();
        // Only the e-mail, the password and the stored device token go to the model; the name is
        // checked but not passed on.
        getModelController().attemptSignUp(email, password, BaseAuthModel.deviceToken(App.getApp().getPreferences()));
    }

    @Override
    public void onSuccessSignUp(String email, LoginResponse loginResponse, String deviceToken) {
        // The arguments are not read; every success leads to the same tracking event and the home
        // screen.
        adjustHelper.onTrackUpEmailClick();
        openHome();
    }
}
