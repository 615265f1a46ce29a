/*
 * Shows a list of strings in a RecyclerView, one item_text_list row per string, and hands the
 * tapped string to an optional ClickListener. setItems replaces the whole list and redraws every
 * row, and each bind sets the row's text and a fresh click handler that holds that row's string.
 */
package air.com.musclemotion.view.adapters;

import air.com.musclemotion.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list of texts; a tap reports the tapped text.
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextHolder> {

    public interface ClickListener {
        void onItemClick(String text);
    }

    private final List<String> items = new ArrayList<>();
    @Nullable
    private final ClickListener clickListener;

    public TextListAdapter(@Nullable ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Copies the strings into the adapter's own list, so later changes to the caller's list do not
     * show until the next call. texts must not be null, or addAll throws.
     */
    public void setItems(List<String> texts) {
        items.clear();
        items.addAll(texts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        String text = items.get(position);
        holder.textView.setText(text);
        // The handler is set again on every bind because holders are reused across positions. With
        // a null listener the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TextHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }
}
