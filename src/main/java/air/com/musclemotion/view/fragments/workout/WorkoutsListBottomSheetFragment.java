/*
 * Shows a bottom sheet listing the items of the workouts whose ids newInstance stores in the
 * arguments. onViewCreated wraps the ids as RealmStrings, loads the workouts off the main thread,
 * and then shows either the empty text or the title and list. handleWorkoutItemSelected opens the
 * chosen item using the loaded list, and onDestroyView disposes a load still running.
 */
package air.com.musclemotion.view.fragments.workout;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.entities.workout.WorkoutItemEntity;
import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.utils.WorkoutUtils;
import air.com.musclemotion.view.adapters.workout.WorkoutItemsAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of the workouts picked from a plan's workouts list; a step starts the walk there.
 */
public class WorkoutsListBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String KEY_WORKOUT_IDS = "key_workout_ids";

    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Starts empty and is replaced only when loading delivers, so a selection before then passes
     * an empty list on.
     */
    private List<WorkoutEntity> workouts = new ArrayList<>();
    @Nullable
    private Disposable loading;

    /**
     * Required: onViewCreated reads the ids with requireArguments, which throws
     * IllegalStateException for an instance built without this factory.
     */
    public static WorkoutsListBottomSheetFragment newInstance(ArrayList<String> workoutIds) {
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_WORKOUT_IDS, workoutIds);
        WorkoutsListBottomSheetFragment fragment = new WorkoutsListBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_workouts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.workouts_sheet_units).setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.workouts_sheet_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = view.findViewById(R.id.workouts_sheet_empty);
        TextView title = view.findViewById(R.id.workouts_sheet_title);

        RealmList<RealmString> ids = new RealmList<>();
        for (String id : requireArguments().getStringArrayList(KEY_WORKOUT_IDS)) {
            ids.add(new RealmString(id));
        }
        // Subscribing on the io scheduler and observing on the main thread means the views below
        // are touched only on the UI thread.
        loading = Observable.create(new DispatchListener(ids, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    workouts = (List<WorkoutEntity>) loaded;
                    if (workouts.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // With three workouts loaded, the title shows only the first one's name,
                        // while the adapter gets all three.
                        title.setText(workouts.get(0).getName());
                        recyclerView.setAdapter(new WorkoutItemsAdapter(workouts, new DispatchListener(this, 13)));
                    }
                }, throwable -> emptyView.setVisibility(View.VISIBLE));
    }

    /**
     * Hands the activity, the whole loaded list and the chosen item to the workout items manager,
     * then closes the sheet; requireActivity throws if the fragment is detached.
     */
    public static void handleWorkoutItemSelected(WorkoutsListBottomSheetFragment fragment, WorkoutItemEntity item) {
        WorkoutUtils.getWorkoutItemsManager().showSelectedExercise((AppCompatActivity) fragment.requireActivity(),
                fragment.workouts, item);
        fragment.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Null when the view goes away before onViewCreated subscribed; disposing stops a late
        // result from touching views that no longer exist.
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }
}
