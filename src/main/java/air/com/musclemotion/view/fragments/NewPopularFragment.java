/*
 * Shows one of two video feeds, new or popular, in a list under two tabs, and leaves both the
 * switch between feeds and the opening of a video to the hosting activity. The feed index is read
 * from the arguments when the view is built, selects the matching tab and is handed to the
 * presenter, which answers through showItems. A tab tap only asks the activity to switch. The
 * activity then calls showCategory, which stores the index, syncs the tab and reloads. The stored
 * index and the arguments are kept in step so that a recreated view opens on the same feed.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.presenter.INewPopularPA;
import air.com.musclemotion.interfaces.view.INewPopularVA;
import air.com.musclemotion.presenter.NewPopularPresenter;
import air.com.musclemotion.view.adapters.VideoAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The home feed: "New" and "Popular" tabs over the list of the chosen feed. The screen decides
 * which feed shows (showCategory) and opens a tapped item.
 */
public class NewPopularFragment extends BaseFragment<INewPopularPA.VA> implements INewPopularVA, VideoAdapter.TheoryClickListener {
    private static final String KEY_FEED_TYPE = "feed_type";

    /**
     * Implemented by the screen hosting the feed.
     */
    public interface FragmentEventListener {
        void showFeedType(int feedType);

        void showVideo(VideoItem videoItem);
    }

    /**
     * 0 means new. Any other value selects the popular tab but is passed unchanged to the
     * presenter.
     */
    private int feedType;
    private TabLayout tabLayout;
    private TextView emptyView;
    private VideoAdapter<VideoItem> adapter;

    /**
     * @param feedType 0 "new", 1 "popular"
     */
    public static NewPopularFragment newInstance(int feedType) {
        NewPopularFragment fragment = new NewPopularFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_FEED_TYPE, feedType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getTagName() {
        return "NewPopularFragment";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_new_popular;
    }

    @Override
    public INewPopularPA.VA createPresenter() {
        return new NewPopularPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to feed 0, the new feed.
        feedType = getArguments() != null ? getArguments().getInt(KEY_FEED_TYPE, 0) : 0;
        emptyView = view.findViewById(R.id.feedEmptyView);
        RecyclerView recyclerView = view.findViewById(R.id.feedRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoAdapter<>(getContext());
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        tabLayout = view.findViewById(R.id.feedTabs);
        // The second argument selects the tab as it is added, so exactly one of the two starts
        // selected. The listener is attached only afterwards, so these first selections do not ask
        // the activity to switch.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.feed_new), feedType == 0);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.feed_popular), feedType != 0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Comparing with feedType stops a loop with showCategory, which sets feedType
                // before it selects the tab, so the callback that follows matches and is ignored.
                // With feedType 1 and a tap on tab 0, the activity gets showFeedType(0).
                if (tab.getPosition() != feedType && getActivity() instanceof FragmentEventListener) {
                    ((FragmentEventListener) getActivity()).showFeedType(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        loadFeed();
    }

    /**
     * Switches the list to the given feed.
     */
    public void showCategory(int feedType) {
        this.feedType = feedType;
        if (getArguments() != null) {
            // Writing into the arguments makes a recreated view read the new feed in
            // onViewCreated.
            getArguments().putInt(KEY_FEED_TYPE, feedType);
        }
        // Before the view exists only the index is stored, and onViewCreated loads it later.
        if (tabLayout == null) {
            return;
        }
        // Any nonzero index maps to the popular tab, so 1 and 2 both select tab 1.
        TabLayout.Tab tab = tabLayout.getTabAt(feedType == 0 ? 0 : 1);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
        loadFeed();
    }

    private void loadFeed() {
        // Without a presenter nothing is loaded and the list keeps its old items.
        if (getPresenter() != null) {
            getPresenter().loadFeed(feedType);
        }
    }

    @Override
    public void showItems(List<VideoItem> items) {
        adapter.setItems(items);
        // The empty text shows only for an empty list, and the list passed in must not be null.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTheoryClick(VideoItem item) {
        // Taps are dropped when the host activity does not implement FragmentEventListener.
        if (getActivity() instanceof FragmentEventListener) {
            ((FragmentEventListener) getActivity()).showVideo(item);
        }
    }
}
