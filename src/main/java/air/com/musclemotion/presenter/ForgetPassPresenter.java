/*
 * Requests a password reset code: an empty e-mail marks its field with an error; otherwise the UI
 * locks while the model sends the request. On success the UI unlocks and the view opens the reset
 * screen for the same address.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.model.IForgetMA;
import air.com.musclemotion.interfaces.presenter.IForgetPA;
import air.com.musclemotion.interfaces.view.IForgetVA;
import air.com.musclemotion.model.ForgetModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ForgetPassPresenter extends BasePresenter<IForgetVA, IForgetMA> implements IForgetPA.VA, IForgetPA.MA {

    public ForgetPassPresenter(@NonNull IForgetVA view) {
        super(view);
    }

    @Override
    public IForgetMA createModelInstance() {
        return new ForgetModel(this);
    }

    @Override
    public void requestResetCode(String email) {
        if (getView() == null || getModelController() == null) {
            return;
        }
        // Only emptiness is checked here; the address format isn't.
        if (TextUtils.isEmpty(email)) {
            getView().showFieldError(R.id.email_edit, R.string.error_empty_field);
            return;
        }
        // Locked before the request; onResetCodeSent is where it is unlocked.
        getView().lockUi();
        getModelController().requestResetCode(email);
    }

    @Override
    public void onResetCodeSent(String email) {
        if (getView() != null) {
            getView().unlockUi();
            getView().openResetScreen(email);
        }
    }
}
