/*
 * Model contract that sets a new password using an e-mail's reset code.
 */
package air.com.musclemotion.interfaces.model;

public interface IForgotMA extends IBaseMA {
    void resetPassword(String email, String code, String password);
}
