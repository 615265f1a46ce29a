/*
 * Exercises workout plans under Robolectric. A plan screen is opened by id or from a feed tap, and
 * its calendar's first week is laid out by hand so its day cells can be tapped. A tapped day opens
 * a bottom sheet listing workout steps, and tapping a step gives the intent for the first step
 * screen. The toolbar action button on each step screen advances the walk, and the test starts
 * each next intent itself to walk exercise, rest and text steps. Helpers poll with waitFor because
 * screens fill in after they start, and the last test reads the server to check the user's copy of
 * a started plan.
 */
package air.com.musclemotion.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.App;
import air.com.musclemotion.AppTestSupport;
import air.com.musclemotion.R;
import air.com.musclemotion.view.activities.EditPlanActivity;
import air.com.musclemotion.view.activities.ExerciseItemActivity;
import air.com.musclemotion.view.activities.NewPopularScreenActivity;
import air.com.musclemotion.view.activities.RestActivity;
import air.com.musclemotion.view.activities.WorkoutProgramPlayerActivity;
import air.com.musclemotion.view.fragments.workout.WorkoutCalendarFragment;
import air.com.musclemotion.view.fragments.workout.WorkoutsBottomSheetFragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** J23: plans, their calendar, a day's workouts and walking a workout. */
public class WorkoutTest extends AppTestSupport {

    /**
     * A non-empty plan info text is taken as the sign that the plan has loaded.
     */
    private EditPlanActivity openPlan(Intent intent) throws Exception {
        EditPlanActivity plan = start(EditPlanActivity.class, intent).get();
        waitFor(() -> ((TextView) plan.findViewById(R.id.plan_info)).length() > 0);
        return plan;
    }

    private EditPlanActivity openPlan(String id) throws Exception {
        // Builds the intent with the plan screen's own factory, so the extras match what that
        // factory produces.
        return openPlan(EditPlanActivity.createIntentMMPlanForNewAndPopular(app, id, true));
    }

    private static WorkoutCalendarFragment calendar(EditPlanActivity plan) throws Exception {
        // The calendar fragment appears in plan_calendar_container once the plan loads; plan-2
        // never gets one, as a test below asserts.
        waitFor(() -> plan.getSupportFragmentManager().findFragmentById(R.id.plan_calendar_container) != null);
        return (WorkoutCalendarFragment) plan.getSupportFragmentManager().findFragmentById(R.id.plan_calendar_container);
    }

    /** The day cells of the calendar's first week. */
    private static RecyclerView firstWeek(EditPlanActivity plan) throws Exception {
        ViewPager weeks = calendar(plan).getView().findViewById(R.id.workout_calendar_pager);
        // Waits until the pager has created at least one week page; child 0 is then taken as the
        // first week.
        waitFor(() -> weeks.getChildCount() > 0);
        return laidOut((RecyclerView) weeks.getChildAt(0));
    }

    private static <V extends View> V laidOut(V view) {
        // Raw measure specs with zero mode bits mean UNSPECIFIED at sizes 1000 and 2000; the
        // layout then gives the view that box, so its rows are created and can be found by index.
        view.measure(1000, 2000);
        view.layout(0, 0, 1000, 2000);
        return view;
    }

    /** Taps a day of the first week and returns its rows in the bottom sheet. */
    private static RecyclerView openDay(EditPlanActivity plan, int day) throws Exception {
        // Day indexes count the week's cells from 0; in plan-1, days 0, 2 and 4 are marked, as the
        // calendar test shows.
        firstWeek(plan).getChildAt(day).performClick();
        WorkoutCalendarFragment calendar = calendar(plan);
        WorkoutsBottomSheetFragment[] sheet = new WorkoutsBottomSheetFragment[1];
        // Assigning inside the condition keeps the found sheet for use after the wait; the sheet
        // is looked up by its tag in the calendar's child manager and must also have a view before
        // its list can be read.
        waitFor(() -> (sheet[0] = (WorkoutsBottomSheetFragment) calendar.getChildFragmentManager()
                .findFragmentByTag("workouts_of_day")) != null && sheet[0].getView() != null);
        RecyclerView rows = sheet[0].getView().findViewById(R.id.workouts_sheet_recycler);
        // Waits for a non-null adapter before the list is laid out and its rows are read.
        waitFor(() -> rows.getAdapter() != null);
        return laidOut(rows);
    }

    private static String text(View row) {
        // Every row passed in is treated as a TextView.
        return ((TextView) row).getText().toString();
    }

