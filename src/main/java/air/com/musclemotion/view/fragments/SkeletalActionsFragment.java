/*
 * Lists the actions of the sub joint held by the skeletal overview activity, grouped by plane. The
 * presenter reads the sub joint through getSubJoint, builds the plane buttons and hands them to
 * filterButtonsCreated, and answers a plane choice with showActions. refresh repeats this whole
 * load when the sub joint changes. Clicks on an action, on its favorite mark or on a muscle name
 * in the list come in through the adapter's listener and go straight to the presenter.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.SkeletalActionItem;
import air.com.musclemotion.entities.SubJointCJ;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ISkeletalActionsPA;
import air.com.musclemotion.interfaces.view.IPullRefreshVA;
import air.com.musclemotion.interfaces.view.ISkeletalActionsVA;
import air.com.musclemotion.presenter.SkeletalActionsPresenter;
import air.com.musclemotion.view.activities.SkeletalOverviewActivity;
import air.com.musclemotion.view.adapters.SkeletalActionsVideoAdapter;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The actions page of a sub joint: plane buttons and the actions of the chosen plane.
 */
public class SkeletalActionsFragment extends BaseFragment<ISkeletalActionsPA.VA>
        implements ISkeletalActionsVA, SkeletalActionsVideoAdapter.ActionListener {

    /**
     * Holds only FilterTypeButton children, which unselectFilterButtons relies on when it casts
     * them.
     */
    private LinearLayout planesLayout;
    private SkeletalActionsVideoAdapter adapter;

    @NonNull
    @Override
    public String getTagName() {
        return "SkeletalActionsFragment";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_skeletal_actions;
    }

    @NonNull
    @Override
    public IBasePA.VA createPresenter() {
        return new SkeletalActionsPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        planesLayout = view.findViewById(R.id.planes_layout);
        RecyclerView list = view.findViewById(R.id.actions_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkeletalActionsVideoAdapter(this);
        list.setAdapter(adapter);
        // The first load runs here, once the list and the button row exist.
        refresh();
    }

    /**
     * Shows the planes of the sub joint the screen holds now.
     */
    public void refresh() {
        // Calls the presenter's onViewCreated again, so it can run many times. Before the
        // presenter exists it does nothing.
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Nullable
    @Override
    public SubJointCJ getSubJoint() {
        // Null when the host is not a SkeletalOverviewActivity or the fragment is detached.
        return getActivity() instanceof SkeletalOverviewActivity ? ((SkeletalOverviewActivity) getActivity()).getSubJoint() : null;
    }

    @Override
    public void filterButtonsCreated(List<FilterTypeButton> buttons) {
        // The old buttons are removed first, so a refresh replaces the row instead of adding to
        // it.
        planesLayout.removeAllViews();
        for (FilterTypeButton button : buttons) {
            planesLayout.addView(button);
        }
    }

    @Override
    public void unselectFilterButtons() {
        // Clears the selection on every button in the row. The cast holds because
        // filterButtonsCreated adds only FilterTypeButton views.
        for (int i = 0; i < planesLayout.getChildCount(); i++) {
            ((FilterTypeButton) planesLayout.getChildAt(i)).setButtonSelected(false);
        }
    }

    @Override
    public void showActions(List<SkeletalActionItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void onActionClicked(SkeletalActionItem item) {
        // Each list callback is dropped when the presenter is gone.
        if (getPresenter() != null) {
            getPresenter().onActionClicked(item);
        }
    }

    @Override
    public void onFavoriteClicked(SkeletalActionItem item) {
        if (getPresenter() != null) {
            getPresenter().onFavoriteClicked(item);
        }
    }

    @Override
    public void onMuscleClicked(String muscleName) {
        if (getPresenter() != null) {
            getPresenter().onMuscleClicked(muscleName);
        }
    }

    /**
     * The screen's own pull-to-refresh covers this page.
     */
    @Override
    public void updateRefreshView(boolean enable) {
        if (getActivity() instanceof IPullRefreshVA) {
            ((IPullRefreshVA) getActivity()).updateRefreshView(enable);
        }
    }
}
