/*
 * Holds three fixed pages; the count and titles come from TITLES, and getItem creates the
 * fragments by position. Every fragment the pager instantiates is recorded by position. Three
 * methods use that record to tell the first page to hide its info, to refresh the second page, or
 * to tell every added MusclePage that the shown part has changed.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.view.fragments.MuscularActionsFragment;
import air.com.musclemotion.view.fragments.MuscularVideosFragment;
import air.com.musclemotion.view.fragments.OriginInsertionFragment;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of a sub-muscle: origin and insertion, actions, videos. Each page shows the part the
 * screen has chosen and is told when that changes.
 */
public class MuscularPagerAdapter extends FragmentPagerAdapter {

    /**
     * A page that shows the chosen part of the sub-muscle.
     */
    public interface MusclePage {
        void partChanged();
    }

    private static final int[] TITLES = {
            R.string.muscular_tab_origin_insertion, R.string.muscular_tab_actions, R.string.muscular_tab_videos
    };

    private final Context context;
    /**
     * Pages by position. Entries are added in instantiateItem and never removed here.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public MuscularPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new OriginInsertionFragment();
            case 1:
                return new MuscularActionsFragment();
            default:
                // Any position past 1 gives the videos page, which matches the third title.
                return new MuscularVideosFragment();
        }
    }

    /**
     * Pages restored by the fragment manager are tracked as well as new ones.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    public void hideInfoLayout() {
        // Does nothing until page 0 has been instantiated as an OriginInsertionFragment.
        Fragment page = pages.get(0);
        if (page instanceof OriginInsertionFragment) {
            ((OriginInsertionFragment) page).hideInfo();
        }
    }

    public void refreshActions() {
        Fragment page = pages.get(1);
        // Reaches only position 1, and only if that page is a MusclePage.
        if (page instanceof MusclePage) {
            ((MusclePage) page).partChanged();
        }
    }

    public void changeShowingMuscle() {
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.valueAt(i);
            // Fragments not currently added to the activity are skipped.
            if (page instanceof MusclePage && page.isAdded()) {
                ((MusclePage) page).partChanged();
            }
        }
    }
}
