/*
 * Looks up the progress view under a root view and stores it on the activity, then clears that
 * field on unbind; unbind sets the target to null first, so a second call fails.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binds the optional progress view that BaseViewActivity shows while the UI is locked. unbind
 * clears it again.
 */
public class BaseViewActivity_ViewBinding implements Unbinder {
    private BaseViewActivity target;

    @UiThread
    public BaseViewActivity_ViewBinding(BaseViewActivity target) {
        // The window's decor view is the search root, so the progress view is found anywhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseViewActivity_ViewBinding(BaseViewActivity target, View source) {
        this.target = target;
        target.progressView = source.findViewById(R.id.progress_view);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseViewActivity target = this.target;
        // A second unbind throws, because the target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressView = null;
    }
}
