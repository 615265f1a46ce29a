/*
 * Adds a sign-up form (name, e-mail, password twice) and Facebook to base auth, and success
 * returns the e-mail, login response and device token.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.response.LoginResponse;

public interface ISignInWithEmailPA extends IBaseAuthPA {

    interface VA extends IBaseAuthPA.VA {
        void signUp(String name, String email, String password, String confirmPassword);

        void onFacebookClicked();
    }

    interface MA extends IBaseAuthPA.MA {
        void onSuccessSignUp(String email, LoginResponse loginResponse, String deviceToken);
    }
}
