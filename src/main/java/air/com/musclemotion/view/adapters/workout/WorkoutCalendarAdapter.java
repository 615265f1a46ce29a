/*
 * Shows one week of day cells from two parallel lists, date keys and the day numbers to display. A
 * cell is marked when workoutsByDate holds a non-empty id list for its key. Each cell's click goes
 * to a ClickRouter built with this adapter and the cell's date, and onCalendarItemClicked looks
 * that date up again and passes it, with its ids, to the listener set by setListener. The lists
 * and the map are held as given, not copied.
 */
package air.com.musclemotion.view.adapters.workout;

import air.com.musclemotion.R;
import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.view.activities.ClickRouter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The seven days of one week of a plan's calendar. Days with workouts are marked; a tap on a day
 * reports its date and its workout ids.
 */
public class WorkoutCalendarAdapter extends RecyclerView.Adapter<WorkoutCalendarAdapter.DayHolder> {

    public interface WorkoutCalendarAdapterListener {
        void onDayClicked(String date, List workoutIds);
    }

    private final List<String> dates;
    private final List<String> dayNumbers;
    private final Map<String, List<RealmString>> workoutsByDate;
    private WorkoutCalendarAdapterListener listener;

    /**
     * dates are the days' keys (WorkoutUtils.getStartDateFormat()), dayNumbers what each cell shows.
     */
    public WorkoutCalendarAdapter(List<String> dates, List<String> dayNumbers,
                                  Map<String, List<RealmString>> workoutsByDate) {
        this.dates = dates;
        this.dayNumbers = dayNumbers;
        this.workoutsByDate = workoutsByDate;
    }

    public void setListener(WorkoutCalendarAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout_calendar_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        // dates and dayNumbers are read at the same position, so dayNumbers must be at least as
        // long as dates, whose size sets the item count.
        String date = dates.get(position);
        holder.number.setText(dayNumbers.get(position));
        List<RealmString> ids = workoutsByDate.get(date);
        // INVISIBLE, unlike GONE, keeps the mark's space, so all cells stay the same size. A date
        // missing from the map and one mapped to an empty list both count as having no workouts.
        holder.mark.setVisibility(ids != null && !ids.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new ClickRouter(3, this, date));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Reads the map at click time, so ids added after binding are still reported. A date without
     * an entry yields a new empty list, so the listener never gets null. With no listener the
     * click is dropped. The view argument is not used.
     */
    public static void onCalendarItemClicked(WorkoutCalendarAdapter adapter, String date, View view) {
        if (adapter.listener != null) {
            List<RealmString> ids = adapter.workoutsByDate.get(date);
            adapter.listener.onDayClicked(date, ids != null ? ids : new ArrayList<RealmString>());
        }
    }

    static final class DayHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final View mark;

        DayHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.workout_day_number);
            mark = itemView.findViewById(R.id.workout_day_mark);
        }
    }
}
