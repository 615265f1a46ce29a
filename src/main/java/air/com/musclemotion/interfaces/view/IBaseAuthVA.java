package air.com.musclemotion.interfaces.view;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * An auth form: marks a field as wrong and leaves for the app once a session exists.
 */
public interface IBaseAuthVA extends IBaseLanguageVA {
    void showFieldError(@IdRes int fieldId, @StringRes int message);

    void openHome();
}
