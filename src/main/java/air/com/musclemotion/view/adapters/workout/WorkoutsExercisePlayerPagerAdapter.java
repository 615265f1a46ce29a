package air.com.musclemotion.view.adapters.workout;

import air.com.musclemotion.view.adapters.ExercisePlayerPagerAdapter;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The exercise of a workout step: how to do it (its stages and text), without the mistakes and
 * muscles pages of the exercise library.
 */
public class WorkoutsExercisePlayerPagerAdapter extends ExercisePlayerPagerAdapter {

    public WorkoutsExercisePlayerPagerAdapter(Activity activity, FragmentManager fragmentManager, boolean needVideo,
                                              boolean needSubtitle, boolean needDescription) {
        super(activity, fragmentManager, needVideo, needSubtitle, needDescription);
    }

    @Override
    protected List<Integer> buildPages(boolean needVideo, boolean needDescription) {
        List<Integer> list = new ArrayList<>();
        if (needVideo) {
            list.add(STAGES);
        }
        list.add(DESCRIPTION);
        return list;
    }
}
