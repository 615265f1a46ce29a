package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds the empty-state text of BaseOfflineDrawerActivity; unbind clears it again.
 */
public class BaseOfflineDrawerActivity_ViewBinding extends BaseViewActivity_ViewBinding {
    private BaseOfflineDrawerActivity target;

    @UiThread
    public BaseOfflineDrawerActivity_ViewBinding(BaseOfflineDrawerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseOfflineDrawerActivity_ViewBinding(BaseOfflineDrawerActivity target, View source) {
        super(target, source);
        this.target = target;
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseOfflineDrawerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.emptyView = null;
        super.unbind();
    }
}
