package air.com.musclemotion.view.custom;

import air.com.musclemotion.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The search bar on top of the content lists. It is not an input itself: a tap opens the search
 * screen, which takes the text.
 */
public class AppSearchView extends LinearLayout {

    /**
     * Told when the bar is tapped.
     */
    public interface OnSearchFieldClickListener {
        void searchFieldClicked();
    }

    @Nullable
    private OnSearchFieldClickListener onSearchFieldClickListener;

    public AppSearchView(Context context) {
        this(context, null);
    }

    public AppSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.app_search_view, this, true);
        setOnClickListener(v -> {
            if (onSearchFieldClickListener != null) {
                onSearchFieldClickListener.searchFieldClicked();
            }
        });
    }

    public void setOnSearchFieldClickListener(@Nullable OnSearchFieldClickListener listener) {
        this.onSearchFieldClickListener = listener;
    }
}
