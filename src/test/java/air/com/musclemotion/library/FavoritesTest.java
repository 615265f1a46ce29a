/*
 * Drives the favorites flow end to end under Robolectric against the stub server. It covers liking
 * from a video page, reading the liked videos back on the favorites screen's two pager pages,
 * filtering them by category and section, and unliking from both places. Each test signs in as one
 * account and checks the server's stored favorites through user() alongside what the lists show.
 * It polls with waitFor because likes and list loads finish in the background. The last test
 * points the app at an unreachable address to see a failed like turn itself back off.
 */
package air.com.musclemotion.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import air.com.musclemotion.R;
import air.com.musclemotion.utils.FavoritesCacheManager;
import air.com.musclemotion.view.activities.FavoritesActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** J18 and the video page's like button (J14). */
public class FavoritesTest extends LibraryTestSupport {

    /**
     * All tests share this account, so each one signs in first and reads the stored favorites
     * through user().
     */
    private static final String EMAIL = "favorites@example.com";

    /**
     * Taps the heart on the activity's current page; the tap toggles, so a second call on a liked
     * video unlikes it.
     */
    private void like(TheoryVideoActivity activity) throws Exception {
        page(activity).likeImageView.performClick();
    }

    @Test
    public void likedVideosShowInFavoritesAllAndByCategoryOpenAndUnlike() throws Exception {
        signIn(EMAIL);
        like(openVideo(video("theory-warrior-1", "Warrior I pose", "theory_video_1.mp4", "theory_audio_1.mp3",
                "theory_subtitles_1.srt"), "asanas"));
        // Each like is awaited on the server before the next, so both are stored, one after the
        // other, before the favorites screen opens.
        waitFor(() -> user().favorites.size() == 1);
        like(openVideo(video("theory-calf-roll", "Calf roll", "theory_video_1.mp4", null, "theory_subtitles_1.srt"),
                "myofascial"));
        waitFor(() -> user().favorites.size() == 2);

        // commit writes synchronously, so the flag is already stored when FavoritesActivity starts
        // below and its play-list action is clicked.
        preferences.edit().putBoolean("sp_auth_is_playlist", true).commit();
        ActivityController<FavoritesActivity> controller = start(FavoritesActivity.class,
                new Intent(app, FavoritesActivity.class));
        FavoritesActivity screen = controller.get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Child 0 of the pager is the list of all favorites, read here without switching pages.
        RecyclerView all = (RecyclerView) pager.getChildAt(0);
        waitFor(() -> texts(all, R.id.videoItemTitle).equals(List.of("Warrior I pose", "Calf roll")));
        shadowOf(screen).clickMenuItem(R.id.action_play_list);
        // The play-list action hands both favorites to the next screen as a serialized list under
        // key_videos, two items in this case.
        assertEquals(2, ((List<?>) nextStarted(screen).getSerializableExtra("key_videos")).size());

        pager.setCurrentItem(1);
        RecyclerView byCategory = (RecyclerView) pager.getChildAt(1);
        ViewGroup filters = screen.findViewById(R.id.filtersLayout);
        filters.getChildAt(2).performClick(); // Asanas, theory section first
        waitFor(() -> texts(byCategory, R.id.videoItemTitle).equals(List.of("Warrior I pose")));
        // With Asanas still chosen, switching to the exercises section empties the list, because
        // both liked items are theory videos.
        screen.findViewById(R.id.sectionExercises).performClick();
        waitFor(() -> texts(byCategory, R.id.videoItemTitle).isEmpty());
        filters.getChildAt(3).performClick(); // Myofascial
        waitFor(() -> texts(byCategory, R.id.videoItemTitle).equals(List.of("Calf roll")));

        rows(all).get(1).performClick(); // opens Calf roll, unliked there
        // The row tap only records an intent on the shadow; start runs TheoryVideoActivity from
        // that intent so its page can be driven.
        TheoryVideoActivity opened = start(TheoryVideoActivity.class, nextStarted(screen)).get();
        // Waits for the page to exist and show the filled heart, since the like below toggles from
        // whatever state the page loaded with.
        waitFor(() -> page(opened) != null && icon(opened) == R.drawable.ic_like_on);
        like(opened);
        waitFor(() -> user().favorites.size() == 1);
        // The pause and resume cycle is what the test relies on to bring the list up to date, so
        // Calf roll drops out of it.
        controller.pause().resume();
        waitFor(() -> texts(all, R.id.videoItemTitle).equals(List.of("Warrior I pose")));

        // The row's own like button unlikes in place, which empties both the list and the server's
        // map.
        rows(all).get(0).findViewById(R.id.likeButton).performClick();
        waitFor(() -> texts(all, R.id.videoItemTitle).isEmpty() && user().favorites.isEmpty());
    }

