/*
 * Builds one row per exercise stage that has a description. It reads the exercise that the host
 * activity caches through IExerciseVA. Rows are inflated into a vertical container once the view
 * exists, and a placeholder shows when no stage yields a row.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.entities.Video;
import air.com.musclemotion.interfaces.view.IExerciseVA;
import air.com.musclemotion.view.custom.ExpandableTextView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The text page of the exercise player: how each stage is done, each text folded to a few lines
 * until it is tapped.
 */
public class ExerciseDescriptionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exercise_description, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayout list = view.findViewById(R.id.exercise_description_container);
        // The host activity must implement IExerciseVA, or this cast throws ClassCastException. A
        // null exercise just leaves the page empty.
        AssetExtendedEJ exercise = ((IExerciseVA) requireActivity()).getCachedExercise();
        // Stays true unless at least one row is added. For example, three stages that all lack
        // text leave it true, so the placeholder shows.
        boolean empty = true;
        if (exercise != null && exercise.getCorrectVideos() != null) {
            LayoutInflater inflater = getLayoutInflater();
            for (Video stage : exercise.getCorrectVideos()) {
                // Stages with a null or empty description are skipped, so a stage with only a name
                // gets no row.
                if (TextUtils.isEmpty(stage.getDescription())) continue;
                // The container is passed only for layout params (attachToRoot is false), and
                // addView below attaches the row.
                View item = inflater.inflate(R.layout.item_exercise_description, list, false);
                ((TextView) item.findViewById(R.id.exercise_description_title)).setText(stage.getName());
                ((ExpandableTextView) item.findViewById(R.id.exercise_description_text)).setText(stage.getDescription());
                list.addView(item);
                empty = false;
            }
        }
        view.findViewById(R.id.exercise_description_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
