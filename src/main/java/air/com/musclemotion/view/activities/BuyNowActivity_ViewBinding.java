/*
 * Binds BuyNowActivity's views from the window's decor view or a given root: webView and
 * progress_view are required, while please_wait_text is bound only if present. unbind clears the
 * fields it set and may run only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.yoga.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class BuyNowActivity_ViewBinding extends BaseViewActivity_ViewBinding {
    private BuyNowActivity target;

    @UiThread
    public BuyNowActivity_ViewBinding(BuyNowActivity target) {
        // Uses the whole window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyNowActivity_ViewBinding(BuyNowActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // only checked to be present, not kept
        Utils.findRequiredViewAsType(source, air.com.musclemotion.R.id.progress_view, "field 'progressView'", ProgressBar.class);
        target.pleaseWaitText = Utils.findOptionalViewAsType(source, air.com.musclemotion.R.id.please_wait_text, "field 'pleaseWaitText'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyNowActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.pleaseWaitText = null;

        super.unbind();
    }
}
