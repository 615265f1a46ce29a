/*
 * Declares the sign-up, log-in, password reset and user account requests for Retrofit. Three
 * result shapes are used. Response-wrapped calls deliver non-2xx statuses as a Response to
 * inspect. Completable calls only complete or fail. The plain-typed setAutoRenew turns a non-2xx
 * status into an error.
 */
package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.AndroidSubscriptionRequest;
import air.com.musclemotion.entities.response.AutoRenewResponse;
import air.com.musclemotion.entities.response.LoginResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The account endpoints. The session travels in the Authorization header that NetModule adds.
 */
public interface AuthApiInterface {

    /**
     * All four values are sent as form fields. Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("auth/signup")
    Observable<Response<LoginResponse>> signUp(@Field("email") String email, @Field("password") String password,
                                               @Field("device_token") String deviceToken, @Field("language") String language);

    @FormUrlEncoded
    @POST("auth/login")
    Observable<Response<LoginResponse>> login(@Field("email") String email, @Field("password") String password);

    /**
     * The sign_up boolean is sent as the text "true" or "false". It lets one endpoint serve both
     * signing up and logging in.
     */
    @FormUrlEncoded
    @POST("auth/facebook")
    Observable<Response<LoginResponse>> facebook(@Field("facebook_id") String facebookId, @Field("facebook_token") String token,
                                                 @Field("sign_up") boolean signUp);

    /** 200 when the e-mail has an account, 404 when not. */
    @GET("auth/check/{email}")
    Observable<Response<Void>> checkEmail(@Path("email") String email);

    /**
     * A Completable discards any response body. It completes on a 2xx status and fails otherwise.
     */
    @POST("auth/logout")
    Completable logOut();

    @FormUrlEncoded
    @POST("auth/reset/code")
    Completable requestResetCode(@Field("email") String email);

    @FormUrlEncoded
    @POST("auth/reset/password")
    Completable resetPassword(@Field("email") String email, @Field("code") String code, @Field("password") String password);

    @GET("user")
    Observable<Response<LoginResponse>> getUser();

    @FormUrlEncoded
    @PUT("user/email")
    Observable<Response<LoginResponse>> changeEmail(@Field("email") String email);

    /**
     * Unlike the user calls that return Response, a rejected request here surfaces as an error
     * rather than as a status to check.
     */
    @FormUrlEncoded
    @PUT("user/auto_renew")
    Observable<AutoRenewResponse> setAutoRenew(@Field("auto_renew") boolean enabled, @Field("subscription_id") String subscriptionId,
                                               @Field("account_id") String accountId);

    @FormUrlEncoded
    @PUT("user/language")
    Completable updateLanguage(@Field("language") String language);

    @DELETE("user")
    Completable deleteAccount();

    /**
     * The request object is sent as the body through the Retrofit converter, not as form fields.
     */
    @POST("user/subscription/android")
    Observable<Response<LoginResponse>> updateSubscription(@Body AndroidSubscriptionRequest request);
}
