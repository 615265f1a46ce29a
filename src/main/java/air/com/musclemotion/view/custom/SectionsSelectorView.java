/*
 * A two-button switch whose state is held by the hosting context, not by the view. A tap calls
 * select, which passes the section to the host's sectionSelected and then redraws both buttons
 * from the host's getCurrentSection. The host is found by checking whether this view's Context
 * implements ISectionsSelectorStateListener. If it does not, taps do nothing and both buttons show
 * as unselected.
 */
package air.com.musclemotion.view.custom;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.Section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * The theory / exercises switch of a chapter that has both. The screen it sits on listens and says
 * which section is current.
 */
public class SectionsSelectorView extends LinearLayout {

    /**
     * The screen holding the switch.
     */
    public interface ISectionsSelectorStateListener {
        void sectionSelected(Section section);

        @Nullable
        Section getCurrentSection();
    }

    private final TextView theoryButton;
    private final TextView exercisesButton;

    public SectionsSelectorView(Context context) {
        this(context, null);
    }

    public SectionsSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sections_selector_view, this, true);
        theoryButton = findViewById(R.id.sectionTheory);
        exercisesButton = findViewById(R.id.sectionExercises);
        theoryButton.setOnClickListener(v -> select(Section.THEORY));
        exercisesButton.setOnClickListener(v -> select(Section.EXERCISES));
    }

    /**
     * Shows the screen's current section as selected.
     */
    public void invalidateViews() {
        ISectionsSelectorStateListener listener = getListener();
        // When the host returns null, or there is no host, neither comparison matches and both
        // buttons end up unselected.
        Section current = listener != null ? listener.getCurrentSection() : null;
        markSelected(theoryButton, current == Section.THEORY);
        markSelected(exercisesButton, current == Section.EXERCISES);
    }

    private void select(Section section) {
        ISectionsSelectorStateListener listener = getListener();
        if (listener != null) {
            listener.sectionSelected(section);
        }
        // The redraw comes after the notification, so the buttons show the section the host now
        // reports rather than simply the one tapped.
        invalidateViews();
    }

    private void markSelected(TextView button, boolean selected) {
        button.setSelected(selected);
        button.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.section_selected_text : R.color.section_text));
    }

    @Nullable
    private ISectionsSelectorStateListener getListener() {
        // Only the context itself is checked; a context that merely wraps the host fails the
        // instanceof test and gives null.
        return getContext() instanceof ISectionsSelectorStateListener ? (ISectionsSelectorStateListener) getContext() : null;
    }
}
