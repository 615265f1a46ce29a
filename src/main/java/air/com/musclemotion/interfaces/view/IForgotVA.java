/*
 * Flags a field with an error by resource ids, or reports the changed password's e-mail.
 */
package air.com.musclemotion.interfaces.view;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

public interface IForgotVA extends IBaseVA {
    void showFieldError(@IdRes int fieldId, @StringRes int message);

    void onPasswordChanged(String email);
}
