/*
 * Auth model contract that adds signing in with an e-mail and a password.
 */
package air.com.musclemotion.interfaces.model;

public interface ILoginMA extends IBaseAuthMA {
    void login(String email, String password);
}
