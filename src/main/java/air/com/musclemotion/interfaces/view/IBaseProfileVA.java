/*
 * Shows e-mail, auto-renew and premium together, or refreshes e-mail or auto-renew alone.
 */
package air.com.musclemotion.interfaces.view;

public interface IBaseProfileVA extends IBaseVA {
    void showProfile(String email, boolean autoRenew, boolean premium);

    void showEmail(String email);

    void showAutoRenew(boolean enabled);
}
