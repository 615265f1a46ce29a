/*
 * Drives the search screen and reads its results as row titles and subtitles through the shared
 * list helpers. The type helper sets the query and returns only once the result count matches, so
 * each assertion sees results for that query. The chapter helper finds a filter button by its
 * title. Tests reach search from the drawer, from a theory list's search view, or from
 * prepareIntent with a chapter number. They then narrow the results by chapter or by the theory
 * and exercises switch, and one test opens a result.
 */
package air.com.musclemotion.theory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.R;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.view.activities.AsanasActivity;
import air.com.musclemotion.view.activities.SearchActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J17: the search over every chapter, narrowed by a chapter; a result opens its screen. */
public class SearchTest extends TheoryTestSupport {

    private SearchActivity open(Intent intent) {
        return start(SearchActivity.class, intent).get();
    }

    private static RecyclerView results(SearchActivity search) {
        return search.findViewById(R.id.searchRecycler);
    }

    /**
     * Returns only once the list shows the expected number of titles, which is the sign that
     * results for this query are shown.
     */
    private static void type(SearchActivity search, String query, int expected) throws InterruptedException {
        ((EditText) search.findViewById(R.id.searchField)).setText(query);
        waitFor(() -> titles(results(search)).size() == expected);
    }

    private static FilterTypeButton chapter(SearchActivity search, String title) {
        return (FilterTypeButton) row((ViewGroup) search.findViewById(R.id.filtersLayout), title);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchFromTheDrawerListsMatchesUnderTheirChaptersAndOpensOne() throws Exception {
        signIn("search@example.com");
        AsanasActivity asanas = start(AsanasActivity.class, new Intent(app, AsanasActivity.class)).get();
        row((ViewGroup) asanas.findViewById(R.id.drawer_list), "Search").performClick();
        SearchActivity search = open(nextStarted(asanas));

        // Started from the drawer on the Asanas chapter, pose matches three items.
        type(search, "pose", 3);
        // The drawer opens the search on Asanas; a second tap on it searches every chapter.
        assertTrue(chapter(search, "Asanas").isButtonSelected());
        chapter(search, "Asanas").performClick();
        // Searching every chapter adds a fourth match from Therapeutic asanas, which the subtitles
        // below name as its chapter.
        waitFor(() -> titles(results(search)).size() == 4);
        assertEquals(Arrays.asList("Warrior I pose", "Warrior III pose", "Tree pose", "Child pose for the back"),
                titles(results(search)));
        assertEquals(Arrays.asList("Asanas", "Asanas", "Asanas", "Therapeutic asanas"),
                texts(results(search), R.id.videoItemSubtitle));

        row(results(search), "Child pose for the back").performClick();
        Intent video = nextStarted(search);
        assertEquals(TheoryVideoActivity.class.getName(), video.getComponent().getClassName());
        // The result's intent carries a list of VideoData under key_videos; the first item's URL
        // is the stub server's address plus the file path.
        VideoData data = ((List<VideoData>) video.getSerializableExtra("key_videos")).get(0);
        assertEquals(server().url() + "files/theory_video_2.mp4", data.getVideoUrl());
    }

    @Test
    public void searchFromATheoryListStartsOnItsChapterAndAChapterFilterNarrowsIt() throws Exception {
        signIn("filter@example.com");
        AsanasActivity asanas = start(AsanasActivity.class, new Intent(app, AsanasActivity.class)).get();
        // Here the theory list's own search view opens search instead of the drawer.
        asanas.findViewById(R.id.searchView).performClick();
        SearchActivity search = open(nextStarted(asanas));

        type(search, "pose", 3);
        // Selecting Therapeutic asanas narrows the three pose matches to one and moves the
        // selection off Asanas.
        chapter(search, "Therapeutic asanas").performClick();
        waitFor(() -> titles(results(search)).size() == 1);
        assertEquals(Collections.singletonList("Child pose for the back"), titles(results(search)));
        assertTrue(chapter(search, "Therapeutic asanas").isButtonSelected());
        assertFalse(chapter(search, "Asanas").isButtonSelected());
    }

    @Test
    public void inAChapterWithExercisesTheTheoryExercisesSwitchNarrowsIt() throws Exception {
        // Opened with the number 7, the screen shows four warrior matches and the sections
        // selector.
        SearchActivity search = open(SearchActivity.prepareIntent(app, 7));
        type(search, "warrior", 4);
        assertEquals(View.VISIBLE, search.findViewById(R.id.sectionsSelector).getVisibility());
        // The exercises side keeps only Warrior II and the theory side keeps the other three, so
        // the two sides split the four matches.
        search.findViewById(R.id.sectionExercises).performClick();
        waitFor(() -> titles(results(search)).size() == 1);
        assertEquals(Collections.singletonList("Warrior II"), titles(results(search)));
        search.findViewById(R.id.sectionTheory).performClick();
        waitFor(() -> titles(results(search)).size() == 3);
        assertEquals(Arrays.asList("Warrior I pose", "Warrior II alignment", "Warrior III pose"), titles(results(search)));
    }

    @Test
    public void aWordThatMatchesNothingShowsTheEmptyState() throws Exception {
        // A query with no match empties the list and shows the empty view with its text.
        SearchActivity search = open(SearchActivity.prepareIntent(app, 4));
        TextView empty = search.findViewById(R.id.searchEmptyView);
        ((EditText) search.findViewById(R.id.searchField)).setText("zzzz");
        waitFor(() -> "Nothing found".contentEquals(empty.getText()));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(titles(results(search)).isEmpty());
    }
}
