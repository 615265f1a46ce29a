/*
 * Nests the workouts-list presenter interfaces: VA loads workouts for a search query and an
 * optional plan calendar, and saves a selected id; MA receives the loaded workouts and may supply
 * a Context.
 */
package air.com.musclemotion.interfaces.workout.presenter;

import air.com.musclemotion.entities.workout.CalendarItemEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.presenter.IBasePA;

import android.content.Context;

import androidx.annotation.Nullable;

import io.realm.RealmList;

import java.util.List;

public interface IBaseWorkoutsFragmentPA {

    interface VA extends IBasePA.VA {
        /**
         * searchQuery narrows the workouts; the workouts list of a plan passes the trainee id.
         */
        void loadWorkouts(String searchQuery, @Nullable RealmList<CalendarItemEntity> workoutsPlan);

        void saveSelectedWorkoutId(String id);
    }

    interface MA extends IBasePA.MA {
        void workoutsLoaded(List<WorkoutEntity> workouts);

        /**
         * May return null, so callers check before use.
         */
        @Nullable
        Context getContext();
    }
}
