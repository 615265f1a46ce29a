/*
 * Profile presenter contracts. The view asks for the profile and for account changes through VA,
 * and the model reports its results through the MA callbacks, with onSessionClosed after logout or
 * deletion.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.response.LoginResponse;

public interface IBaseProfilePA {

    interface VA extends IBasePA.VA {
        void loadProfile();

        void changeEmail(String email);

        void setAutoRenew(boolean enabled);

        void logout();

        void deleteAccount();
    }

    interface MA extends IBasePA.MA {
        void onProfileLoaded(LoginResponse profile);

        void onEmailChanged(String email);

        void onAutoRenewChanged(boolean enabled);

        /**
         * The session is gone (logout or account deletion).
         */
        void onSessionClosed();
    }
}
