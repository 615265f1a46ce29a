/*
 * Model contract for requesting a password reset code for an e-mail address.
 */
package air.com.musclemotion.interfaces.model;

public interface IForgetMA extends IBaseMA {
    void requestResetCode(String email);
}
