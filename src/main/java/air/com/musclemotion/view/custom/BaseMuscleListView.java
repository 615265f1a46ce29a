/*
 * Pairs a header TextView with a RecyclerView of muscle names from view_muscle_list, and the list
 * starts closed. Header clicks go to a SwitchClickListener built with this view, and taps on names
 * go through the TextListAdapter to a DispatchListener built with this view. The static
 * handleClick toggles the list and reports the new state to the OpenListClickListener, and
 * handleItemClick passes a name to the MuscleClickListener. Both listeners are optional and read
 * only when a tap happens.
 */
package air.com.musclemotion.view.custom;

import air.com.musclemotion.R;
import air.com.musclemotion.utils.SwitchClickListener;
import air.com.musclemotion.view.adapters.TextListAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.dispatch.DispatchListener;

/**
 * A header that opens and closes a list of muscle names. Opening is reported to the
 * OpenListClickListener, a tapped name to the MuscleClickListener.
 */
public class BaseMuscleListView extends LinearLayout {

    public interface OpenListClickListener {
        void clicked(boolean opened);
    }

    public interface MuscleClickListener {
        void onMuscleChecked(String muscleName);
    }

    private TextView headerView;
    private RecyclerView listView;
    private TextListAdapter adapter;
    private boolean opened;
    @Nullable
    private OpenListClickListener openListClickListener;
    @Nullable
    private MuscleClickListener muscleClickListener;

    public BaseMuscleListView(Context context) {
        this(context, null);
    }

    public BaseMuscleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this layout, so the header and list can only be found after this call, and
        // before setOpened, which uses listView.
        LayoutInflater.from(context).inflate(R.layout.view_muscle_list, this, true);
        headerView = findViewById(R.id.muscles_header);
        listView = findViewById(R.id.muscles_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TextListAdapter(new DispatchListener(this, 0));
        listView.setAdapter(adapter);
        headerView.setOnClickListener(new SwitchClickListener(this, 2));
        setOpened(false);
    }

    /**
     * muscleNames must not be null. The header shows its size through the muscles_count string;
     * for example, 3 names fill in 3.
     */
    public void setMuscles(List<String> muscleNames) {
        adapter.setItems(muscleNames);
        headerView.setText(getContext().getString(R.string.muscles_count, muscleNames.size()));
    }

    /**
     * Changes only the state and the list's visibility. Unlike handleClick, it does not notify the
     * OpenListClickListener.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        listView.setVisibility(opened ? VISIBLE : GONE);
    }

    public void setOpenListClickListener(@Nullable OpenListClickListener listener) {
        this.openListClickListener = listener;
    }

    public void setMuscleClickListener(@Nullable MuscleClickListener listener) {
        this.muscleClickListener = listener;
    }

    /**
     * Toggles first and then reports the new state, so the listener gets true when the list has
     * just opened. The clicked view is not used.
     */
    public static void handleClick(BaseMuscleListView view, View clicked) {
        view.setOpened(!view.opened);
        if (view.openListClickListener != null) {
            view.openListClickListener.clicked(view.opened);
        }
    }

    /**
     * With no listener set, the tap is dropped.
     */
    public static void handleItemClick(BaseMuscleListView view, String muscleName) {
        if (view.muscleClickListener != null) {
            view.muscleClickListener.onMuscleChecked(muscleName);
        }
    }
}
