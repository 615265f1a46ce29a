/*
 * Joins the video item click and search field click callbacks for TheorySubChapterActivity in one
 * object. Each callback forwards straight to a static handler, passing the stored activity and,
 * for item clicks, the clicked item.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.AppSearchView;

public final class TheorySubChapterListener implements VideoAdapter.TheoryClickListener, AppSearchView.OnSearchFieldClickListener {
    public final TheorySubChapterActivity activity;

    public TheorySubChapterListener(TheorySubChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTheoryClick(VideoItem item) {
        TheorySubChapterActivity.handleItemClick(activity, item);
    }

    @Override
    public final void searchFieldClicked() {
        TheorySubChapterActivity.handleSearchClick(activity);
    }
}
