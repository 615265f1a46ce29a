/*
 * Decides each row's bottom offset from its adapter position and the adapter's item count.
 */
package air.com.musclemotion.view.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed gap between the rows of a list (and none after the last one).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, position 4 gets 0 and positions 0 to 3 get space. A child at NO_POSITION
        // (-1) counts as last only when the adapter is empty. Without an adapter, every row gets
        // the gap.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.bottom = last ? 0 : space;
    }
}
