/*
 * Adds e-mail and Facebook login calls to the base auth presenter, plus a model callback for a
 * successful login.
 */
package air.com.musclemotion.interfaces.presenter;

public interface ILoginPA extends IBaseAuthPA {

    interface VA extends IBaseAuthPA.VA {
        void login(String email, String password);

        void onFacebookClicked();
    }

    interface MA extends IBaseAuthPA.MA {
        void onLoginSuccess();
    }
}
