/*
 * Adapts one activity to five callback interfaces (chapter clicks, text changes, search-field
 * clicks, pull-to-refresh and video item clicks) and forwards each callback to a static handler on
 * a specific activity subclass. The activity is stored as BaseViewActivity and downcast in each
 * callback. An instance should therefore be registered only for callbacks whose handler class
 * matches the activity it holds. Only searchFieldClicked reads the selector, and the other four
 * callbacks ignore it.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.common.MyTextWatcher;
import air.com.musclemotion.entities.BookChapter;
import air.com.musclemotion.entities.SearchVideoItem;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.view.adapters.BookChaptersAdapter;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.AppSearchView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ActivityEventRouter
        implements BookChaptersAdapter.BookChapterClickListener,
        MyTextWatcher.OnTextChangeListener,
        AppSearchView.OnSearchFieldClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        VideoAdapter.TheoryClickListener {
    public final BaseViewActivity activity;
    /**
     * Consulted only for search clicks: 2 sends them to the muscular anatomy screen, and any other
     * value sends them to the skeletal screen.
     */
    public final int selector;

    public ActivityEventRouter(BaseViewActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void bookChapterClicked(BookChapter chapter) {
        BookActivity.onChapterClicked((BookActivity) activity, chapter);
    }

    @Override
    public final void onRefresh() {
        PullToRefreshActivity.handleRefresh((PullToRefreshActivity) activity);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ForgetPassActivity.handleTextChanged((ForgetPassActivity) activity, s, start, before, count);
    }

    @Override
    public final void onTheoryClick(VideoItem item) {
        // The item is narrowed to SearchVideoItem, so a plain VideoItem delivered here would throw
        // ClassCastException.
        SearchActivity.openSearchItem((SearchActivity) activity, (SearchVideoItem) item);
    }

    @Override
    public final void searchFieldClicked() {
        switch (selector) {
            case 2:
                MuscularAnatomyActivity.openSearch((MuscularAnatomyActivity) activity);
                return;
            default:
                SkeletalScreenActivity.openSearch((SkeletalScreenActivity) activity);
                return;
        }
    }
}
