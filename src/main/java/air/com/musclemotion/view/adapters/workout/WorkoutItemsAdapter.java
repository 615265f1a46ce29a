/*
 * Flattens a list of workouts into one list of rows, each workout's name followed by its steps.
 * Names show as header rows and steps as tappable step rows. The rows are built once in the
 * constructor and never changed afterwards. A step's click goes to a ClickRouter built with this
 * adapter and the step, and onWorkoutItemClicked passes the step to the listener given at
 * construction.
 */
package air.com.musclemotion.view.adapters.workout;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.entities.workout.WorkoutItemEntity;
import air.com.musclemotion.view.activities.ClickRouter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of workouts, each workout under its name. A tap on a step starts the walk there.
 */
public class WorkoutItemsAdapter extends RecyclerView.Adapter<WorkoutItemsAdapter.RowHolder> {

    public interface WorkoutItemSelectListener {
        void workoutItemSelected(WorkoutItemEntity workoutItemEntity);
    }

    private static final int TYPE_WORKOUT = 0;
    private static final int TYPE_STEP = 1;

    private final WorkoutItemSelectListener listener;
    /**
     * Workout names and steps in the order shown.
     */
    private final List<Object> rows = new ArrayList<>();

    /**
     * For example, workout A with two steps and workout B with null items give the rows [A,
     * stepA1, stepA2, B]. B still gets its header.
     */
    public WorkoutItemsAdapter(List<WorkoutEntity> workouts, WorkoutItemSelectListener listener) {
        this.listener = listener;
        for (WorkoutEntity workout : workouts) {
            rows.add(workout.getName());
            if (workout.getItems() != null) {
                rows.addAll(workout.getItems());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a step counts as a header, and onBindViewHolder casts it to String.
        return rows.get(position) instanceof WorkoutItemEntity ? TYPE_STEP : TYPE_WORKOUT;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_STEP ? R.layout.item_workout_step : R.layout.item_workout_header;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof WorkoutItemEntity) {
            WorkoutItemEntity item = (WorkoutItemEntity) row;
            holder.title.setText(stepTitle(holder.itemView.getResources(), item));
            holder.itemView.setOnClickListener(new ClickRouter(4, this, item));
        } else {
            holder.title.setText((String) row);
        }
    }

    /**
     * A rest step shows the rest string filled with its duration. A text step with no name falls
     * back to its text. Any other step, including a named text step, shows its name.
     */
    private static String stepTitle(Resources resources, WorkoutItemEntity item) {
        if ("rest".equals(item.getType())) {
            return resources.getString(R.string.workout_step_rest, item.getDuration());
        }
        if ("text".equals(item.getType()) && TextUtils.isEmpty(item.getName())) {
            return item.getText();
        }
        return item.getName();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Has no null check, so the listener given at construction must be non-null. The view argument
     * is not used.
     */
    public static void onWorkoutItemClicked(WorkoutItemsAdapter adapter, WorkoutItemEntity item, View view) {
        adapter.listener.workoutItemSelected(item);
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;

        RowHolder(View itemView) {
            super(itemView);
            // Both row layouts must have a TextView as their root view, or this cast fails.
            title = (TextView) itemView;
        }
    }
}
