/*
 * Asks its presenter for a plan's workouts once the view exists. The plan comes from a parent
 * WorkoutCalendarFragment, and the plan's creator id and calendar are passed on.
 */
package air.com.musclemotion.view.fragments.workout;

import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.workout.presenter.IWorkoutsPagerFragmentPA;
import air.com.musclemotion.interfaces.workout.view.IWorkoutsPagerFragmentVA;
import air.com.musclemotion.presenter.WorkoutsPagerFragmentPresenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The workouts scheduled in the plan for its own trainee, in date order. A plan nobody has started
 * has no dates yet, so the list is empty.
 */
public class WorkoutsPagerFragment extends BaseWorkoutsFragment<IWorkoutsPagerFragmentPA.VA>
        implements IWorkoutsPagerFragmentVA {

    @NonNull
    @Override
    public String getTagName() {
        return "WorkoutsPagerFragment";
    }

    @NonNull
    @Override
    public IBasePA.VA createPresenter() {
        return new WorkoutsPagerFragmentPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IWorkoutsPagerFragmentPA.VA presenter = getPresenter();
        PlanEntity plan = getCurrentPlan();
        // With no presenter, the UI is neither locked nor loaded.
        if (presenter != null) {
            presenter.onViewCreated();
            // The UI is locked before the load is requested, so it stays locked while the
            // presenter works.
            lockUi();
            // Each argument falls back to null on its own, so a missing plan sends (null, null).
            presenter.loadWorkouts(plan != null ? plan.getCreatorId() : null, plan != null ? plan.getCalendar() : null);
        }
    }

    @Nullable
    @Override
    public PlanEntity getCurrentPlan() {
        // Any other parent, or none, gives null.
        return getParentFragment() instanceof WorkoutCalendarFragment
                ? ((WorkoutCalendarFragment) getParentFragment()).getCurrentPlan() : null;
    }
}
