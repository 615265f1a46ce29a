/*
 * Lets the checkout presenter attach its WebViewClient, load a URL, toggle the web view, wait text
 * and progress, log purchases and close the web view or activity.
 */
package air.com.musclemotion.interfaces.view;

import android.webkit.WebViewClient;

/**
 * The web checkout screen as its presenter sees it.
 */
public interface IBuyNowVA extends IBaseVA {
    void onTrackBoughtSubscriptionClick();

    void closeWebView();

    void closeActivity();

    void setVisibilityWebView();

    void setVisibilityPleaseWaitText();

    void setHidePleaseWaitText();

    void setWebViewListeners(WebViewClient client);

    void showUrl(String url);

    void showProgressView();

    void logSubscriptionEvent(String subscriptionType, String languageId);

    void orientationScreen();
}
