/*
 * Presenter of the welcome screen, built on the language presenter base. Its model is a
 * BaseLanguageModel that reports back to this presenter. On creation it only asks the view to show
 * the default language.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.interfaces.model.IBaseLanguageMA;
import air.com.musclemotion.interfaces.presenter.IWelcomePA;
import air.com.musclemotion.interfaces.view.IWelcomeVA;
import air.com.musclemotion.model.BaseLanguageModel;

import androidx.annotation.NonNull;

public class WelcomePresenter extends BaseLanguagePresenter<IWelcomeVA, IBaseLanguageMA> implements IWelcomePA.VA, IWelcomePA.MA {

    public WelcomePresenter(@NonNull IWelcomeVA view) {
        super(view);
    }

    @Override
    public IBaseLanguageMA createModelInstance() {
        // The type argument ties the model's callbacks to the welcome presenter's MA interface.
        return new BaseLanguageModel<IWelcomePA.MA>(this);
    }

    /**
     * The texts show in the current resources at once; the stored language follows.
     */
    @Override
    public void onViewCreated() {
        if (getView() != null) {
            getView().showDefaultLanguage();
        }
    }
}
