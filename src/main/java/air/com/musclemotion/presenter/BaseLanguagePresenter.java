package air.com.musclemotion.presenter;

import air.com.musclemotion.interfaces.model.IBaseLanguageMA;
import air.com.musclemotion.interfaces.presenter.IBaseLanguagePA;
import air.com.musclemotion.interfaces.view.IBaseLanguageVA;

import androidx.annotation.NonNull;

/**
 * Presenter of a screen with the language picker: the stored language is shown once the screen
 * registers, and a pick is saved.
 */
public abstract class BaseLanguagePresenter<T extends IBaseLanguageVA, M extends IBaseLanguageMA> extends BasePresenter<T, M>
        implements IBaseLanguagePA.VA, IBaseLanguagePA.MA {

    public BaseLanguagePresenter(@NonNull T view) {
        super(view);
    }

    @Override
    public void saveLanguage(String languageCode) {
        if (getModelController() != null) {
            getModelController().saveLanguage(languageCode);
        }
    }

    @Override
    public void registerLanguageChangeListener() {
        if (getModelController() != null) {
            getModelController().loadLanguage();
        }
    }

    @Override
    public void onLanguageLoaded(String languageCode) {
        if (getView() != null) {
            getView().languageChanged(languageCode);
        }
    }
}
