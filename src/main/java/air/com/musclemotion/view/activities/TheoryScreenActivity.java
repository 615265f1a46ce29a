/*
 * Base for the theory section screens. A subclass supplies the presenter and getScreenType.
 * initViews builds the chapter list and the search bar, and onCreate starts the presenter.
 * refreshData starts the presenter again, which reloads the chapters. The presenter fills the list
 * through showItems. One TheoryScreenListener receives both the item clicks and the search bar
 * clicks.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.view.ITheoryScreenVA;
import air.com.musclemotion.presenter.TheoryScreenPresenter;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.AppSearchView;
import air.com.musclemotion.view.custom.SpacesItemDecoration;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A theory section screen of the drawer: the chapters of its section. A chapter opens its
 * sub-chapters; the search bar opens the search on this section's tab (getScreenType).
 */
public abstract class TheoryScreenActivity extends PullToRefreshActivity implements ITheoryScreenVA {

    private VideoAdapter<VideoItem> adapter;
    @Nullable
    private AppSearchView searchView;

    @Override
    public abstract TheoryScreenPresenter createPresenter();

    /**
     * The search chapter of this section (7 asanas, 8 myofascial, 6 therapeutic asanas).
     */
    public abstract int getScreenType();

    @Override
    public int getLayoutId() {
        return R.layout.theory_screen_layout;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // A single listener instance serves the list and the search bar.
        TheoryScreenListener listener = new TheoryScreenListener(this);
        RecyclerView recyclerView = findViewById(R.id.videosRecycler);
        // showItems writes into this adapter, so items must not arrive before initViews has run.
        adapter = new VideoAdapter<>(this);
        adapter.setClickListener(listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by the margin_xs dimension.
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_xs)));
        recyclerView.setAdapter(adapter);
        searchView = findViewById(R.id.searchView);
        if (searchView != null) {
            searchView.setOnSearchFieldClickListener(listener);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds because createPresenter is declared to return TheoryScreenPresenter.
        if (getPresenter() != null) {
            ((TheoryScreenPresenter) getPresenter()).onViewCreated();
        }
    }

    @Nullable
    @Override
    public String[] getEvents() {
        return new String[]{"just_video_index/categories"};
    }

    @Override
    public void refreshData() {
        // A refresh repeats the start call, so the chapters are fetched again.
        if (getPresenter() != null) {
            ((TheoryScreenPresenter) getPresenter()).onViewCreated();
        }
    }

    @Override
    public void showItems(List<VideoItem> items) {
        // The adapter's items are replaced by this list.
        adapter.setItems(items);
    }

    /**
     * A chapter opens with its section, and its search on this screen's tab.
     */
    public static void openItem(TheoryScreenActivity activity, VideoItem item) {
        // Passes the chapter's id, title and section, plus this screen's type for the search on
        // the next screen.
        activity.launchIntent(TheorySubChapterActivity.prepareIntent(activity, item.getId(), item.getTitle(),
                item.getSection(), activity.getScreenType()), false);
    }

    public static void openSearch(TheoryScreenActivity activity) {
        // The search is opened on the tab given by getScreenType, with the search bar as the
        // transition view.
        Intent intent = SearchActivity.prepareIntent(activity, activity.getScreenType());
        activity.startActivity(intent, SearchActivity.makeSceneTransitionAnimation(activity, activity.searchView));
    }
}
