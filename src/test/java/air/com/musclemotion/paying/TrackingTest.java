/*
 * Checks when the rating prompt and the subscription offer appear. The tests watch theory videos
 * and press the download button up to counts read from the config. loadConfig returns the provider
 * whose rating texts, incentive attempts and kill-switch flag the tests read. The after hook
 * resets the two Firebase test values these tests set, the kill switch and the Spanish ui node, so
 * one test's values do not carry into the next.
 */
package air.com.musclemotion.paying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import air.com.musclemotion.R;
import air.com.musclemotion.common.tracking.PositiveExperienceProvider;
import air.com.musclemotion.view.activities.PositiveExperienceActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

/** J28: the rating prompt and the offer come at the configured counts, never under the kill switch. */
public class TrackingTest extends PayingSupport {

    @After
    public void killSwitchOff() throws Exception {
        // Turns the kill switch back off and clears the Spanish UI node that the translation test
        // sets.
        FirebaseDatabase.setTestValue("kill_switches/android_experiences_kill_switch", false);
        FirebaseDatabase.setTestValue("ui_es", null);
    }

    /** A translation that lacks some texts or the offer's attempts keeps the default ones for those. */
    @Test
    public void aPartialTranslationKeepsTheDefaultTextsAndAttempts() throws Exception {
        // With the language set to Spanish, the provider reads ui_es, whose node below holds only
        // the general title and an empty incentive_screen.
        preferences.edit().putString("sp_language", "es").commit();
        FirebaseDatabase.setTestValue("ui_es", JsonParser.parseString(
                "{\"positive_experience\":{\"general\":{\"title\":\"Te gusta?\"}},\"incentive_screen\":{}}"));
        PositiveExperienceProvider provider = loadConfig();
        // Only the general title is overridden. The general text, the high and low rating titles
        // and the attempts max count still equal the defaults, so the empty incentive_screen
        // object does not blank max_count.
        assertEquals("Te gusta?", provider.getRatingTexts().getGeneral().title);
        assertEquals(config("ui/positive_experience/general/text").getAsString(), provider.getRatingTexts().getGeneral().text);
        assertEquals(config("ui/positive_experience/high_rating/title").getAsString(), provider.getRatingTexts().getHighRating().title);
        assertEquals(config("ui/positive_experience/low_rating/title").getAsString(), provider.getRatingTexts().getLowRating().title);
        assertEquals(config("ui/incentive_screen/attempts/max_count").getAsInt(), provider.getIncentiveScreen().getAttempts().getMax_count());
    }

    @Test
    public void distinctVideosUpToTheConfiguredCountBringTheRatingPromptAndFiveStarsTheStoreReview() throws Exception {
        signIn("rate@example.com");
        loadConfig();
        // The event needs three distinct videos, and the repeated warrior-2 counts once, so after
        // three watches only two count and no prompt shows.
        assertEquals(3, config("positive_experience_events/theory_video_watch/videos").getAsInt());
        watch("theory-warrior-1");
        watch("theory-warrior-2");
        watch("theory-warrior-2");
        assertNull(ratingPrompt());
        // The third distinct video reaches the count, and the prompt comes up on that video's
        // screen.
        TheoryVideoActivity video = watch("theory-tree");
        Dialog prompt = ratingPrompt();
        assertEquals(config("ui/positive_experience/general/title").getAsString(), text(prompt.getWindow().getDecorView(), R.id.titleView));
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(5);
        // Confirming five stars stores 5 under sp_rating and opens the high-rating dialog.
        prompt.findViewById(R.id.startBtn).performClick();
        assertEquals(5, preferences.getInt("sp_rating", -1));
        Dialog review = shownDialog();
        assertEquals(config("ui/positive_experience/high_rating/title").getAsString(), text(review.getWindow().getDecorView(), R.id.titleView));
        review.findViewById(R.id.startBtn).performClick();
        // The high-rating button starts an intent whose data is the configured store URL.
        Intent store = Shadows.shadowOf(video).getNextStartedActivity();
        assertEquals(config("ui/positive_experience/high_rating/android_url").getAsString(), store.getDataString());
    }

    @Test
    public void downloadPressesUpToTheConfiguredCountBringTheOfferOfItsOption() throws Exception {
        signIn("download@example.com");
        loadConfig();
        TheoryVideoActivity video = watch("theory-calf-roll");
        // The loop presses download clicks minus one times; for example, a count of 3 gives
        // presses 1 and 2 with no offer yet, each followed by settle.
        int clicks = config("positive_experience_for_subscription/download_button_click/clicks").getAsInt();
        for (int i = 1; i < clicks; i++) {
            video.findViewById(R.id.download).performClick();
            settle();
        }
        assertNull(started(video, PositiveExperienceActivity.class));
        // The last press reaches the count; the test waits for any started activity, then settles
        // before picking out the offer.
        video.findViewById(R.id.download).performClick();
        waitFor(() -> Shadows.shadowOf(video).peekNextStartedActivity() != null);
        settle();
        Intent offer = started(video, PositiveExperienceActivity.class);
        // The offer carries the configured option id under option_id.
        assertEquals(config("positive_experience_for_subscription/download_button_click/optionId").getAsString(),
                offer.getStringExtra("option_id"));
    }

    @Test
    public void killSwitchStopsThePromptAndTheOffer() throws Exception {
        signIn("killed@example.com");
        // The switch is set before loadConfig, so the loaded provider reports it on.
        FirebaseDatabase.setTestValue("kill_switches/android_experiences_kill_switch", true);
        assertTrue(loadConfig().isKillSwitchOn());
        // These three distinct videos match the rating count used above, yet with the switch on
        // neither the prompt nor the offer appears.
        watch("theory-warrior-1");
        watch("theory-warrior-2");
        TheoryVideoActivity video = watch("theory-tree");
        video.findViewById(R.id.download).performClick();
        video.findViewById(R.id.download).performClick();
        settle();
        assertNull(ratingPrompt());
        assertNull(started(video, PositiveExperienceActivity.class));
    }
}
