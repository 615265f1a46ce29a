/*
 * Groups the authentication view and model contracts; the model adds an authentication-type lookup
 * by email and a login-or-sign-up attempt.
 */
package air.com.musclemotion.interfaces.presenter;

public interface IBaseAuthPA extends IBaseLanguagePA {
    interface VA extends IBaseLanguagePA.VA {
    }

    interface MA extends IBaseLanguagePA.MA {
        void getAuthenticationType(String email, boolean inJustLoginFlow);
        void tryLoginOrSignUp(String method);
    }
}
