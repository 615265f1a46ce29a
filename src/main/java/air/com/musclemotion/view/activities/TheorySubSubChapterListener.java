/*
 * Serves TheorySubSubChapterActivity as both its video item click listener and its search field
 * click listener. Each callback is forwarded unchanged to the activity's static handler, passing
 * the stored activity and, for item clicks, the item.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.AppSearchView;

public final class TheorySubSubChapterListener implements VideoAdapter.TheoryClickListener, AppSearchView.OnSearchFieldClickListener {
    public final TheorySubSubChapterActivity activity;

    public TheorySubSubChapterListener(TheorySubSubChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTheoryClick(VideoItem item) {
        TheorySubSubChapterActivity.handleItemClick(activity, item);
    }

    @Override
    public final void searchFieldClicked() {
        TheorySubSubChapterActivity.handleSearchClick(activity);
    }
}
