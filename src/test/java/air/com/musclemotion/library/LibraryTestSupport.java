/*
 * Shared helpers for the library tests, built on AppTestSupport. They build a VideoData whose URLs
 * point at the stub server's files and open TheoryVideoActivity the way the theory list does,
 * waiting for its page. They also read lists and dialogs by the text they show. rows forces a
 * measure and layout so the RecyclerView attaches its rows before texts, or a click, reads them.
 */
package air.com.musclemotion.library;

import air.com.musclemotion.AppTestSupport;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.view.activities.TheoryVideoActivity;
import air.com.musclemotion.view.fragments.TheoryVideoFragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Users;

/** Opens video pages as the theory lists do, and reads lists and dialogs as a user sees them. */
abstract class LibraryTestSupport extends AppTestSupport {

    /** A theory item of the stub data set, as the theory list hands it to the video page. */
    protected VideoData video(String id, String name, String file, String audio, String subtitles) throws Exception {
        // Audio and subtitles are optional: a null stays null instead of becoming a URL.
        VideoData data = new VideoData(url(file), id, audio == null ? null : url(audio), name,
                subtitles == null ? null : url(subtitles));
        // The item id is set to the theory id, which the tests then look up in favorites and
        // folders.
        data.setItemId(id);
        return data;
    }

    protected String url(String file) throws Exception {
        // For example, url("theory_video_1.mp4") gives the stub's base URL followed by
        // files/theory_video_1.mp4.
        return server().url() + "files/" + file;
    }

    protected TheoryVideoActivity openVideo(VideoData data, String section) throws Exception {
        TheoryVideoActivity activity = start(TheoryVideoActivity.class,
                TheoryVideoActivity.prepareIntent(app, data, "theory", section, data.getName())).get();
        // Returns only once the current page has its view, so callers can press its buttons
        // straight away.
        waitFor(() -> activity.getCurrentPage() != null && activity.getCurrentPage().getView() != null);
        return activity;
    }

    protected static TheoryVideoFragment page(TheoryVideoActivity activity) {
        return activity.getCurrentPage();
    }

    /**
     * Turns the lookup's checked exception into an AssertionError, so lambdas passed to waitFor
     * can call this.
     */
    protected static Users.User user(String email) {
        try {
            return server().users.byEmail(email);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of a list as laid out on screen. */
    protected static List<View> rows(RecyclerView list) {
        // An exact 1080 by 4000 size lays the rows out at once; only the rows that fit in that
        // height get attached and returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Every row must hold a TextView with textId; its text is copied as a String, so the
            // list can be compared with List.of values.
            texts.add(String.valueOf(((TextView) row.findViewById(textId)).getText()));
        }
        return texts;
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing; a dismissed one yields null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Every text of the dialog on screen, joined. */
    protected static String dialogText() {
        Dialog dialog = dialog();
        // Gives an empty string when no dialog is showing, so contains checks simply fail until
        // one appears.
        return dialog != null ? allText(dialog.getWindow().getDecorView()) : "";
    }

    /** The texts a view shows, one a line, in order. */
    protected static String allText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Walks the views depth first in child order; Buttons are TextViews, so their labels are
        // included too.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
