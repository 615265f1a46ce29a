package air.com.musclemotion.interfaces.model;

/**
 * What the auth screens' models share: checking whether an e-mail has an account, and signing in
 * or up with a Facebook account.
 */
public interface IBaseAuthMA extends IBaseLanguageMA {
    void checkAccount(String email, String password, boolean signUp);

    void facebookAuth(String facebookUserId, String facebookToken, boolean signUp);
}
