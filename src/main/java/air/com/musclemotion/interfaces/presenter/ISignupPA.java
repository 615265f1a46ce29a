/*
 * Adds e-mail sign-up, guest entry and Facebook to base auth, and the model confirms a sign-up or
 * continues as guest.
 */
package air.com.musclemotion.interfaces.presenter;

public interface ISignupPA extends IBaseAuthPA {

    interface VA extends IBaseAuthPA.VA {
        void signUp(String email, String password);

        void loginAsGuest();

        void onFacebookClicked();
    }

    interface MA extends IBaseAuthPA.MA {
        void onSuccessSignUp(String email, String deviceToken, String enteredEmail);

        void goGuest();
    }
}
