/*
 * Sets a new password with a reset code: each empty or mismatched field gets its own error. Only
 * when all pass does the UI lock and the model receive the e-mail, code and password.
 * onPasswordReset unlocks the UI and tells the view that the password was changed for that e-mail.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.model.IForgotMA;
import air.com.musclemotion.interfaces.presenter.IForgotPA;
import air.com.musclemotion.interfaces.view.IForgotVA;
import air.com.musclemotion.model.ForgotModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ForgotPassPresenter extends BasePresenter<IForgotVA, IForgotMA> implements IForgotPA.VA, IForgotPA.MA {

    public ForgotPassPresenter(@NonNull IForgotVA view) {
        super(view);
    }

    @Override
    public IForgotMA createModelInstance() {
        return new ForgotModel(this);
    }

    @Override
    public void resetPassword(String email, String code, String password, String confirmPassword) {
        IForgotVA view = getView();
        if (view == null || getModelController() == null) {
            return;
        }
        // Every check runs before deciding, so all errors show at once: an empty code with
        // passwords "abc" and "abd" marks both the code and the confirm field.
        boolean valid = true;
        if (TextUtils.isEmpty(code)) {
            view.showFieldError(R.id.code_edit, R.string.error_empty_field);
            valid = false;
        }
        if (TextUtils.isEmpty(password)) {
            view.showFieldError(R.id.password_edit, R.string.error_empty_field);
            valid = false;
        } else if (!password.equals(confirmPassword)) {
            view.showFieldError(R.id.confirm_password_edit, R.string.error_passwords_differ);
            valid = false;
        }
        if (valid) {
            view.lockUi();
            getModelController().resetPassword(email, code, password);
        }
    }

    @Override
    public void onPasswordReset(String email) {
        if (getView() != null) {
            getView().unlockUi();
            getView().onPasswordChanged(email);
        }
    }
}
