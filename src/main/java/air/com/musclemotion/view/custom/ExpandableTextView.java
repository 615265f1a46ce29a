package air.com.musclemotion.view.custom;

import air.com.musclemotion.utils.SwitchClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.runnables.DispatchRunnable;

/**
 * A text folded to a few lines; a tap unfolds it and folds it again. Texts that fit are left as
 * they are.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean expandable;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new SwitchClickListener(this, 4));
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        expanded = false;
        setMaxLines(Integer.MAX_VALUE);
        // The line count is known only once the text is laid out.
        post(new DispatchRunnable(this, 4));
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Folds the text when it is longer than the folded height.
     */
    public static void runPostedTask(ExpandableTextView view) {
        view.expandable = view.getLineCount() > COLLAPSED_LINES;
        if (view.expandable && !view.expanded) {
            view.setMaxLines(COLLAPSED_LINES);
        }
    }

    public static void handleClick(ExpandableTextView view, android.view.View clicked) {
        if (!view.expandable) return;
        view.expanded = !view.expanded;
        view.setMaxLines(view.expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
