/*
 * Adds only view creation to the language presenter, and the model side adds nothing.
 */
package air.com.musclemotion.interfaces.presenter;

public interface IWelcomePA extends IBaseLanguagePA {

    interface VA extends IBaseLanguagePA.VA {
        void onViewCreated();
    }

    interface MA extends IBaseLanguagePA.MA {
    }
}
