package air.com.musclemotion.interfaces.view;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

public interface IForgetVA extends IBaseVA {
    void showFieldError(@IdRes int fieldId, @StringRes int message);

    /**
     * The code is on its way: the screen that sets the new password takes over.
     */
    void openResetScreen(String email);
}
