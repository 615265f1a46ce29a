/*
 * Connects MyDownloadsActivity's annotated fields and its click handler to views in a layout root,
 * building on the base drawer binding. The constructor looks up the views and installs the
 * listener, and unbind reverses this once.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyDownloadsActivity_ViewBinding extends BaseOfflineDrawerActivity_ViewBinding {
    private MyDownloadsActivity target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View view7f09021c;

    @UiThread
    public MyDownloadsActivity_ViewBinding(MyDownloadsActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDownloadsActivity_ViewBinding(final MyDownloadsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup, so a layout without internetWarning fails here. Its clicks reach
        // onWarningClicked through a debouncing listener.
        view = Utils.findRequiredView(source, R.id.internetWarning, "field 'internetWarning' and method 'onWarningClicked'");
        target.internetWarning = Utils.castView(view, R.id.internetWarning, "field 'internetWarning'", TextView.class);
        view7f09021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWarningClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // A plain lookup rather than a required one, so lineView stays null when the layout has no
        // such view, matching its @Nullable field.
        target.lineView = source.findViewById(R.id.line);
    }

    @Override
    public void unbind() {
        MyDownloadsActivity target = this.target;
        // A second unbind throws, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.internetWarning = null;
        target.recyclerView = null;
        target.lineView = null;

        view7f09021c.setOnClickListener(null);
        view7f09021c = null;

        // The base binding is released last, after this class has cleared its own fields and
        // listener.
        super.unbind();
    }
}
