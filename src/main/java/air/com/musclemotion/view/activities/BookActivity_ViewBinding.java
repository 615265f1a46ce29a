/*
 * Binds the table-of-contents views of a BookActivity to its fields through ButterKnife. The base
 * drawer binding runs first, then the four lookups. The unbind method nulls these fields, hands
 * off to the base class, and refuses to run a second time.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

/**
 * Binds the table-of-contents views of BookActivity; unbind clears them again.
 */
public class BookActivity_ViewBinding extends BaseOfflineDrawerActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind. Null here means the bindings are already cleared.
     */
    private BookActivity target;

    @UiThread
    public BookActivity_ViewBinding(BookActivity target) {
        // With no source view given, the lookups search the window's decor view, which holds the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookActivity_ViewBinding(BookActivity target, View source) {
        // The superclass binds the drawer views first, so they are set before this screen's own
        // fields.
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, so a layout change breaks binding at once.
        target.tableOfContentsRecycler = Utils.findRequiredViewAsType(source, R.id.tableOfContentsRecycler, "field 'tableOfContentsRecycler'", RecyclerView.class);
        target.contentsVertical = Utils.findRequiredViewAsType(source, R.id.contentsVertical, "field 'contentsVertical'", FrameLayout.class);
        target.contentsHorizontal = Utils.findRequiredViewAsType(source, R.id.contentsHorizontal, "field 'contentsHorizontal'", FrameLayout.class);
        target.tableOfContentLayout = Utils.findRequiredViewAsType(source, R.id.tableOfContentLayout, "field 'tableOfContentLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails on the check above.
        this.target = null;
        target.tableOfContentsRecycler = null;
        target.contentsVertical = null;
        target.contentsHorizontal = null;
        target.tableOfContentLayout = null;
        // The base views are released last, after this screen's own.
        super.unbind();
    }
}
