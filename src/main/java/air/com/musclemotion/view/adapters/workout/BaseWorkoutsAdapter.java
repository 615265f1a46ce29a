/*
 * Lists WorkoutEntity objects in item_workout rows, each showing the workout's name and its step
 * count as a localized plural. A tapped workout goes to the listener given at construction.
 * setWorkouts replaces the list and redraws every row.
 */
package air.com.musclemotion.view.adapters.workout;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.workout.WorkoutEntity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of workouts: each one's name and number of steps.
 */
public class BaseWorkoutsAdapter extends RecyclerView.Adapter<BaseWorkoutsAdapter.WorkoutHolder> {

    public interface OnWorkoutClickListener {
        void onClick(WorkoutEntity workoutEntity);
    }

    private final OnWorkoutClickListener listener;
    private final List<WorkoutEntity> workouts = new ArrayList<>();

    public BaseWorkoutsAdapter(OnWorkoutClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries into the adapter's list. workouts must not be null.
     */
    public void setWorkouts(List<WorkoutEntity> workouts) {
        this.workouts.clear();
        this.workouts.addAll(workouts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WorkoutHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkoutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WorkoutHolder holder, int position) {
        WorkoutEntity workout = workouts.get(position);
        holder.name.setText(workout.getName());
        // A workout whose items list is null counts as zero steps, so it shows the zero plural
        // form instead of failing.
        int steps = workout.getItems() != null ? workout.getItems().size() : 0;
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 1 picks the singular string and fills in 1.
        holder.steps.setText(holder.itemView.getResources().getQuantityString(R.plurals.workout_steps, steps, steps));
        // The listener is called without a null check, so the adapter must be built with a
        // non-null one.
        holder.itemView.setOnClickListener(v -> listener.onClick(workout));
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    static final class WorkoutHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView steps;

        WorkoutHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.workout_name);
            steps = itemView.findViewById(R.id.workout_steps);
        }
    }
}
