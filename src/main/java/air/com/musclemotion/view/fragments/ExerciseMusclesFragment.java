/*
 * Lists the exercise's muscles under up to four headed groups, taken from the exercise the host
 * activity caches. Groups appear in the order of the addGroup calls. Each muscle row forwards its
 * id to the activity's processMuscleClick, so navigation stays with the activity. A placeholder
 * appears only when every group is absent or empty.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.interfaces.view.IExerciseVA;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The muscles page of the exercise player: the muscles the exercise works, by role. A muscle opens
 * its detail.
 */
public class ExerciseMusclesFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exercise_muscles, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayout list = view.findViewById(R.id.exercise_muscles_container);
        IExerciseVA screen = (IExerciseVA) requireActivity();
        AssetExtendedEJ exercise = screen.getCachedExercise();
        // Each group's result is AND-ed in, so this ends true only if all four addGroup calls
        // return true. For example, empty targets but present synergists gives false.
        boolean empty = true;
        if (exercise != null) {
            empty &= addGroup(list, R.string.exercise_muscles_targets, exercise.getTargets(), screen);
            empty &= addGroup(list, R.string.exercise_muscles_synergists, exercise.getSynergists(), screen);
            empty &= addGroup(list, R.string.exercise_muscles_stabilizers, exercise.getStabilizers(), screen);
            empty &= addGroup(list, R.string.exercise_muscles_lengthenings, exercise.getLengthenings(), screen);
        }
        view.findViewById(R.id.exercise_muscles_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds a group's title and its muscles; returns true when the group had none.
     */
    private boolean addGroup(LinearLayout list, int title, @Nullable List<MuscleItemCJ> muscles, IExerciseVA screen) {
        // Null and empty lists are treated alike and get no header, so an empty group leaves no
        // orphan title.
        if (muscles == null || muscles.isEmpty()) {
            return true;
        }
        LayoutInflater inflater = getLayoutInflater();
        TextView header = (TextView) inflater.inflate(R.layout.item_exercise_muscle_header, list, false);
        header.setText(title);
        list.addView(header);
        for (MuscleItemCJ muscle : muscles) {
            TextView row = (TextView) inflater.inflate(R.layout.item_exercise_muscle, list, false);
            row.setText(muscle.getName());
            // The lambda captures this loop's muscle, so each row sends its own id to the host
            // activity obtained in onViewCreated.
            row.setOnClickListener(v -> screen.processMuscleClick(muscle.getId()));
            list.addView(row);
        }
        return false;
    }
}
