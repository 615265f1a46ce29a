/*
 * Builds the exercise player's pages from a list of page kinds chosen once in the constructor, so
 * a position maps to a kind through that list rather than directly. Fragments are created per
 * kind, recorded by position as the pager instantiates them, and dropped when they are destroyed.
 * Callers use that record to tell the page entering or leaving view, or every live page, to start
 * or stop playing. Only fragments that implement Page are told.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.view.fragments.ExerciseDescriptionFragment;
import air.com.musclemotion.view.fragments.ExerciseMusclesFragment;
import air.com.musclemotion.view.fragments.ExerciseVideosFragment;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the exercise player: the stages and the mistakes (when the exercise has videos),
 * the muscles it works, and its text. Only the page in front plays; the adapter tells pages when
 * they come to front or leave it.
 */
public class ExercisePlayerPagerAdapter extends FragmentPagerAdapter {

    /**
     * A page that plays while it is in front.
     */
    public interface Page {
        void onPageSelected();

        void onPageUnselected();
    }

    /**
     * These are page kinds, not positions: without videos, the muscles page sits at position 0.
     */
    protected static final int STAGES = 0;
    protected static final int MISTAKES = 1;
    protected static final int MUSCLES = 2;
    protected static final int DESCRIPTION = 3;

    private final Activity activity;
    private final boolean needSubtitle;
    private final List<Integer> pages;
    /**
     * The fragments the pager currently holds, keyed by position. Entries are added in
     * instantiateItem and removed in destroyItem.
     */
    private final SparseArray<Fragment> createdPages = new SparseArray<>();

    public ExercisePlayerPagerAdapter(Activity activity, FragmentManager fragmentManager, boolean needVideo,
                                      boolean needSubtitle, boolean needDescription) {
        // Only the page in front is resumed; the others stay started but not resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.needSubtitle = needSubtitle;
        this.pages = buildPages(needVideo, needDescription);
    }

    /**
     * Called from the constructor, so an override runs before any subclass field is set. For
     * example, needVideo false and needDescription true give [MUSCLES, DESCRIPTION], two pages.
     */
    protected List<Integer> buildPages(boolean needVideo, boolean needDescription) {
        List<Integer> list = new ArrayList<>();
        if (needVideo) {
            list.add(STAGES);
            list.add(MISTAKES);
        }
        list.add(MUSCLES);
        if (needDescription) {
            list.add(DESCRIPTION);
        }
        return list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (pages.get(position)) {
            case STAGES:
                // The position is passed as well, so a videos page knows its own place in the
                // pager.
                return ExerciseVideosFragment.newInstance(ExerciseVideosFragment.TYPE_CORRECT, position, needSubtitle);
            case MISTAKES:
                return ExerciseVideosFragment.newInstance(ExerciseVideosFragment.TYPE_MISTAKE, position, needSubtitle);
            case MUSCLES:
                return new ExerciseMusclesFragment();
            default:
                // Any kind other than the three above gives the text page.
                return new ExerciseDescriptionFragment();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a fragment the manager already holds, for example after a
        // restore, so the fragment is recorded here rather than in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        createdPages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        createdPages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (pages.get(position)) {
            case STAGES:
                return activity.getString(R.string.exercise_tab_stages);
            case MISTAKES:
                return activity.getString(R.string.exercise_tab_mistakes);
            case MUSCLES:
                return activity.getString(R.string.exercise_tab_muscles);
            default:
                return activity.getString(R.string.exercise_tab_description);
        }
    }

    /**
     * Does nothing if the page at that position is not instantiated or is not a Page.
     */
    public void notifyUnselectedPage(int position) {
        Fragment page = createdPages.get(position);
        if (page instanceof Page) {
            ((Page) page).onPageUnselected();
        }
    }

    /**
     * Stops every instantiated page that is a Page, including pages not in front.
     */
    public void pausePlaying() {
        for (int i = 0; i < createdPages.size(); i++) {
            if (createdPages.valueAt(i) instanceof Page) {
                ((Page) createdPages.valueAt(i)).onPageUnselected();
            }
        }
    }

    /**
     * Like notifyUnselectedPage, this reaches only an instantiated page that is a Page.
     */
    public void notifyPageChanged(int position) {
        Fragment page = createdPages.get(position);
        if (page instanceof Page) {
            ((Page) page).onPageSelected();
        }
    }
}
