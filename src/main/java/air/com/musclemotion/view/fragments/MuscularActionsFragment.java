/*
 * Lists the actions of the part the host overview screen has selected. MuscularActionsPresenter
 * loads them and pushes back display rows. A row tap goes to the presenter, which answers through
 * openVideos. The host then plays the action's videos titled with the sub-muscle's name when one
 * is set, or else the action's name.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.ActionPlaneCJ;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IMuscularActionsPA;
import air.com.musclemotion.interfaces.view.IMuscularActionsVA;
import air.com.musclemotion.interfaces.view.IMuscularOverviewVA;
import air.com.musclemotion.presenter.MuscularActionsPresenter;
import air.com.musclemotion.view.adapters.MuscularPagerAdapter;
import air.com.musclemotion.view.adapters.TextListAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The actions page: the actions of the chosen part; a tap plays the action's videos.
 */
public class MuscularActionsFragment extends BaseFragment<IMuscularActionsPA.VA>
        implements IMuscularActionsVA, MuscularPagerAdapter.MusclePage {

    private TextListAdapter adapter;

    @NonNull
    @Override
    public String getTagName() {
        return "MuscularActionsFragment";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_anatomy_list;
    }

    @NonNull
    @Override
    public IBasePA.VA createPresenter() {
        return new MuscularActionsPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.anatomy_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TextListAdapter(row -> {
            if (getPresenter() != null) {
                getPresenter().onActionClicked(row);
            }
        });
        list.setAdapter(adapter);
        // The first load runs here because the adapter must exist before showActions arrives.
        // Later calls to partChanged reload for whatever part id the host then reports.
        partChanged();
    }

    @Override
    public void partChanged() {
        // Nothing loads when the host does not implement IMuscularOverviewVA or the presenter is
        // missing.
        if (getActivity() instanceof IMuscularOverviewVA && getPresenter() != null) {
            getPresenter().loadActions(((IMuscularOverviewVA) getActivity()).getPartId());
        }
    }

    @Override
    public void showActions(List<String> rows) {
        // Rows that arrive before onViewCreated are dropped, since the adapter is still null.
        if (adapter != null) {
            adapter.setItems(rows);
        }
    }

    @Override
    public void openVideos(ActionPlaneCJ action) {
        if (getActivity() instanceof IMuscularOverviewVA) {
            IMuscularOverviewVA screen = (IMuscularOverviewVA) getActivity();
            SubMuscleCJ subMuscle = screen.getSubmuscle();
            // For example, with no sub-muscle loaded on the host, the action's own name becomes
            // the title.
            screen.showVideos(action.getVideosCJ(), true, subMuscle != null ? subMuscle.getName() : action.getName(), "muscular");
        }
    }
}
