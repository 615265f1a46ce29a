/*
 * Shows a plane's actions, one row per SkeletalActionItem, with its name, a favorite icon and an
 * expandable list of the muscles that perform it. setItems copies the items, and every bind reads
 * each item's favorite and open state afresh, so changes show only after a redraw. Row and
 * favorite taps go to the optional ActionListener, as do muscle names passed through
 * handleMuscleChecked.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.SkeletalActionItem;
import air.com.musclemotion.view.custom.BaseMuscleListView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.DispatchListener;

/**
 * The actions of a plane: each row plays the action's videos, marks it favorite and lists the
 * muscles that perform it.
 */
public class SkeletalActionsVideoAdapter extends RecyclerView.Adapter<SkeletalActionsVideoAdapter.ActionHolder> {

    public interface ActionListener {
        void onActionClicked(SkeletalActionItem item);

        void onFavoriteClicked(SkeletalActionItem item);

        void onMuscleClicked(String muscleName);
    }

    private final List<SkeletalActionItem> items = new ArrayList<>();
    @Nullable
    private final ActionListener listener;

    public SkeletalActionsVideoAdapter(@Nullable ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given actions and redraws every row.
     */
    public void setItems(List<SkeletalActionItem> actions) {
        items.clear();
        items.addAll(actions);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself; changing it does not redraw any rows.
     */
    public List<SkeletalActionItem> getItems() {
        return items;
    }

    /**
     * Static, so it takes the adapter as an argument. Does nothing when that adapter has no
     * listener.
     */
    public static void handleMuscleChecked(SkeletalActionsVideoAdapter adapter, String muscleName) {
        if (adapter.listener != null) {
            adapter.listener.onMuscleClicked(muscleName);
        }
    }

    @NonNull
    @Override
    public ActionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skeletal_action, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActionHolder holder, int position) {
        SkeletalActionItem item = items.get(position);
        holder.name.setText(item.getAction().getName());
        // The icon shows the state at bind time. A favorite tap only reports the item, so the icon
        // changes only when the row is bound again.
        holder.favorite.setImageResource(item.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionClicked(item);
            }
        });
        holder.favorite.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFavoriteClicked(item);
            }
        });
        holder.muscles.setMuscles(item.getMuscleNames());
        // The open state comes from the item, so a recycled row shows the new item's state rather
        // than the old one's.
        holder.muscles.setOpened(item.isMuscleOpened());
        holder.muscles.setOpenListClickListener(new DispatchListener(item, 0));
        holder.muscles.setMuscleClickListener(new DispatchListener(this, 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ActionHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView favorite;
        final BaseMuscleListView muscles;

        ActionHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.action_name);
            favorite = itemView.findViewById(R.id.action_favorite);
            muscles = itemView.findViewById(R.id.action_muscles);
        }
    }
}
