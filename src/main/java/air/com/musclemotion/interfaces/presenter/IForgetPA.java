/*
 * The screen asks for a reset code by e-mail, and the model reports when it is sent.
 */
package air.com.musclemotion.interfaces.presenter;

public interface IForgetPA {

    interface VA extends IBasePA.VA {
        void requestResetCode(String email);
    }

    interface MA extends IBasePA.MA {
        void onResetCodeSent(String email);
    }
}
