/*
 * Renders a list of muscle names into a vertical layout, one tappable row each. The list can be
 * supplied through setMuscles before or after the view exists. showMuscles runs from both places
 * and does nothing until the layout is found, so the latest list is drawn once the view is
 * created.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.utils.ValidateUtils;
import air.com.musclemotion.view.activities.ClickRouter;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The muscles of the chosen chapter by name; a tap opens the muscle's detail.
 */
public class MusclesFragment extends Fragment {
    private LinearLayout musclesLayout;
    /**
     * Starts empty so showMuscles can iterate before setMuscles is called. setMuscles keeps the
     * caller's list object itself.
     */
    private List<MuscleItemCJ> muscles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_muscles, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        musclesLayout = view.findViewById(R.id.muscles_layout);
        showMuscles();
    }

    public void setMuscles(List<MuscleItemCJ> muscles) {
        this.muscles = muscles;
        showMuscles();
    }

    private void showMuscles() {
        if (musclesLayout == null) {
            return;
        }
        // Clearing first stops repeated calls from stacking duplicate rows.
        musclesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(musclesLayout.getContext());
        for (MuscleItemCJ muscle : muscles) {
            TextView row = (TextView) inflater.inflate(R.layout.item_text_list, musclesLayout, false);
            row.setText(ValidateUtils.validateName(muscle.getName()));
            // Each row's listener carries the muscle's id, not its position in the list.
            row.setOnClickListener(new ClickRouter(5, this, muscle.getId()));
            musclesLayout.addView(row);
        }
    }

    public static void onMuscleClicked(MusclesFragment fragment, String subMuscleId, View view) {
        // Opens MuscularOverviewActivity for the given sub-muscle id. The view argument is not
        // read.
        fragment.startActivity(MuscularOverviewActivity.prepareIntent(fragment.requireContext(), subMuscleId));
    }
}
