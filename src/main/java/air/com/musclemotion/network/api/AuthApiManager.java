/*
 * Wraps the Retrofit account interface and passes most calls straight through. signUp, login and
 * resetPassword hash the password first, and isEmailRegistered turns the response into a boolean.
 * Hashing runs when the method is called, before any subscription, so NoSuchAlgorithmException
 * reaches the caller directly and not through the stream.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.AndroidSubscriptionRequest;
import air.com.musclemotion.entities.response.AutoRenewResponse;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.network.api.retrofit.AuthApiInterface;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Account calls. Passwords leave the device only as their SHA-256 digest, so every call that
 * carries one can throw NoSuchAlgorithmException.
 */
public class AuthApiManager extends BaseApiManager<AuthApiInterface> {

    public AuthApiManager(Retrofit retrofit) {
        super(retrofit, AuthApiInterface.class);
    }

    /**
     * The 32 SHA-256 bytes become 64 lowercase hex characters, two per byte. %02x keeps the
     * leading zero of small values and prints a negative byte unsigned, so -1 becomes ff. UTF-8
     * makes the digest the same whatever the platform charset, and a null password throws.
     */
    static String hashPassword(String password) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public Observable<Response<LoginResponse>> signUp(String email, String password, String deviceToken, String language)
            throws NoSuchAlgorithmException {
        // signUp, login and resetPassword all use the same hashPassword, so a value set at sign-up
        // or reset matches what a later login sends.
        return apiInterface.signUp(email, hashPassword(password), deviceToken, language);
    }

    public Observable<Response<LoginResponse>> login(String email, String password) throws NoSuchAlgorithmException {
        return apiInterface.login(email, hashPassword(password));
    }

    public Observable<Response<LoginResponse>> facebook(String facebookId, String token, boolean signUp) {
        return apiInterface.facebook(facebookId, token, signUp);
    }

    /**
     * Emits whether the e-mail has an account.
     */
    public Observable<Boolean> isEmailRegistered(String email) {
        // Because the interface returns a Response, an HTTP error code arrives as a value and maps
        // to false; only a transport failure errors the stream.
        return apiInterface.checkEmail(email).map(Response::isSuccessful);
    }

    public Completable logOut() {
        return apiInterface.logOut();
    }

    public Completable requestResetCode(String email) {
        return apiInterface.requestResetCode(email);
    }

    public Completable resetPassword(String email, String code, String password) throws NoSuchAlgorithmException {
        return apiInterface.resetPassword(email, code, hashPassword(password));
    }

    public Observable<Response<LoginResponse>> getUser() {
        return apiInterface.getUser();
    }

    public Observable<Response<LoginResponse>> changeEmail(String email) {
        return apiInterface.changeEmail(email);
    }

    public Observable<AutoRenewResponse> setAutoRenew(boolean enabled, String subscriptionId, String accountId) {
        return apiInterface.setAutoRenew(enabled, subscriptionId, accountId);
    }

    public Completable updateLanguage(String language) {
        return apiInterface.updateLanguage(language);
    }

    public Completable deleteAccount() {
        return apiInterface.deleteAccount();
    }

    public Observable<Response<LoginResponse>> updateSubscription(AndroidSubscriptionRequest request) {
        return apiInterface.updateSubscription(request);
    }
}
