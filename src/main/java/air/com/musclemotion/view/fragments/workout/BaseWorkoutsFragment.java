/*
 * Shared base for workout lists inside a plan screen. It builds the list and its empty view, and
 * each subclass supplies the presenter type, which fills the list through displayWorkouts or
 * showEmptyView. Row taps reach the adapter through a DispatchListener bound to this fragment.
 */
package air.com.musclemotion.view.fragments.workout;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.workout.presenter.IBaseWorkoutsFragmentPA;
import air.com.musclemotion.interfaces.workout.view.IBaseWorkoutsFragmentVA;
import air.com.musclemotion.view.adapters.workout.BaseWorkoutsAdapter;
import air.com.musclemotion.view.fragments.BaseFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchListener;

import java.util.List;

/**
 * A list of workouts inside a plan screen: a tap hands the workout to the plan fragment that hosts
 * the list.
 */
public abstract class BaseWorkoutsFragment<P extends IBaseWorkoutsFragmentPA.VA> extends BaseFragment<P>
        implements IBaseWorkoutsFragmentVA {

    private BaseWorkoutsAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_workouts_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.workouts_recycler);
        emptyView = view.findViewById(R.id.workouts_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseWorkoutsAdapter(new DispatchListener(this, 0));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyView() {
        // The two states exclude each other: each of these methods shows one view and hides the
        // other, so whichever is called last decides what is on screen.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayWorkouts(List<WorkoutEntity> workouts) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // An empty list still shows the list view and not the empty view; only showEmptyView
        // switches to the empty view.
        adapter.setWorkouts(workouts);
    }
}
