/*
 * Model contract for a profile screen's account actions, including those that end the session.
 */
package air.com.musclemotion.interfaces.model;

import android.content.Context;

public interface IBaseProfileMA extends IBaseMA {
    void loadProfile();

    void changeEmail(String email);

    void setAutoRenew(boolean enabled);

    void logout(Context context);

    void deleteAccount();
}
