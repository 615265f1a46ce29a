/*
 * Once the view exists, the model reports loaded splash data and can open tutorial, home or
 * welcome.
 */
package air.com.musclemotion.interfaces.presenter;

public interface ISplashPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();
    }

    interface MA extends IBasePA.MA {
        void onSplashDataLoaded();

        void openTutorial();

        void openHome();

        void openWelcome();
    }
}
