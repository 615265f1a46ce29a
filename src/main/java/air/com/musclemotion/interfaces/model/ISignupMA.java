/*
 * Auth model contract that adds e-mail sign-up and signing in as a guest.
 */
package air.com.musclemotion.interfaces.model;

public interface ISignupMA extends IBaseAuthMA {
    void attemptSignUp(String email, String password, String deviceToken);

    void loginAsGuest();
}