    /** Exercise favorites list under their own section: therapeutic asanas apart from asanas. */
    @Test
    public void exerciseFavoritesListUnderTheirOwnSection() throws Exception {
        signIn(EMAIL);
        // Exercise favorites are written straight into the stub's map before the screen opens; the
        // two entries differ only in section and name.
        user().favorites.put("exercise-1", Map.of("item_id", "exercise-1", "chapter", "exercise", "section", "asanas", "name", "Warrior II"));
        user().favorites.put("exercise-2", Map.of("item_id", "exercise-2", "chapter", "exercise", "section", "therapeutic_asanas", "name", "Bridge"));
        FavoritesActivity screen = start(FavoritesActivity.class, new Intent(app, FavoritesActivity.class)).get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Two rows on the all page show that both entries loaded before any filter is applied.
        waitFor(() -> texts((RecyclerView) pager.getChildAt(0), R.id.videoItemTitle).size() == 2);
        pager.setCurrentItem(1);
        RecyclerView byCategory = (RecyclerView) pager.getChildAt(1);
        ((ViewGroup) screen.findViewById(R.id.filtersLayout)).getChildAt(4).performClick(); // Therapeutic asanas
        // The Therapeutic asanas category plus the exercises section must show Bridge alone, which
        // keeps Warrior II, filed under asanas, out.
        screen.findViewById(R.id.sectionExercises).performClick();
        waitFor(() -> texts(byCategory, R.id.videoItemTitle).equals(List.of("Bridge")));
    }

    @Test
    public void likeButtonTogglesAndALikeTheServerMissesStaysOff() throws Exception {
        signIn(EMAIL);
        TheoryVideoActivity video = openVideo(video("theory-tree", "Tree pose", "theory_video_2.mp4", null, null),
                "asanas");
        // Once the page has read the favorites, a like the server misses stays off.
        waitFor(FavoritesCacheManager::isLoaded);
        // Keeps the stub's address so it can be restored after the failed like.
        String stubServer = preferences.getString("sp_server", null);
        // Points the app at a loopback port where nothing answers, so the like request fails.
        preferences.edit().putString("sp_server", "http://127.0.0.1:1/").commit();
        like(video);
        // The failure shows a toast and takes the video out of the cache again; the icon is then
        // checked to be still off.
        waitFor(() -> ShadowToast.getLatestToast() != null && !FavoritesCacheManager.isFavorite("theory-tree"));
        assertEquals(R.drawable.ic_like_off, icon(video));

        // With the stub's address back, the next like is stored and a second tap removes it, which
        // leaves the map empty because this was the only favorite.
        preferences.edit().putString("sp_server", stubServer).commit();
        like(video);
        waitFor(() -> user().favorites.containsKey("theory-tree") && icon(video) == R.drawable.ic_like_on);
        like(video);
        waitFor(() -> user().favorites.isEmpty() && icon(video) == R.drawable.ic_like_off);
    }

    /**
     * Reads which drawable resource the heart was created from, through Robolectric's shadow, to
     * tell on from off.
     */
    private static int icon(TheoryVideoActivity video) {
        return shadowOf(page(video).likeImageView.getDrawable()).getCreatedFromResId();
    }

    private static server.Users.User user() {
        return user(EMAIL);
    }
}