    /** Taps the sheet's row of the step with this name, which starts the walk there. */
    private static Intent tapStep(EditPlanActivity plan, RecyclerView rows, String name) throws Exception {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Uses contains rather than equals, so a row whose text includes the name among other
            // text still matches; a row without a listener is skipped even if its text matches.
            if (text(rows.getChildAt(i)).contains(name) && rows.getChildAt(i).hasOnClickListeners()) {
                rows.getChildAt(i).performClick();
                // Returns the intent the tap started, which the caller starts as the first step
                // screen.
                return nextStarted(plan);
            }
        }
        throw new AssertionError("No step " + name);
    }

    /**
     * Depth-first search: a TextView matches on exact text, and a ViewGroup matches if any
     * descendant does, in which case the top-level row is returned rather than the TextView; other
     * views never match.
     */
    private static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView ? text.equals(((TextView) row).getText().toString())
                    : row instanceof ViewGroup && rowShowing((ViewGroup) row, text) != null) {
                return row;
            }
        }
        return null;
    }

    private static String screen(Intent intent) {
        // A null intent maps to null, so an assertion on the screen name can also check that
        // nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private WorkoutProgramPlayerActivity player(Intent intent) throws Exception {
        WorkoutProgramPlayerActivity player = start(WorkoutProgramPlayerActivity.class, intent).get();
        // A visible toolbar button is taken as the sign that the player has loaded its step.
        waitFor(() -> player.findViewById(R.id.toolbarActionBtn).getVisibility() == View.VISIBLE);
        return player;
    }

    private static void next(Activity step) {
        // The toolbar action button acts as Next on the player, rest and text screens alike.
        step.findViewById(R.id.toolbarActionBtn).performClick();
    }

    /** The shipped plans are listed in the popular feed, which the app stores from the server. */
    @Test
    public void plansFromTheServerListAndOpen() throws Exception {
        // Loads the feed into the store before the feed screen opens, so the screen can read it.
        App.dataFromServerPrecache.loadFeedNewPopular();
        NewPopularScreenActivity feed = start(NewPopularScreenActivity.class, new Intent(app, NewPopularScreenActivity.class)).get();
        // Waits for both tabs before selecting tab 1, where the plan row is then looked for.
        waitFor(() -> ((TabLayout) feed.findViewById(R.id.feedTabs)).getTabCount() == 2);
        ((TabLayout) feed.findViewById(R.id.feedTabs)).getTabAt(1).select();
        RecyclerView rows = feed.findViewById(R.id.feedRecycler);
        View[] row = new View[1];
        // Lays the list out on each poll so newly bound rows are searched; row[0] carries the
        // match out of the lambda.
        waitFor(() -> (row[0] = rowShowing(laidOut(rows), "Four weeks of morning yoga")) != null);
        row[0].performClick();
        EditPlanActivity plan = openPlan(nextStarted(feed));
        assertEquals("plan-1", plan.getPlanId());
        assertEquals("Four weeks of morning yoga", plan.getTitle().toString());
        // The info line gives the week count and the workout count, here 4 and 2.
        assertEquals("4 weeks, 2 workouts", ((TextView) plan.findViewById(R.id.plan_info)).getText().toString());
    }

    @Test
    public void calendarMarksTheDaysWithWorkouts() throws Exception {
        EditPlanActivity plan = openPlan("plan-1");
        ViewPager weeks = calendar(plan).getView().findViewById(R.id.workout_calendar_pager);
        // plan-1 spans four weeks, with one pager page for each week.
        assertEquals(4, weeks.getAdapter().getCount());
        RecyclerView week = firstWeek(plan);
        StringBuilder marked = new StringBuilder();
        for (int day = 0; day < week.getChildCount(); day++) {
            // Appends one character per day cell, x when the day mark is visible and a dot
            // otherwise; the expected x.x.x.. means days 0, 2 and 4 of seven carry workouts.
            marked.append(week.getChildAt(day).findViewById(R.id.workout_day_mark).getVisibility() == View.VISIBLE ? 'x' : '.');
        }
        assertEquals("x.x.x..", marked.toString());
    }

    @Test
    public void aDayOpensItsWorkoutsInTheBottomSheet_aRestDayOnlySaysSo() throws Exception {
        EditPlanActivity plan = openPlan("plan-1");
        RecyclerView rows = openDay(plan, 4);
        StringBuilder shown = new StringBuilder();
        // Joins the row texts with a bar, so the failure message lists every row; all four names
        // must appear on day 4.
        for (int i = 0; i < rows.getChildCount(); i++) shown.append(text(rows.getChildAt(i))).append('|');
        assertTrue(shown.toString(), shown.indexOf("Standing strength") >= 0 && shown.indexOf("Hips and back") >= 0
                && shown.indexOf("Breathe") >= 0 && shown.indexOf("Bridge") >= 0);

        // Day 1 is unmarked, so its tap shows the empty-day toast; idling the main looper lets the
        // toast be posted before it is read.
        firstWeek(plan).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.workout_day_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startingAWorkoutWalksExerciseRestAndTextWithNext() throws Exception {
        EditPlanActivity plan = openPlan("plan-1");
        // Tapping the Warrior II step on day 0 starts the walk at that exercise.
        Intent exercise = tapStep(plan, openDay(plan, 0), "Warrior II");
        WorkoutProgramPlayerActivity player = player(exercise);
        waitFor(() -> "Warrior II".equals(player.getTitle().toString()));

        // Next on the exercise starts the rest screen and finishes the player.
        next(player);
        Intent rest = nextStarted(player);
        assertEquals(RestActivity.class.getName(), screen(rest));
        assertTrue(player.isFinishing());
        RestActivity resting = start(RestActivity.class, rest).get();
        // This rest lasts 30 seconds and is shown through the rest_seconds_left format.
        assertEquals(app.getString(R.string.rest_seconds_left, 30), ((TextView) resting.findViewById(R.id.rest_timer)).getText().toString());
        // After 29 of the 30 seconds nothing has started yet; the 30th second ends the rest and
        // starts the next step, a text screen.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertNull(Shadows.shadowOf(resting).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent text = nextStarted(resting);
        assertEquals(ExerciseItemActivity.class.getName(), screen(text));

        ExerciseItemActivity breathe = start(ExerciseItemActivity.class, text).get();
        assertEquals("Stand tall and take five slow breaths through the nose.",
                ((TextView) breathe.findViewById(R.id.textView)).getText().toString());
        // On the text step, Next starts nothing and finishes the screen, because it is the last
        // step of that workout on day 0.
        next(breathe);
        assertNull(Shadows.shadowOf(breathe).getNextStartedActivity());
        assertTrue(breathe.isFinishing());
    }

    /** The walk goes on into the day's next workout, and ends after the day's last step. */
    @Test
    public void theEndOfAWorkoutLeadsToTheNextOne_theLastStepFinishes() throws Exception {
        EditPlanActivity plan = openPlan("plan-1");
        // The walk starts at Breathe on day 4; Next from it must cross into the following workout,
        // whose first step is the exercise with id exercise-2.
        ExerciseItemActivity breathe = start(ExerciseItemActivity.class, tapStep(plan, openDay(plan, 4), "Breathe")).get();
        next(breathe);
        Intent bridge = nextStarted(breathe);
        assertEquals("exercise-2", bridge.getStringExtra("key_id"));
        WorkoutProgramPlayerActivity player = player(bridge);
        next(player);
        RestActivity rest = start(RestActivity.class, nextStarted(player)).get();
        // This rest lasts 20 seconds, against 30 in the day-0 walk, so the timer takes its length
        // from each step.
        assertEquals(app.getString(R.string.rest_seconds_left, 20), ((TextView) rest.findViewById(R.id.rest_timer)).getText().toString());
        // Next on a rest ends it without waiting for the timer; as the day's last step, it starts
        // nothing and finishes.
        next(rest);
        assertNull(Shadows.shadowOf(rest).getNextStartedActivity());
        assertTrue(rest.isFinishing());
    }

    @Test
    public void aPlanWithoutWorkoutsShowsTheEmptyNotice() throws Exception {
        EditPlanActivity plan = openPlan("plan-2");
        assertEquals(View.VISIBLE, plan.findViewById(R.id.plan_empty).getVisibility());
        // Idling runs any pending fragment transaction, so the null check below cannot pass merely
        // because the calendar has not been added yet.
        ShadowLooper.idleMainLooper();
        assertNull(plan.getSupportFragmentManager().findFragmentById(R.id.plan_calendar_container));
    }

    @Test
    public void startingAPlanMakesTheUsersOwnCopyOnTheServer() throws Exception {
        // The token returned by signIn is sent as the Authorization header when the server is read
        // below.
        String token = signIn("workouts-planner@example.com");
        EditPlanActivity plan = openPlan("plan-1");
        plan.findViewById(R.id.plan_start).performClick();
        // Confirming the dialog makes the plan screen start a screen for the copy and finish
        // itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.startBtn).performClick();
        Intent copy = nextStarted(plan);
        assertTrue(plan.isFinishing());
        String copyId = copy.getStringExtra("key_plan_id");
        // The copy gets its own id, different from the shared plan's id.
        assertNotEquals("plan-1", copyId);

        // Reads the copy straight from the server with the user's token; a 200 response whose body
        // has type user and the plan's workout id shows the copy was stored.
        HttpURLConnection request = (HttpURLConnection) new URL(server().url() + "workouts/plans/" + copyId).openConnection();
        request.setRequestProperty("Authorization", token);
        assertEquals(200, request.getResponseCode());
        String stored = new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("\"type\":\"user\"") && stored.contains("\"workout-1\""));

        EditPlanActivity mine = openPlan(copy);
        assertEquals("Four weeks of morning yoga", mine.getTitle().toString());
        // The user's own copy hides the start button.
        assertFalse(mine.findViewById(R.id.plan_start).getVisibility() == View.VISIBLE);
        Fragment list = calendar(mine).getChildFragmentManager().findFragmentById(R.id.workouts_list_container);
        RecyclerView workouts = list.getView().findViewById(R.id.workouts_recycler);
        // The copy lists both of plan-1's workouts.
        waitFor(() -> workouts.getAdapter().getItemCount() == 2);
    }
}
