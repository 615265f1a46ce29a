/*
 * Shows the muscular anatomy screen: a row of filter buttons, a chapter viewer in
 * anatomy_container and a muscle list in muscles_container, with MuscularAnatomyPresenter deciding
 * what goes in each. onCreate looks up the views and adds the MusclesFragment under MUSCLES_TAG
 * once. Only after that does it call the presenter's onViewCreated. The view methods below each
 * redraw one part, and shownChapterId records which chapter the anatomy container holds so that
 * repeated requests for it are skipped.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IMuscularAnatomyPA;
import air.com.musclemotion.interfaces.view.IMuscularAnatomyVA;
import air.com.musclemotion.presenter.MuscularAnatomyPresenter;
import air.com.musclemotion.view.custom.AppSearchView;
import air.com.musclemotion.view.custom.FilterTypeButton;
import air.com.musclemotion.view.fragments.MuscularAnatomyFragment;
import air.com.musclemotion.view.fragments.MusclesFragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The muscular anatomy screen (drawer entry 803): chapter buttons, the chosen chapter's video
 * and its muscles.
 */
public class MuscularAnatomyActivity extends DrawerBaseViewActivity<IMuscularAnatomyPA.VA> implements IMuscularAnatomyVA {
    public static final String TAG = MuscularAnatomyActivity.class.getSimpleName();
    /**
     * The muscle list fragment is added under this tag in onCreate and looked up by it in
     * showMuscles.
     */
    private static final String MUSCLES_TAG = "muscles";

    private LinearLayout filtersLayout;
    private AppSearchView searchView;
    /**
     * This is null until the first showChapter call, and null again after the activity is
     * recreated because it is not saved, so the first request after that always replaces the
     * viewer.
     */
    @Nullable
    private String shownChapterId;

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_muscular_anatomy;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new MuscularAnatomyPresenter(this);
    }

    @Override
    public String getDrawerTitle() {
        return getString(R.string.drawer_muscular);
    }

    @Override
    public int getDrawerId() {
        return 803;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.logScreenLaunch(this, "muscular_main", null);
        filtersLayout = findViewById(R.id.filtersLayout);
        searchView = findViewById(R.id.searchView);
        // The search bar is optional in the layout; without it no search click listener is set.
        if (searchView != null) {
            searchView.setOnSearchFieldClickListener(new ActivityEventRouter(this, 2));
        }
        // After recreation the fragment manager already holds the restored muscle list, so a new
        // one is added only when none is found under the tag.
        if (getSupportFragmentManager().findFragmentByTag(MUSCLES_TAG) == null) {
            // commitNow adds the fragment synchronously, so it can already be found by tag when
            // the presenter is told the view is ready below.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.muscles_container, new MusclesFragment(), MUSCLES_TAG)
                    .commitNow();
        }
        // This runs last, after the views and the muscle list exist, so anything the presenter
        // shows right away has a place to go.
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    /**
     * Opens the search screen on tab 2 and lets the search bar grow into its query field; with no
     * search bar the options bundle is null and the screen opens without the transition.
     */
    public static void openSearch(MuscularAnatomyActivity activity) {
        activity.startActivity(SearchActivity.prepareIntent(activity, 2),
                SearchActivity.makeSceneTransitionAnimation(activity, activity.searchView));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showFilterButtons(List<FilterTypeButton> buttons) {
        // The old buttons are cleared first, so repeated calls replace the row rather than
        // appending to it.
        filtersLayout.removeAllViews();
        buttons.forEach(new MuscularFilterButtonConsumer(this));
    }

    /**
     * Appends one button at the end of the filter row.
     */
    public static void handleFilterButton(MuscularAnatomyActivity activity, FilterTypeButton button) {
        activity.filtersLayout.addView(button);
    }

    @Override
    public void unselectFilterButtons() {
        // Every child of filtersLayout must be a FilterTypeButton, or the cast throws
        // ClassCastException.
        for (int i = 0; i < filtersLayout.getChildCount(); i++) {
            ((FilterTypeButton) filtersLayout.getChildAt(i)).setButtonSelected(false);
        }
    }

    /**
     * The chapter viewer is replaced only when another chapter is chosen.
     */
    @Override
    public void showChapter(String chapterId) {
        // Example: calling showChapter("x") twice replaces the viewer once, and the second call
        // returns here. A null chapterId throws NullPointerException on equals.
        if (chapterId.equals(shownChapterId)) {
            return;
        }
        shownChapterId = chapterId;
        // The new fragment takes the place of whatever is in anatomy_container, and commitNow
        // makes it present by the time this method returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.anatomy_container, MuscularAnatomyFragment.newInstance(chapterId))
                .commitNow();
    }

    @Override
    public void showMuscles(List<MuscleItemCJ> muscles) {
        // If the muscle list is missing or is some other kind of fragment, the muscles are dropped
        // silently.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MUSCLES_TAG);
        if (fragment instanceof MusclesFragment) {
            ((MusclesFragment) fragment).setMuscles(muscles);
        }
    }
}
