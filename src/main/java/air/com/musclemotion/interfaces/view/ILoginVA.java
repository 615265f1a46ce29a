package air.com.musclemotion.interfaces.view;

public interface ILoginVA extends IBaseAuthVA {
    /**
     * The e-mail has no account: offers to sign up with it.
     */
    void showSignUpPopup(String email);
}
