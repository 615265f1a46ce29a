/*
 * Pages through a list of screens, building an IncentiveOptionFragment for each position. The
 * state-saving pager base lets distant pages be destroyed and later rebuilt from that list.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.entities.Screen;
import air.com.musclemotion.view.fragments.IncentiveOptionFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of one incentive option, one IncentiveOptionFragment per screen.
 */
public class OptionsAdapter extends FragmentStatePagerAdapter {

    private final List<Screen> screens;

    public OptionsAdapter(FragmentManager fragmentManager, List<Screen> screens) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.screens = screens;
    }

    /**
     * Returns the list held by the adapter, not a copy.
     */
    public List<Screen> getScreens() {
        return screens;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called again whenever a destroyed page is rebuilt.
        return IncentiveOptionFragment.Companion.createFragment(screens.get(position));
    }

    @Override
    public int getCount() {
        return screens.size();
    }
}
