/*
 * Runs the search screen on top of the pull-to-refresh base. onCreate logs the launch and passes
 * the starting tab to SearchPresenter, and every edit of the query field asks the presenter to
 * search again. The view methods filterButtonsCreated, updateSectionsVisibility and showResults
 * fill in the filter row, the theory / exercises switch and the result list. openSearchItem turns
 * a tapped result into an intent for its chapter's screen, and the screen also reloads when one of
 * its three event keys changes.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.SearchVideoItem;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.entities.SubItem;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ISearchPA;
import air.com.musclemotion.interfaces.view.ISearchVA;
import air.com.musclemotion.presenter.SearchPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;
import air.com.musclemotion.view.custom.FilterTypeButton;
import air.com.musclemotion.view.custom.SectionsSelectorView;
import air.com.musclemotion.view.custom.SpacesItemDecoration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The search screen: a query over muscles, bones and joints and the theory sections, narrowed by
 * a chapter button and, in a chapter with exercises, by its theory / exercises switch. A result
 * opens the screen of its chapter.
 */
public class SearchActivity extends PullToRefreshActivity implements ISearchVA, SectionsSelectorView.ISectionsSelectorStateListener {

    public static final String TAG = "SearchActivity";
    private static final String KEY_TAB = "key_tab";
    private static final String KEY_FROM_MENU = "key_from_menu";
    /**
     * Both makeSceneTransitionAnimation and the query field use this name, which is how the tapped
     * search bar and the field are paired in the transition.
     */
    private static final String TRANSITION_NAME = "search_field";

    private EditText searchField;
    private LinearLayout filtersLayout;
    @Nullable
    private SectionsSelectorView sectionsSelector;
    /**
     * Shown only when there are no results; its text is either the hint or the nothing-found
     * message.
     */
    private TextView emptyView;
    private VideoAdapter<SearchVideoItem> adapter;

    public static Intent prepareIntent(Context context, int tab) {
        // Same as the three-argument form with fromMenu set to false.
        return prepareIntent(context, tab, false);
    }

    /**
     * @param tab      the chapter to search in first; any other value searches every chapter
     * @param fromMenu opened from the drawer rather than from a content list
     */
    public static Intent prepareIntent(Context context, int tab, boolean fromMenu) {
        return new Intent(context, SearchActivity.class)
                .putExtra(KEY_TAB, tab)
                .putExtra(KEY_FROM_MENU, fromMenu);
    }

