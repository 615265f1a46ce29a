/*
 * Checks the web checkout screen. The page URL gets the user's email and fixed product and
 * platform tags appended, and the screen starts locked. Once the stub marks the user paid,
 * reaching the thank-you page sends the app home, finishes the screen and makes the app premium.
 * The WebView client's callbacks are invoked by hand instead of through a page load.
 */
package air.com.musclemotion.paying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.view.activities.BuyNowActivity;
import air.com.musclemotion.view.activities.HomeScreenActivity;

import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** J27: the web checkout opens its page for the user; its thank-you page, once the server says paid, goes home. */
public class BuyNowTest extends PayingSupport {

    @Test
    public void checkoutOpensItsPageForTheUserAndItsThankYouGoesHomeOnceTheServerSaysPaid() throws Exception {
        signIn("web@example.com");
        String page = "https://www.vendor.example/checkout?plan=yoga_yearly_subscription";
        BuyNowActivity checkout = start(BuyNowActivity.class, BuyNowActivity.prepareIntent(app, page, "yearly", false)).get();
        ShadowWebView web = Shadows.shadowOf(checkout.webView);
        // The three custom parameters are appended after the given query with &, in the order
        // custom1, custom2, custom3.
        assertEquals(page + "&custom1=web@example.com&custom2=yoga&custom3=Android", web.getLastLoadedUrl());
        assertTrue(locked(checkout));

        // The account is marked paid before the thank-you page, so the app's check finds it paid.
        stub.markPaid("web@example.com", true);
        WebViewClient client = web.getWebViewClient();
        String thanks = "https://www.vendor.example/thankyou?order=1";
        // Both the override callback and the finished callback run, in the order a real load would
        // call them.
        client.shouldOverrideUrlLoading(checkout.webView, thanks);
        client.onPageFinished(checkout.webView, thanks);
        assertEquals(HomeScreenActivity.class.getName(), nextStarted(checkout).getComponent().getClassName());
        assertTrue(checkout.isFinishing());
        assertTrue(app.isPremium());
    }
}
