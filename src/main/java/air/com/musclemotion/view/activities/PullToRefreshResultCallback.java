/*
 * Receives an untyped result and forwards it to a static handler on a pull-to-refresh activity or
 * one of its subclasses. The result is cast to the type that the selected handler expects.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.entities.SearchVideoItem;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.ResultCallback;

public final class PullToRefreshResultCallback implements ResultCallback {
    public final PullToRefreshActivity activity;
    public final int selector;

    public PullToRefreshResultCallback(PullToRefreshActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o) {
        // 0 expects a Boolean, 1 expects a SearchVideoItem on a SearchActivity, and any other
        // value expects a VideoItem on a TheorySubSubChapterActivity. For example, selector 0 with
        // a String result throws ClassCastException.
        switch (selector) {
            case 0:
                DrawerBaseViewActivity.handleBooleanResult(activity, (Boolean) o);
                return;
            case 1:
                SearchActivity.onSearchItemResult((SearchActivity) activity, (SearchVideoItem) o);
                return;
            default:
                TheorySubSubChapterActivity.handleLikeClick((TheorySubSubChapterActivity) activity, (VideoItem) o);
        }
    }
}
