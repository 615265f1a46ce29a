/*
 * The screen submits the code and the new password twice, and the model reports success with the
 * e-mail.
 */
package air.com.musclemotion.interfaces.presenter;

public interface IForgotPA {

    interface VA extends IBasePA.VA {
        void resetPassword(String email, String code, String password, String confirmPassword);
    }

    interface MA extends IBasePA.MA {
        void onPasswordReset(String email);
    }
}
