/*
 * Pairs a ViewPager of weeks with a "week n of count" title. Subclasses call setWeeks with an
 * adapter and the week to open. The title is set for page 0 at once; runPostedTask then moves the
 * pager to the stored week without animation, if that week is in range, and updates the title.
 * After that, every page change refreshes the title through the page listener.
 */
package air.com.musclemotion.view.custom.workout;

import air.com.musclemotion.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.runnables.DispatchRunnable;

/**
 * A calendar paged by week, with the week's number over it. It opens on the week of the day it
 * is asked to show.
 */
public class BaseCalendarView extends LinearLayout {

    protected final ViewPager pager;
    private final TextView weekTitle;
    /**
     * The zero-based week to open; setWeeks stores it and runPostedTask reads it.
     */
    private int currentWeek;

    public BaseCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_workout_calendar, this, true);
        pager = findViewById(R.id.workout_calendar_pager);
        weekTitle = findViewById(R.id.workout_calendar_week);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showWeekTitle(position);
            }
        });
    }

    /**
     * Shows the weeks and, once laid out, turns to the given one.
     */
    protected void setWeeks(PagerAdapter adapter, int currentWeek) {
        this.currentWeek = currentWeek;
        pager.setAdapter(adapter);
        // The new adapter starts on page 0, so page 0's title is shown until the posted jump.
        showWeekTitle(0);
        post(new DispatchRunnable(this, 5));
    }

    private void showWeekTitle(int position) {
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        // The position is zero-based: page 2 of a 6-week adapter shows 3 and 6.
        weekTitle.setText(getContext().getString(R.string.workout_calendar_week, position + 1, count));
    }

    public int getCurrentWeek() {
        return pager.getCurrentItem();
    }

    public static void runPostedTask(BaseCalendarView view) {
        PagerAdapter adapter = view.pager.getAdapter();
        // An index outside 0 to count-1, such as a week after the plan's end, leaves the pager
        // where it is.
        if (adapter != null && view.currentWeek >= 0 && view.currentWeek < adapter.getCount()) {
            view.pager.setCurrentItem(view.currentWeek, false);
            view.showWeekTitle(view.currentWeek);
        }
    }
}
