/*
 * Runs a purchase page in the view's WebView and turns what it sees in the URLs into a paid
 * account. onViewCreated locks the UI, installs the client and loads the URL with the user id
 * added. The client uses loadingFinished and redirect to ignore intermediate redirect hops, and
 * sets isPaymentSuccess from the URLs it intercepts. After a non-redirect page finishes following
 * a success, the model's makeUserPaid is called; the model then calls userStatusChangedToPaid,
 * which starts data precaching and restarts the home screen. The isFastspring flag changes how
 * success is detected, how the URL is built and when the page is revealed.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.model.IBuyNowMA;
import air.com.musclemotion.interfaces.presenter.IBuyNowPA;
import air.com.musclemotion.interfaces.view.IBuyNowVA;
import air.com.musclemotion.model.BuyNowModel;
import air.com.musclemotion.view.activities.HomeScreenActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

public class BuyNowPresenter extends BasePresenter<IBuyNowVA, IBaseMA> implements IBuyNowPA.VA, IBuyNowPA.MA {

    private String url;
    private boolean isFastspring;
    /**
     * True when no load is in progress; it is cleared when a URL is intercepted or a page starts,
     * and set again only when a non-redirect page finishes.
     */
    private boolean loadingFinished = true;
    /**
     * Marks that the next onPageFinished belongs to an intermediate hop rather than the final
     * page.
     */
    private boolean redirect = false;
    private boolean isPaymentSuccess;
    private boolean isCloseBuyNowSuccess;

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: page A starts, so loadingFinished is false, and then A redirects to B.
            // redirect becomes true, A's onPageFinished skips the success check and resets
            // redirect, and only B's finish sets loadingFinished and checks for payment.
            if (!loadingFinished) {
                redirect = true;
            }

            Logger.d(BuyNowPresenter.class.getSimpleName(), "shouldOverrideUrlLoading url is: " + url);
            // In this flow the flag is recomputed for every intercepted URL, and a success closes
            // the WebView at once.
            if (isFastspring) {
                isPaymentSuccess = url.contains("payment=success");
                if (isPaymentSuccess && getView() != null) {
                    getView().onTrackBoughtSubscriptionClick();
                    getView().closeWebView();
                }
            } else {
                // In the other flow success needs the fixed vendor host, over either scheme, plus
                // "thankyou"; this branch only ever sets the flag to true.
                if ((url.startsWith("https://www.vendor.example") || url.startsWith("http://www.vendor.example"))
                        && url.contains("thankyou")) {
                    isPaymentSuccess = true;

                    if (getView() != null) {
                        getView().onTrackBoughtSubscriptionClick();
                    }
                }
            }

            loadingFinished = false;
            // The URL is loaded in the same WebView, and returning true stops the WebView from
            // handling it a second time.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingFinished = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!redirect) {
                loadingFinished = true;

                // The model is told to mark the user paid only after a real page finish, with the
                // progress view shown meanwhile.
                if (isPaymentSuccess && getModelController() != null && getView() != null) {
                    getView().showProgressView();
                    ((IBuyNowMA) getModelController()).makeUserPaid();
                }
            }

            // Only the non-isFastspring flow unlocks here, and only after a normal finish with no
            // payment; in every other case the redirect flag is reset.
            if (loadingFinished && !redirect && !isPaymentSuccess) {
                if (!isFastspring && getView() != null) {
                    getView().unlockUi();
                }
            } else {
                redirect = false;
            }

            // Any finished URL that contains "closed-popup" closes the screen.
            isCloseBuyNowSuccess = url.contains("closed-popup");

            if (isCloseBuyNowSuccess && getView() != null) {
                getView().closeActivity();
            }

            if (isFastspring) {
                // In the isFastspring flow, 4000 ms after each finished page the WebView is
                // revealed, the UI unlocked and the wait text hidden, provided the view is still
                // attached.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            getView().setVisibilityWebView();
                            getView().unlockUi();
                            getView().setHidePleaseWaitText();
                        }
                    }
                }, 4000);
            }
        }
    };

    public BuyNowPresenter(@NonNull IBuyNowVA buyNowActivity, String url, boolean isFastspring) {
        super(buyNowActivity);
        this.url = url;
        this.isFastspring = isFastspring;
    }

    @Override
    @NonNull
    public final IBaseMA createModelInstance() {
        return new BuyNowModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getView() != null) {
            showProgressView();
            // The wait text appears only in the isFastspring flow; the delayed reveal in
            // onPageFinished hides it.
            if (this.isFastspring) {
                getView().setVisibilityPleaseWaitText();
            }
            getView().setWebViewListeners(webViewClient);
            getView().showUrl(modifyUrl());
        }
    }

    private String modifyUrl() {
        // Returns an empty string once the model has been destroyed.
        if (getModelController() == null)
            return "";
        // The isFastspring flow replaces the {userId} placeholder. The other flow appends
        // parameters and assumes the URL already has a query string, for example "...?a=1" becomes
        // "...?a=1&custom1=<id>&custom2=yoga&custom3=Android".
        return this.isFastspring ? url.replace("{userId}", ((IBuyNowMA) getModelController()).getUserId()) : new StringBuilder(url)
                .append("&custom1=").append(((IBuyNowMA) getModelController()).getUserId()).append("&custom2=").append("yoga").append("&custom3=").append("Android").toString();
    }

    private void showProgressView() {
        if (getView() != null) {
            getView().lockUi();
            getView().showProgressView();
        }
    }

    @Override
    public void userStatusChangedToPaid(String productId, String orderId) {
        // start data precache session
        App.dataFromServerPrecache.startDataCachingWithAuthToken(true);

        if (getView() != null) {
            getView().logSubscriptionEvent(productId, orderId);
            getView().unlockUi();

            // The new-task and clear-task flags remove the purchase screen from the back stack, so
            // Back cannot return to it.
            Intent intent = HomeScreenActivity.createIntent(getContext(), false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getView().launchIntent(intent, true);
        }
    }

    @Override
    public boolean isPaymentSuccess() {
        return isPaymentSuccess;
    }
}
