/*
 * Shows a plan's calendar one week per page. Page n is a new seven-column RecyclerView with a
 * WorkoutCalendarAdapter for the seven days starting n weeks after startDate. All pages share the
 * same workoutsByDate map. Each page's day adapter gets a DispatchListener built with this pager
 * adapter, and handleDayClicked passes a date and its workout ids to the listener set by
 * setListener, if there is one. Pages are plain views, added to and removed from the container.
 */
package air.com.musclemotion.view.adapters.workout;

import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.utils.WorkoutUtils;
import air.com.musclemotion.view.custom.workout.WorkoutCalendarView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.dispatch.DispatchListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One page per week of a plan, from its start date.
 */
public class WorkoutCalendarViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final Date startDate;
    private final int weeks;
    private final Map<String, List<RealmString>> workoutsByDate;
    @Nullable
    private WorkoutCalendarView.WorkoutCalendarListener listener;

    public WorkoutCalendarViewPagerAdapter(Context context, Date startDate, int weeks,
                                           Map<String, List<RealmString>> workoutsByDate) {
        this.context = context;
        this.startDate = startDate;
        this.weeks = weeks;
        this.workoutsByDate = workoutsByDate;
    }

    public void setListener(@Nullable WorkoutCalendarView.WorkoutCalendarListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One page per week, with weeks taken as given, so zero shows no pages.
        return weeks;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DateFormat keyFormat = WorkoutUtils.getStartDateFormat();
        List<String> dates = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // Moves to the start of this page's week; for example, position 2 adds 14 days to
        // startDate. Calendar carries the addition over into the next month or year.
        calendar.add(Calendar.DAY_OF_MONTH, position * 7);
        // Builds each day's key in the format the map is keyed by, or no day would match, and the
        // day-of-month shown. For example, a week starting on the 30th of a 31-day month shows 30,
        // 31, 1, 2, 3, 4, 5.
        for (int day = 0; day < 7; day++) {
            dates.add(keyFormat.format(calendar.getTime()));
            numbers.add(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        WorkoutCalendarAdapter adapter = new WorkoutCalendarAdapter(dates, numbers, workoutsByDate);
        adapter.setListener(new DispatchListener(this, 7));
        RecyclerView week = new RecyclerView(context);
        // Seven columns put the week's seven days in a single row.
        week.setLayoutManager(new GridLayoutManager(context, 7));
        week.setAdapter(adapter);
        container.addView(week);
        // The view itself serves as the page key: isViewFromObject checks it by identity, and
        // destroyItem casts it back to a View to remove it.
        return week;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public static void handleDayClicked(WorkoutCalendarViewPagerAdapter adapter, String date, List workoutIds) {
        if (adapter.listener != null) {
            adapter.listener.onDayClicked(date, workoutIds);
        }
    }
}
