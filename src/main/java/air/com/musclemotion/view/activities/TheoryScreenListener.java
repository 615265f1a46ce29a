/*
 * Lets TheoryScreenActivity receive both video item clicks and search field clicks through one
 * object. Each callback, with no selector involved, forwards the stored activity and any clicked
 * item to the matching static method.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.AppSearchView;

public final class TheoryScreenListener implements VideoAdapter.TheoryClickListener, AppSearchView.OnSearchFieldClickListener {
    public final TheoryScreenActivity activity;

    public TheoryScreenListener(TheoryScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTheoryClick(VideoItem item) {
        TheoryScreenActivity.openItem(activity, item);
    }

    @Override
    public final void searchFieldClicked() {
        TheoryScreenActivity.openSearch(activity);
    }
}
