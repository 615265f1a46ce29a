/*
 * Sends analytics events through the Adjust SDK. Constructing an instance fills the static
 * event-token fields. Each onTrack method then passes a token and a fixed label to
 * trackEventAdjust. That method builds an AdjustEvent, attaches the label as the partner parameter
 * "key" and hands the event to Adjust.trackEvent. The tokens are static and start as null, so if
 * no helper has been constructed yet, those methods pass a null token. The subscription method
 * instead takes its token from the caller.
 */
package air.com.musclemotion.entities;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class AdjustHelper {

    /**
     * All instances share these static fields, so each constructor call reassigns the same values.
     */
    private static String firstLaunch = null;
    private static String launch = null;
    private static String signUpEmail = null;
    private static String signUpFacebook = null;
    private static String signUpGoogle = null;
    private static String loginGuest = null;
    private static String loginEmail = null;
    private static String loginFacebook = null;
    private static String loginGoogle = null;
    private static String pricingFromMenu = null;
    private static String pricingFromLock = null;
    private static String pricingOther = null;

    public AdjustHelper() {
        initTokens();
    }

    private void initTokens() {
        firstLaunch = "YOUR_ADJUST_EVENT_TOKEN_FIRST_LAUNCH";
        launch = "YOUR_ADJUST_EVENT_TOKEN_LAUNCH";
        signUpEmail = "YOUR_ADJUST_EVENT_TOKEN_SIGN_UP_EMAIL";
        signUpFacebook = "YOUR_ADJUST_EVENT_TOKEN_SIGN_UP_FACEBOOK";
        signUpGoogle = "YOUR_ADJUST_EVENT_TOKEN_SIGN_UP_GOOGLE";
        loginGuest = "YOUR_ADJUST_EVENT_TOKEN_LOGIN_GUEST";
        loginEmail = "YOUR_ADJUST_EVENT_TOKEN_LOGIN_EMAIL";
        loginFacebook = "YOUR_ADJUST_EVENT_TOKEN_LOGIN_FACEBOOK";
        loginGoogle = "YOUR_ADJUST_EVENT_TOKEN_LOGIN_GOOGLE";
        pricingFromMenu = "YOUR_ADJUST_EVENT_TOKEN_PRICING_FROM_MENU";
        pricingFromLock = "YOUR_ADJUST_EVENT_TOKEN_PRICING_FROM_LOCK";
        pricingOther = "YOUR_ADJUST_EVENT_TOKEN_PRICING_OTHER";
    }

    /**
     * The token and label are passed to the SDK unchecked; the label is sent under the parameter
     * name "key".
     */
    private void trackEventAdjust(String token, String key) {
        AdjustEvent event = new AdjustEvent(token);
        event.addPartnerParameter("key", key);
        Adjust.trackEvent(event);
    }

    public void onTrackFirstLaunchClick() {
        trackEventAdjust(firstLaunch, "FIRST_LAUNCH");
    }

    public void onTrackLaunchClick() {
        trackEventAdjust(launch, "LAUNCH");
    }

    public void onTrackUpEmailClick() {
        trackEventAdjust(signUpEmail, "SING_UP_EMAIL");
    }

    public void onTrackUpFacebookClick() {
        trackEventAdjust(signUpFacebook, "SING_UP_FACEBOOK");
    }

    public void onTrackUpGoogleClick() {
        trackEventAdjust(signUpGoogle, "SING_UP_GOOGLE");
    }

    public void onTrackLoginGuestClick() {
        trackEventAdjust(loginGuest, "LOGIN_GUEST");
    }

    public void onTrackLoginEmailClick() {
        trackEventAdjust(loginEmail, "LOGIN_EMAIL");
    }

    public void onTrackLoginFacebookClick() {
        trackEventAdjust(loginFacebook, "LOGIN_FACEBOOK");
    }

    public void onTrackLoginGoogleClick() {
        trackEventAdjust(loginGoogle, "LOGIN_GOOGLE");
    }

    public void onTrackPricingFromMenuClick() {
        trackEventAdjust(pricingFromMenu, "PRICING_FROM_MENU");
    }

    public void onTrackPricingFromLockClick() {
        trackEventAdjust(pricingFromLock, "PRICING_FROM_LOCK");
    }

    public void onTrackPricingOtherClick() {
        trackEventAdjust(pricingOther, "PRICING_OTHER");
    }

    /**
     * Unlike the other methods, this one uses the caller's id as the event token instead of a
     * stored field, and labels it BOUGHT_SUBSCRIPTION.
     */
    public void onTrackBoughtSubscriptionClick(String id) {
        trackEventAdjust(id, "BOUGHT_SUBSCRIPTION");
    }

}
