/*
 * Steps through a workout's items one at a time, opening an exercise player, rest or text screen
 * for each. showSelectedExercise must run first, because it builds the ordered item list and sets
 * the position that launchNextExercise then advances. Both methods share currentIndex and
 * cachedWorkoutItems, which the manager keeps between calls.
 */
package air.com.musclemotion.utils.workout;

import air.com.musclemotion.R;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.entities.workout.WorkoutItemEntity;
import air.com.musclemotion.utils.WorkoutUtils;
import air.com.musclemotion.view.activities.ExerciseItemActivity;
import air.com.musclemotion.view.activities.RestActivity;
import air.com.musclemotion.view.activities.WorkoutProgramPlayerActivity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class WorkoutItemsManager {

    private int currentIndex;
    private List<WorkoutItemEntity> cachedWorkoutItems;

    public void launchNextExercise(@NonNull AppCompatActivity activity) {
        // Advances before launching, and passes true so the current screen closes with a slide
        // animation. With three items and the index at 1, this opens item 2; the next call reaches
        // 3 and only finishes the activity.
        currentIndex += 1;
        launchNextExercise(activity, true);
    }

    public void showSelectedExercise(@NonNull AppCompatActivity activity, @NonNull List<WorkoutEntity> workouts, WorkoutItemEntity selectedItem) {
        cachedWorkoutItems = WorkoutUtils.prepareOrderedAllWorkoutItems(workouts);
        // indexOf uses equals, so the selected item must compare equal to one in the rebuilt list;
        // if it does not, the result is -1 and nothing opens.
        currentIndex = cachedWorkoutItems.indexOf(selectedItem);
        if (currentIndex < 0) {
            Logger.e("WorkoutItemsManager", "Index == " + currentIndex);
        } else {
            launchNextExercise(activity, false);
        }
    }

    private void launchNextExercise(@NonNull AppCompatActivity activity, boolean shouldFinish) {
        if (currentIndex < cachedWorkoutItems.size()) {
            WorkoutItemEntity item = cachedWorkoutItems.get(currentIndex);
            String itemType = item.getType();

            switch (itemType) {
                case "exercise":
                    activity.startActivity(WorkoutProgramPlayerActivity.prepareIntent(activity, item.getExerciseId()));
                    break;
                case "rest":
                    activity.startActivity(RestActivity.prepareIntent(activity, item.getDuration()));
                    break;
                case "text":
                    activity.startActivity(ExerciseItemActivity.prepareIntent(activity, item.getText()));
                    break;
            }

            // An item type other than the three above starts no screen but still finishes the
            // current one when shouldFinish is true.
            if (shouldFinish) {
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                activity.finish();
            }
        } else {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
