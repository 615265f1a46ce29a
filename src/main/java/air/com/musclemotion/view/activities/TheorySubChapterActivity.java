/*
 * Shows the list of theory sub-chapters for one id and mode, opened through prepareIntent. The
 * presenter is built from the intent, initView reads the same extras and wires the list and the
 * search field, and onCreate asks the presenter to load. The presenter hands results to showItems,
 * which reveals the list. A tapped item opens the next level with this screen's mode and tab, and
 * the search field opens the search screen on the same tab, both through the static entry points
 * at the bottom.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ITheorySubChapterPA;
import air.com.musclemotion.interfaces.view.ITheorySubChapterVA;
import air.com.musclemotion.presenter.TheorySubChapterPresenter;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.AppSearchView;
import air.com.musclemotion.view.custom.SpacesItemDecoration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TheorySubChapterActivity extends PullToRefreshActivity implements ITheorySubChapterVA {

    /**
     * Public so other screens can build matching intents; prepareIntent writes all four keys and
     * initView reads them back.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_MODE = "key_mode";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TAB = "key_tab";

    /**
     * Nullable because the layout may not contain a search view; findViewById then returns null.
     */
    @Nullable
    private AppSearchView searchView;
    /**
     * Shown in place of the search view when that view is absent.
     */
    @Nullable
    private View transparentView;

    private VideoAdapter adapter;
    private String id;
    private String mode;
    /**
     * Falls back to 4 when the intent carries no tab, and is forwarded to both the search screen
     * and the next chapter level.
     */
    private int searchTab;

    /**
     * The item's id and sub-type become the next screen's id and type, while mode and tab carry
     * over from this screen.
     */
    private void openSubChapter(VideoItem entity) {
        Intent intent = TheorySubSubChapterActivity.prepareIntent(
                this, entity.getId(), entity.getSubType(), mode, entity.getTitle(), searchTab
        );
        launchIntent(intent, false);
    }

    /**
     * The search view is passed as the scene-transition anchor so the search screen animates from
     * it.
     */
    private void openSearch() {
        Intent intent = SearchActivity.prepareIntent(this, searchTab);
        Bundle options = SearchActivity.makeSceneTransitionAnimation(this, searchView);
        startActivity(intent, options);
    }

    public static Intent prepareIntent(Context context, String id, String title, String mode, int tab) {
        Intent intent = AppHelpers.intentWithExtra(context, TheorySubChapterActivity.class, KEY_ID, id);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_TAB, tab);
        return intent;
    }

    @Override
    public final IBasePA.VA createPresenter() {
        // Runs before initView, so id and mode come straight from the intent.
        return new TheorySubChapterPresenter(this, getIntent().getStringExtra(KEY_ID), getIntent().getStringExtra(KEY_MODE));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.theory_subchapter_layout;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // finish() does not return from initView, so the list and search wiring below still runs
        // when there is no intent.
        if (intent != null) {
            final String title = intent.getStringExtra(KEY_TITLE);
            id = intent.getStringExtra(KEY_ID);
            setTitle(title);
            mode = intent.getStringExtra(KEY_MODE);
            searchTab = intent.getIntExtra(KEY_TAB, 4);
        } else {
            finish();
        }

        RecyclerView recyclerView = findViewById(R.id.videosRecycler);
        // A new listener instance is created for the adapter and another for the search field;
        // both lead back to the static entry points at the bottom.
        adapter = new VideoAdapter<>(this);
        adapter.setClickListener(new TheorySubChapterListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds an extra-small margin between rows, converted to pixels from the dimension
        // resource.
        recyclerView.addItemDecoration(new SpacesItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.margin_xs))
        );
        recyclerView.setAdapter(adapter);

        transparentView = findViewById(R.id.transparentView);
        searchView = findViewById(R.id.searchView);
        if (searchView != null) {
            searchView.setOnSearchFieldClickListener(new TheorySubChapterListener(this));
        }
    }

    @Override
    @Nullable
    public String[] getEvents() {
        // A new two-element array of event keys is built on every call.
        return new String[]{
                "just_video_index/categories",
                "just_video_index/subcategories"
        };
    }

    @Override
    public String getTagName() {
        return "TheorySubChapterActivity";
    }

    @Override
    public void orientationScreen() {
        setOrientationSensorForAndroid();
    }

    @Override
    public void refreshData() {
        // The list container is hidden while reloading and is shown again only when showItems
        // receives results.
        if (getSwipeContainer() != null) {
            getSwipeContainer().setVisibility(View.GONE);
        }
        if (getPresenter() != null) {
            ((ITheorySubChapterPA.VA) getPresenter()).onViewCreated();
        }
    }

    /**
     * Errors are not displayed on this screen.
     */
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

        // The load request is made only after super.onCreate returns and is skipped when there is
        // no presenter.
        if (getPresenter() != null) {
            ((ITheorySubChapterPA.VA) getPresenter()).onViewCreated();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button enabled in onCreate acts as back.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showItems(List<VideoItem> items) {
        if (getSwipeContainer() != null) {
            getSwipeContainer().setVisibility(View.VISIBLE);
        }
        // Only one of the two views is revealed: the search view when the layout has it, otherwise
        // the transparent view.
        if (searchView != null) {
            searchView.setVisibility(View.VISIBLE);
        } else if (transparentView != null) {
            transparentView.setVisibility(View.VISIBLE);
        }
        // Relies on initView having created the adapter.
        adapter.setItems(items);
    }

    @Override
    public void updateRefreshView(boolean enable) {
        super.updateRefreshView(enable);
        // After the base behaviour, every call to updateRefreshView starts precaching three theory
        // sections, whatever value enable has.
        App.dataFromServerPrecache.loadDataTheory("therapeutic_asanas");
        App.dataFromServerPrecache.loadDataTheory("asanas");
        App.dataFromServerPrecache.loadDataTheory("myofascial");
    }

    // Entry points used by the listener class for item and search clicks.
    public static void handleItemClick(TheorySubChapterActivity activity, VideoItem item) {
        activity.openSubChapter(item);
    }

    public static void handleSearchClick(TheorySubChapterActivity activity) {
        activity.openSearch();
    }
}
