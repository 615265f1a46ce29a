/*
 * Forwards a click on a book contents control to BookActivity along with the clicked view,
 * choosing the handler by selector: 0 picks the vertical handler and any other value the
 * horizontal one.
 */
package air.com.musclemotion.view.activities;

import android.view.View;

public final class BookActivityClickListener implements View.OnClickListener {
    public final BookActivity activity;
    public final int selector;

    public BookActivityClickListener(BookActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                BookActivity.onContentsVerticalClick(activity, v);
                return;
            default:
                BookActivity.onContentsHorizontalClick(activity, v);
        }
    }
}
