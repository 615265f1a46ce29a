/*
 * Builds a WorkoutCalendarViewPagerAdapter from the plan's start date, its week count and the
 * workouts keyed by date. It then asks the base view to open on the week that contains today. The
 * listener must be set before setData, because it is handed to the adapter only there.
 */
package air.com.musclemotion.view.custom.workout;

import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.view.adapters.workout.WorkoutCalendarViewPagerAdapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The calendar of a plan: its weeks from the start date, the days with workouts marked. It opens on
 * the current week while the plan runs.
 */
public class WorkoutCalendarView extends BaseCalendarView {

    public interface WorkoutCalendarListener {
        void onDayClicked(String date, List workoutIds);
    }

    @Nullable
    private WorkoutCalendarListener listener;

    public WorkoutCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWorkoutCalendarListener(@Nullable WorkoutCalendarListener listener) {
        this.listener = listener;
    }

    public void setData(Date startDate, int weeks, Map<String, List<RealmString>> workoutsByDate) {
        WorkoutCalendarViewPagerAdapter adapter = new WorkoutCalendarViewPagerAdapter(getContext(), startDate,
                Math.max(weeks, 1), workoutsByDate);
        adapter.setListener(listener);
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - startDate.getTime());
        // Whole days since the start, divided by 7: 10 days gives week index 1, the second page. A
        // start date in the future gives 0. A week past the end is dropped by runPostedTask's
        // range check.
        setWeeks(adapter, days < 0 ? 0 : (int) (days / 7));
    }
}
