/*
 * Shows the videos and exercises under one sub-chapter, selected by id, type and mode from the
 * intent. initView reads the extras and wires the list, its like callback and the search field,
 * and onCreate and refreshData both pass id, type and mode to the presenter's loadData. The
 * presenter drives the UI through showInitialState, which locks it and hides the list,
 * displayItems, which unlocks it and shows results, and refreshCurrentItems, with getCurrentItems
 * exposing the adapter's list. Clicks come back through the static entry points at the bottom:
 * items open a video or exercise, likes go to the presenter, and search opens the search screen.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ITheorySubSubChapterPA;
import air.com.musclemotion.interfaces.view.ITheorySubSubChapterVA;
import air.com.musclemotion.presenter.TheorySubSubChapterPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.AppSearchView;
import air.com.musclemotion.view.custom.SpacesItemDecoration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TheorySubSubChapterActivity extends PullToRefreshActivity implements ITheorySubSubChapterVA {

    /**
     * Most keys are private, so intents should be built with prepareIntent; only the tab key is
     * public.
     */
    private static final String KEY_ID = "key_id";
    private static final String KEY_MODE = "key_mode";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_TITLE = "key_title";
    public static final String KEY_TAB = "key_tab";

    @Nullable
    private AppSearchView searchView;
    @Nullable
    private View transparentView;

    private VideoAdapter adapter;

    /**
     * Filled from the intent in initView and reused on every load.
     */
    public String type;
    public String id;
    public String mode;
    /**
     * Defaults to 4 when no tab extra is present and is forwarded to the search screen.
     */
    private int tab;

    private void openItem(VideoItem entity) {
        // Items marked coming soon open a dialog instead of any screen.
        if (entity.isComingsoon()) {
            AppModernDialogBuilder.showComingSoonDialog(this);
        } else {
            // Only the "theory" and "exercise" sub-types open a screen; any other value does
            // nothing, and a null sub-type throws NullPointerException in the String switch.
            switch (entity.getSubType()) {
                case "theory":
                    // Theory items open the video player with the item's video data and title and
                    // this screen's mode.
                    startActivity(TheoryVideoActivity.prepareIntent(
                            this, entity.getVideoData(), "theory",
                            mode, entity.getTitle()
                    ));
                    break;
                case "exercise":
                    // Exercise items open the exercise screen by item id and mode.
                    launchIntent(BaseExerciseActivity.prepareIntent(
                            getContext(), entity.getId(), mode, true
                    ), false);
                    break;
            }
        }
    }

    /**
     * The presenter owns like handling; nothing happens while there is no presenter.
     */
    private void likeItem(VideoItem entity) {
        if (getPresenter() != null) {
            ((ITheorySubSubChapterPA.VA) getPresenter()).onLikeClicked(entity);
        }
    }

    /**
     * The search view anchors the scene transition, and the stored tab picks the search tab.
     */
    private void openSearch() {
        Intent intent = SearchActivity.prepareIntent(this, tab);
        Bundle options = SearchActivity.makeSceneTransitionAnimation(this, searchView);
        startActivity(intent, options);
    }

    public static Intent prepareIntent(
            Context context, String id, String type, String mode, String title, int tab
    ) {
        Intent intent = AppHelpers.intentWithExtra(context, TheorySubSubChapterActivity.class, KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TAB, tab);
        return intent;
    }

    @Override
    public final IBasePA.VA createPresenter() {
        return new TheorySubSubChapterPresenter(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.theory_subchapter_layout;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra(KEY_TYPE);
        id = getIntent().getStringExtra(KEY_ID);
        mode = getIntent().getStringExtra(KEY_MODE);
        tab = getIntent().getIntExtra(KEY_TAB, 4);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // Uses the app name when the title extra is missing or empty.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.our_app_name) : title);

        RecyclerView recyclerView = findViewById(R.id.videosRecycler);
        adapter = new VideoAdapter<>(this);
        adapter.setClickListener(new TheorySubSubChapterListener(this));
        // Like taps go through a separate callback object, not the item click listener.
        adapter.setLikeClickListener(new PullToRefreshResultCallback(this, 2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.margin_xs))
        );
        recyclerView.setAdapter(adapter);

        transparentView = findViewById(R.id.transparentView);
        searchView = findViewById(R.id.searchView);
        if (searchView != null) {
            searchView.setOnSearchFieldClickListener(new TheorySubSubChapterListener(this));
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public String[] getEvents() {
        return new String[]{"just_video_index/subcategories"};
    }

    /**
     * Reloads with the same three values that onCreate sends.
     */
    @Override
    public void refreshData() {
        if (getPresenter() != null) {
            ((ITheorySubSubChapterPA.VA) getPresenter()).loadData(id, type, mode);
        }
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    @Override
    public String getTagName() {
        return "TheorySubSubChapterActivity";
    }

    @Override
    public void showError(@Nullable AppError error) {
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }

        // Passes the id, type and mode fields that initView fills from the intent.
        if (getPresenter() != null) {
            ((ITheorySubSubChapterPA.VA) getPresenter()).loadData(id, type, mode);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void displayItems(List<VideoItem> entities) {
        // Undoes the lock set by showInitialState before showing the results.
        unlockUi();
        if (getSwipeContainer() != null) {
            getSwipeContainer().setVisibility(View.VISIBLE);
        }
        // The search view is preferred; the transparent view is shown only when the layout has no
        // search view.
        if (searchView != null) {
            searchView.setVisibility(View.VISIBLE);
        } else if (transparentView != null) {
            transparentView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(entities);
    }

    @Override
    public void showInitialState() {
        // Paired with displayItems: the UI stays locked and the list hidden until results arrive.
        lockUi();
        if (getSwipeContainer() != null) {
            getSwipeContainer().setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshCurrentItems(List<VideoItem> entities) {
        // Does nothing before initView has created the adapter.
        if (adapter != null) {
            adapter.refreshCurrentItems(entities);
        }
    }

    @Override
    @Nullable
    public List<VideoItem> getCurrentItems() {
        // Returns null before initView has created the adapter.
        return (adapter == null) ? null : adapter.getItems();
    }

    // Entry points used by the listener classes for like, item and search clicks.
    public static void handleLikeClick(TheorySubSubChapterActivity activity, VideoItem item) {
        activity.likeItem(item);
    }

    public static void handleItemClick(TheorySubSubChapterActivity activity, VideoItem item) {
        activity.openItem(item);
    }

    public static void handleSearchClick(TheorySubSubChapterActivity activity) {
        activity.openSearch();
    }
}
