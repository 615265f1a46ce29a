/*
 * Shows the calendar of the plan being edited in EditPlanActivity, with a pager of the plan's
 * workouts nested below it. The presenter fills the calendar through showCalendar with workout ids
 * keyed by date. A day tap reaches handleDayClicked and opens those workouts in a bottom sheet,
 * while workoutSelected offers to start a workout or to show its steps. The plan is read from the
 * host activity each time it is needed.
 */
package air.com.musclemotion.view.fragments.workout;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.workout.presenter.IWorkoutCalendarPA;
import air.com.musclemotion.interfaces.workout.view.IBasePlanVA;
import air.com.musclemotion.interfaces.workout.view.IWorkoutCalendarVA;
import air.com.musclemotion.presenter.WorkoutCalendarFragmentPresenter;
import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.utils.WorkoutUtils;
import air.com.musclemotion.utils.workout.ContextMenuBuilder;
import air.com.musclemotion.view.activities.EditPlanActivity;
import air.com.musclemotion.view.custom.workout.WorkoutCalendarView;
import air.com.musclemotion.view.fragments.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.DispatchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A plan's calendar with its scheduled workouts under it. A day opens its workouts in a bottom
 * sheet; a workout of the list can be started or opened.
 */
public class WorkoutCalendarFragment extends BaseFragment<IWorkoutCalendarPA.VA>
        implements IWorkoutCalendarVA, IBasePlanVA {

    /**
     * Tags for the two bottom sheets, both shown with the child fragment manager.
     */
    private static final String TAG_DAY_SHEET = "workouts_of_day";
    private static final String TAG_WORKOUT_SHEET = "workout_steps";

    private WorkoutCalendarView calendarView;

    @NonNull
    @Override
    public String getTagName() {
        return "WorkoutCalendarFragment";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_workout_calendar;
    }

    @NonNull
    @Override
    public IBasePA.VA createPresenter() {
        return new WorkoutCalendarFragmentPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarView = view.findViewById(R.id.workout_calendar);
        calendarView.setWorkoutCalendarListener(new DispatchListener(this, 0));
        // A child restored after recreation is kept. Replacing only when the container is empty
        // avoids a second pager.
        if (getChildFragmentManager().findFragmentById(R.id.workouts_list_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.workouts_list_container, new WorkoutsPagerFragment())
                    .commit();
        }
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Nullable
    @Override
    public PlanEntity getCurrentPlan() {
        // Null when the host is not an EditPlanActivity or the fragment is detached.
        return getActivity() instanceof EditPlanActivity ? ((EditPlanActivity) getActivity()).getCurrentPlan() : null;
    }

    @Override
    public void showCalendar(HashMap<String, List<RealmString>> workoutsByDate) {
        PlanEntity plan = getCurrentPlan();
        // Without a plan the calendar is left unset. The start date and the number of weeks both
        // come from the plan.
        if (plan != null) {
            calendarView.setData(WorkoutUtils.getPlanStartDate(plan), plan.getNumberOfWeeks(), workoutsByDate);
        }
    }

    /**
     * A workout of the list: start walking it, or look at its steps first.
     */
    @Override
    public void workoutSelected(WorkoutEntity workoutEntity) {
        // The menu order fixes the indexes: 0 starts the workout, and any other index opens its
        // steps.
        String[] actions = {getString(R.string.workout_menu_start), getString(R.string.workout_menu_steps)};
        ContextMenuBuilder.showContextMenu(requireActivity(), workoutEntity.getName(), actions, (dialog, which) -> {
            if (which == 0) {
                startWorkout(workoutEntity);
            } else {
                // The steps sheet takes a list of ids, so the single id is wrapped in a mutable
                // ArrayList.
                ArrayList<String> ids = new ArrayList<>(Collections.singletonList(workoutEntity.getId()));
                WorkoutsListBottomSheetFragment.newInstance(ids).show(getChildFragmentManager(), TAG_WORKOUT_SHEET);
            }
        });
    }

    private void startWorkout(WorkoutEntity workout) {
        // A workout with no items starts nothing. Otherwise the walk begins at its first item,
        // over a list that holds just this workout.
        if (workout.getItems() != null && !workout.getItems().isEmpty()) {
            WorkoutUtils.getWorkoutItemsManager().showSelectedExercise((AppCompatActivity) requireActivity(),
                    Collections.singletonList(workout), workout.getItems().get(0));
        }
    }

    /**
     * A day with workouts opens them in a bottom sheet; a rest day only says so.
     */
    public static void handleDayClicked(WorkoutCalendarFragment fragment, String date, List workoutIds) {
        // A null list and an empty list both count as a rest day and only show a toast.
        if (workoutIds == null || workoutIds.isEmpty()) {
            Toast.makeText(fragment.requireContext(), R.string.workout_day_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        for (Object id : workoutIds) {
            // Every element must be a RealmString, otherwise the cast throws ClassCastException.
            ids.add(((RealmString) id).getValue());
        }
        WorkoutsBottomSheetFragment.newInstance(date, ids).show(fragment.getChildFragmentManager(), TAG_DAY_SHEET);
    }
}