    /**
     * The search bar the user tapped grows into this screen's query field.
     */
    @Nullable
    public static Bundle makeSceneTransitionAnimation(Activity activity, @Nullable View searchView) {
        // With no view to grow from there is no transition, and null options open the screen
        // normally.
        if (searchView == null) {
            return null;
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, searchView, TRANSITION_NAME).toBundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        searchField = findViewById(R.id.searchField);
        // This must equal the name given to the tapped view in makeSceneTransitionAnimation, or
        // the shared-element transition has nothing to match.
        searchField.setTransitionName(TRANSITION_NAME);
        filtersLayout = findViewById(R.id.filtersLayout);
        // This is null when the layout has no selector, which updateSectionsVisibility checks for.
        sectionsSelector = findViewById(R.id.sectionsSelector);
        emptyView = findViewById(R.id.searchEmptyView);
        // Back and clear share the same listener index; handleViewClick tells them apart by view
        // id.
        findViewById(R.id.searchBack).setOnClickListener(new ActivityClickListener(this, 10));
        findViewById(R.id.clearSearch).setOnClickListener(new ActivityClickListener(this, 10));

        RecyclerView recyclerView = findViewById(R.id.searchRecycler);
        adapter = new VideoAdapter<>(this);
        adapter.setClickListener(new ActivityEventRouter(this, 0));
        adapter.setLikeClickListener(new PullToRefreshResultCallback(this, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_xs)));
        recyclerView.setAdapter(adapter);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change and passes the whole current text, including the empty
                // string after clearing.
                if (getPresenter() != null) {
                    ((ISearchPA.VA) getPresenter()).search(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the analytics screen name depends on this flag.
        boolean fromMenu = getIntent().getBooleanExtra(KEY_FROM_MENU, false);
        App.logScreenLaunch(this, fromMenu ? "search_main_menu" : "search", TAG);
        if (getPresenter() != null) {
            ((ISearchPA.VA) getPresenter()).onViewCreated(getIntent().getIntExtra(KEY_TAB, 0));
        }
    }

    @Nullable
    @Override
    public String[] getEvents() {
        // A change broadcast for any of these keys makes the base receiver call refreshData.
        return new String[]{"just_video_index/categories", "just_video_index/subcategories", "muscular/submuscles"};
    }

    @Override
    public void refreshData() {
        // Server changes reuse the same path as a manual pull, so both reload in the same way.
        ISearchPA.VA presenter = (ISearchPA.VA) getPresenter();
        if (presenter != null) {
            presenter.pullToRefresh();
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void showError(@Nullable AppError error) {
        // The UI lock is released before the base error display, so a failed request does not
        // leave the screen blocked.
        unlockUi();
        super.showError(error);
    }

    @Override
    public void filterButtonsCreated(List<FilterSectionsTypeButton> buttons) {
        // Cleared first so that a second call replaces the buttons instead of adding duplicates.
        filtersLayout.removeAllViews();
        for (FilterTypeButton button : buttons) {
            filtersLayout.addView(button);
        }
    }

    @Override
    public void unselectFilterButtons() {
        // Every child must be a FilterTypeButton, or the cast throws.
        for (int i = 0; i < filtersLayout.getChildCount(); i++) {
            ((FilterTypeButton) filtersLayout.getChildAt(i)).setButtonSelected(false);
        }
    }

    @Override
    public void updateSectionsVisibility(boolean visible) {
        if (sectionsSelector != null) {
            // The selector is redrawn only when it is about to be shown; hiding uses GONE so it
            // takes up no space.
            if (visible) {
                sectionsSelector.invalidateViews();
            }
            sectionsSelector.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showResults(List<SearchVideoItem> items, boolean queryEntered) {
        // Example: an empty list after typing shows the nothing-found text, an empty list with no
        // query shows the hint, and any result hides the message.
        adapter.setItems(items);
        emptyView.setText(queryEntered ? R.string.search_nothing_found : R.string.search_hint);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sectionSelected(Section section) {
        if (getPresenter() != null) {
            ((ISearchPA.VA) getPresenter()).sectionSelected(section);
        }
    }

    @Nullable
    @Override
    public Section getCurrentSection() {
        // Returns null when there is no presenter.
        return getPresenter() != null ? ((ISearchPA.VA) getPresenter()).getCurrentSection() : null;
    }

    /**
     * A result opens as its chapter's screens open it: a muscle's detail, a bone or a joint, a
     * theory video or an exercise; coming-soon items only say so.
     */
    public static void openSearchItem(SearchActivity activity, SearchVideoItem item) {
        Intent intent;
        // Chapter id 2 opens the muscular overview, and 3 opens a bone or skeletal overview
        // depending on the sub type. The coming-soon check applies only to other chapters, so
        // items of 2 and 3 always open.
        switch (item.getChapterId()) {
            case 2:
                intent = MuscularOverviewActivity.prepareIntent(activity, item.getId());
                break;
            case 3:
                intent = "bone".equals(item.getSubType())
                        ? BoneActivity.prepareIntent(activity, item.getId())
                        : SkeletalOverviewActivity.prepareIntent(activity, item.getId());
                break;
            default:
                // This returns before launchIntent, so nothing is launched for such items.
                if (item.isComingsoon()) {
                    AppModernDialogBuilder.showComingSoonDialog(activity);
                    return;
                }
                // Sub type TYPE_EXERCISE opens the exercise screen; any other sub type opens the
                // theory video with the item's video data, section and title.
                intent = SubItem.TYPE_EXERCISE.equals(item.getSubType())
                        ? BaseExerciseActivity.prepareIntent(activity, item.getId(), item.getSection(), true)
                        : TheoryVideoActivity.prepareIntent(activity, item.getVideoData(), "theory", item.getSection(), item.getTitle());
                break;
        }
        activity.launchIntent(intent, false);
    }

    /**
     * The like button of a result.
     */
    public static void onSearchItemResult(SearchActivity activity, SearchVideoItem item) {
        if (activity.getPresenter() != null) {
            ((ISearchPA.VA) activity.getPresenter()).onLikeClicked(item);
        }
    }

    public static void handleViewClick(SearchActivity activity, View view) {
        int id = view.getId();
        if (id == R.id.searchBack) {
            activity.onBackPressed();
        } else if (id == R.id.clearSearch) {
            // Setting empty text fires the text watcher, so the presenter runs a search with an
            // empty query.
            activity.searchField.setText("");
        }
    }
}
