/*
 * Looks up the fragment container view of MyFoldersActivity, stores it in the activity's container
 * field, and clears it again on unbind. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType throws if the id is missing or the view is not a FrameLayout.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds the fragment container of MyFoldersActivity; unbind clears it again.
 */
public class MyFoldersActivity_ViewBinding extends BaseViewActivity_ViewBinding {
    /**
     * This becomes null after unbind, which is how a second unbind call is detected.
     */
    private MyFoldersActivity target;

    @UiThread
    public MyFoldersActivity_ViewBinding(MyFoldersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFoldersActivity_ViewBinding(MyFoldersActivity target, View source) {
        super(target, source);
        this.target = target;
        target.container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyFoldersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // It is cleared before the field and the base bindings, so any later unbind call fails at
        // the check above.
        this.target = null;
        target.container = null;
        super.unbind();
    }
}
