/*
 * Runs a payment page in a WebView, with the layout, web settings and back behaviour chosen by the
 * isFastspring flag. Intent extras built by prepareIntent are read in onCreate into fields that
 * getLayoutId, createPresenter and the analytics calls use. BuyNowPresenter gets the url and flag;
 * the IBuyNowVA methods it can call set the WebViewClient, load the page, show or hide the waiting
 * text, log the purchase and close the page. Back and Up walk the WebView history until the
 * presenter reports a successful payment, after which they close instead.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.AdjustHelper;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IBuyNowPA;
import air.com.musclemotion.interfaces.view.IBuyNowVA;
import air.com.musclemotion.presenter.BuyNowPresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import java.util.Objects;

public class BuyNowActivity extends BaseViewActivity implements IBuyNowVA {

    /**
     * Extra keys shared by prepareIntent, which writes them, and onCreate, which reads them.
     */
    private static final String URL_KEY = "url_key";
    private static final String PLAN_ID = "plan_id";
    private static final String ADJUST_EVENT_TOKEN = "adjust_event_token";
    private static final String IS_FASTSPRING = "is_fastspring";

    @BindView(air.com.musclemotion.yoga.R.id.webView)
    @SuppressLint("NonConstantResourceId")
    public WebView webView;

    /**
     * Optional binding: stays null when the chosen layout has no please_wait_text view.
     */
    @BindView(R.id.please_wait_text)
    @SuppressLint("NonConstantResourceId")
    @Nullable
    public TextView pleaseWaitText;

    private String url;
    private String planId;
    private String adjustEventToken;
    private boolean isFastspring;
    private AdjustHelper adjustHelper = new AdjustHelper();

    @Override
    public String getTagName() {
        return "BuyNowActivity";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so url and isFastspring already hold the intent's values if
        // the base onCreate calls getLayoutId or createPresenter.
        url = getIntent().getStringExtra(URL_KEY);
        planId = getIntent().getStringExtra(PLAN_ID);
        adjustEventToken = getIntent().getStringExtra(ADJUST_EVENT_TOKEN);
        // A missing extra gives false, which selects the plain buy_now_activity layout.
        isFastspring = getIntent().getBooleanExtra(IS_FASTSPRING, false);
        super.onCreate(savedInstanceState);

        injector()
                .inject(this);

        if (getPresenter() == null) {
            return;
        }
        ((IBuyNowPA.VA) getPresenter()).onViewCreated();
    }

    @Override
    public final int getLayoutId() {
        if (isFastspring) {
            return R.layout.buy_now_fastspring_activity;
        } else {
            return R.layout.buy_now_activity;
        }
    }

    @Override
    public final IBasePA.VA createPresenter() {
        return new BuyNowPresenter(this, url, isFastspring);
    }

    @Override
    public final void setupViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.payment));

        // requireNonNull throws NullPointerException if the theme gives no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showError(@Nullable AppError error) {

    }

    @Override
    public void setWebViewListeners(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void showUrl(String url) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is always on; DOM storage is turned on only for the isFastspring flow.
        webSettings.setJavaScriptEnabled(true);

        if (isFastspring) {
            webSettings.setDomStorageEnabled(true);
        }

        webView.loadUrl(url);
    }

    @Override
    public void orientationScreen() {

    }

    @Override
    public void setVisibilityPleaseWaitText() {
        pleaseWaitText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidePleaseWaitText() {
        pleaseWaitText.setVisibility(View.GONE);
    }

    @Override
    public void setVisibilityWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // In the isFastspring flow Back closes the screen at once; otherwise it steps back through
        // the page history first.
        if (isFastspring) {
            finish();
        } else {
            checkWebViewBackStack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up always walks the WebView history, whatever the flow flag.
            checkWebViewBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void logSubscriptionEvent(String subscriptionType, String languageId) {
        Bundle params = new Bundle();
        // The subscription type is stored under the "email" key; plan_id is added only when the
        // intent carried one.
        params.putString("email", subscriptionType);
        params.putString("language_id", languageId);
        if (planId != null) {
            params.putString("plan_id", planId);
        }
        App.logFirebaseAnalyticsEvent("subscription_mm_paid", params);
        App.logFacebookAnalytics("subscription_mm_paid", params);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void closeWebView() {
        if (isFastspring) {
            // In the isFastspring flow the WebView is only hidden and the activity stays open;
            // otherwise the activity finishes.
            webView.setVisibility(View.INVISIBLE);
        } else {
            closeActivity();
        }
    }

    private void checkWebViewBackStack() {
        IBuyNowPA.VA pav = (IBuyNowPA.VA) getPresenter();

        // A missing presenter counts as no successful payment.
        boolean paymentSuccess = pav != null && pav.isPaymentSuccess();

        // After a successful payment the history is no longer walked, so Back or Up closes the
        // page rather than returning to earlier payment steps.
        if (webView.canGoBack() && !paymentSuccess) {
            webView.goBack();
        } else {
            closeWebView();
        }
    }

    @Override
    public void onTrackBoughtSubscriptionClick() {
        // The token is null when the intent was built with the overload that takes no token.
        adjustHelper.onTrackBoughtSubscriptionClick(adjustEventToken);
    }

    /**
     * Overload without an event token; onTrackBoughtSubscriptionClick then passes null.
     */
    public static Intent prepareIntent(final Context context, String url, String planId, boolean isFastspring) {
        Intent intent = AppHelpers.intentWithExtra(
                context,
                BuyNowActivity.class,
                URL_KEY,
                url);
        intent.putExtra(PLAN_ID, planId);
        intent.putExtra(IS_FASTSPRING, isFastspring);

        return intent;
    }

    public static Intent prepareIntent(final Context context, String url, String planId, boolean isFastspring, String adjustEventToken) {
        Intent intent = AppHelpers.intentWithExtra(
                context,
                BuyNowActivity.class,
                URL_KEY,
                url);
        intent.putExtra(PLAN_ID, planId);
        intent.putExtra(IS_FASTSPRING, isFastspring);
        intent.putExtra(ADJUST_EVENT_TOKEN, adjustEventToken);

        return intent;
    }
}
