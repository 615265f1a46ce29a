package air.com.musclemotion.theory;

import air.com.musclemotion.AppTestSupport;
import air.com.musclemotion.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Reading and tapping the rows of the app's lists, as a user sees them. */
abstract class TheoryTestSupport extends AppTestSupport {

    static List<String> titles(RecyclerView list) {
        return texts(list, R.id.videoItemTitle);
    }

    /** The text each row of a list shows in one of its views. */
    static List<String> texts(RecyclerView list, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(viewId);
            texts.add(view == null ? null : view.getText().toString());
        }
        return texts;
    }

    /** The row (or button) among a group's children that shows the given text. */
    static View row(ViewGroup group, String text) {
        if (group instanceof RecyclerView) {
            texts((RecyclerView) group, R.id.videoItemTitle);
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            if (hasText(group.getChildAt(i), text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A player's inner state that no view shows (e.g. the separate audio player). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException ignored) {
                // Declared higher up.
            }
        }
        throw new NoSuchFieldException(name);
    }
}
