/*
 * Auth model contract that adds e-mail sign-up and passes the device token along.
 */
package air.com.musclemotion.interfaces.model;

public interface ISignInWithEmailMA extends IBaseAuthMA {
    void attemptSignUp(String email, String password, String deviceToken);
}
