/*
 * Lists, in a bottom sheet titled with a date, the workouts whose ids it was given, each with its
 * steps. The presenter is made in onCreate, given the id list in onViewCreated, and answers with
 * showWorkouts or showEmptyView; it is destroyed and dropped in onDestroy. The workouts it
 * delivers are kept in a field because a picked step hands the whole list to the workout items
 * manager, which walks them from that step, and then the sheet closes. The remaining view methods
 * fit this dialog to the app's usual view contract: errors become toasts and launches become plain
 * activity starts.
 */
package air.com.musclemotion.view.fragments.workout;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.di.AppComponent;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.entities.workout.WorkoutItemEntity;
import air.com.musclemotion.interfaces.workout.presenter.IWorkoutsBottomSheetPA;
import air.com.musclemotion.interfaces.workout.view.IWorkoutsBottomSheetVA;
import air.com.musclemotion.presenter.WorkoutsBottomSheetPresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.WorkoutUtils;
import air.com.musclemotion.view.adapters.workout.WorkoutItemsAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dispatch.DispatchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The workouts of one day of a plan with their steps; a step starts the walk through the day's
 * workouts from there.
 */
public class WorkoutsBottomSheetFragment extends BottomSheetDialogFragment implements IWorkoutsBottomSheetVA {

    private static final String KEY_DATE = "key_date";
    private static final String KEY_WORKOUT_IDS = "key_workout_ids";

    /**
     * Null before onCreate and after onDestroy, and each use checks it.
     */
    @Nullable
    private IWorkoutsBottomSheetPA.VA presenter;
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Replaced by each showWorkouts call. handleWorkoutItemSelected walks whatever list is held at
     * that moment.
     */
    private List<WorkoutEntity> workouts = new ArrayList<>();

    public static WorkoutsBottomSheetFragment newInstance(String date, ArrayList<String> workoutIds) {
        Bundle args = new Bundle();
        args.putString(KEY_DATE, date);
        args.putStringArrayList(KEY_WORKOUT_IDS, workoutIds);
        WorkoutsBottomSheetFragment fragment = new WorkoutsBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view so that it exists by the time onViewCreated passes it the ids.
        presenter = new WorkoutsBottomSheetPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_workouts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.workouts_sheet_title)).setText(requireArguments().getString(KEY_DATE));
        view.findViewById(R.id.workouts_sheet_units).setOnClickListener(v -> {
            // The flag is a static field of the builder class, so it is shared by the whole app
            // rather than held per sheet.
            AppModernDialogBuilder.isShowInfoImperialOrMetricSystemDialog = true;
            AppModernDialogBuilder.showInfoImperialOrMetricSystemDialog(requireActivity());
        });
        recyclerView = view.findViewById(R.id.workouts_sheet_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = view.findViewById(R.id.workouts_sheet_empty);
        if (presenter != null) {
            // The ids come from the arguments, so they survive recreation. requireArguments throws
            // if the sheet was not built through newInstance.
            presenter.onViewCreated(requireArguments().getStringArrayList(KEY_WORKOUT_IDS));
        }
    }

    @Override
    public void showWorkouts(List<WorkoutEntity> workouts) {
        this.workouts = workouts;
        emptyView.setVisibility(View.GONE);
        // A new adapter is built for each delivery instead of the old one being updated.
        recyclerView.setAdapter(new WorkoutItemsAdapter(workouts, new DispatchListener(this, 12)));
    }

    @Override
    public void showEmptyView() {
        // Only the empty text is shown, and the list is left as it is.
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The walk covers the day's workouts in order, starting at the step picked.
     */
    public static void handleWorkoutItemSelected(WorkoutsBottomSheetFragment fragment, WorkoutItemEntity item) {
        WorkoutUtils.getWorkoutItemsManager().showSelectedExercise((AppCompatActivity) fragment.requireActivity(),
                fragment.workouts, item);
        // The sheet closes after the walk has started.
        fragment.dismiss();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is torn down before the fragment's own onDestroy runs.
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public AppComponent injector() {
        return App.getApp().getAppComponent();
    }

    @Override
    public void lockUi() {
    }

    @Override
    public void unlockUi() {
    }

    @Override
    public void showError(@Nullable AppError error) {
        // Null errors, and errors that arrive after the sheet is detached, are dropped.
        if (error != null && getContext() != null) {
            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void launchIntent(Intent intent, boolean finishCurrent) {
        startActivity(intent);
        // finishCurrent closes only this sheet, not the activity under it.
        if (finishCurrent) dismiss();
    }

    @Override
    public void launchActivity(Class<?> activityClass, boolean finishCurrent) {
        launchIntent(new Intent(requireContext(), activityClass), finishCurrent);
    }
}
