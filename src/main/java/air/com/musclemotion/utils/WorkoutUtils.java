package air.com.musclemotion.utils;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.workout.CalendarItemEntity;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.entities.workout.WorkoutItemEntity;
import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.utils.workout.WorkoutItemsManager;

import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.realm.Realm;
import io.realm.RealmList;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Plan dates and workout lists.
 */
public final class WorkoutUtils {

    /**
     * One walk through workout steps at a time: each step's screen hands on to the next.
     */
    private static final WorkoutItemsManager ITEMS_MANAGER = new WorkoutItemsManager();

    private WorkoutUtils() {
    }

    public static WorkoutItemsManager getWorkoutItemsManager() {
        return ITEMS_MANAGER;
    }

    /**
     * The format of plan start dates and of the calendar's day keys.
     */
    public static DateFormat getStartDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    /**
     * The day a plan starts for its own trainee (its creator); a plan nobody started yet is shown
     * as if it started today.
     */
    public static Date getPlanStartDate(PlanEntity plan) {
        String date = plan.getStartDateForTrainee(plan.getCreatorId());
        if (date != null) {
            try {
                return getStartDateFormat().parse(date);
            } catch (ParseException ignored) {
                // an unreadable date is treated like none
            }
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTime();
    }

    /**
     * The steps of all the workouts, workout after workout, each in its own order. The items are
     * the workouts' own instances.
     */
    public static List<WorkoutItemEntity> prepareOrderedAllWorkoutItems(List<WorkoutEntity> workouts) {
        List<WorkoutItemEntity> items = new ArrayList<>();
        for (WorkoutEntity workout : workouts) {
            if (workout.getItems() != null) {
                items.addAll(workout.getItems());
            }
        }
        return items;
    }

    /**
     * Emits the workouts whose name holds the query (all of them for an empty query).
     */
    public static void emitFoundWorkouts(String query, List workouts, ObservableEmitter emitter) {
        List<WorkoutEntity> found = new ArrayList<>();
        for (Object object : workouts) {
            WorkoutEntity workout = (WorkoutEntity) object;
            if (TextUtils.isEmpty(query) || (workout.getName() != null
                    && workout.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))) {
                found.add(workout);
            }
        }
        emitter.onNext(found);
        emitter.onComplete();
    }

    /**
     * Emits the ordered steps of the workouts whose name holds the query.
     */
    public static void emitFoundWorkoutItems(String query, List workouts, ObservableEmitter emitter) {
        List<WorkoutEntity> found = new ArrayList<>();
        for (Object object : workouts) {
            WorkoutEntity workout = (WorkoutEntity) object;
            if (TextUtils.isEmpty(query) || (workout.getName() != null
                    && workout.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))) {
                found.add(workout);
            }
        }
        emitter.onNext(prepareOrderedAllWorkoutItems(found));
        emitter.onComplete();
    }

    /**
     * Emits detached copies of the stored workouts with these ids, in their order; ids not stored are
     * skipped.
     */
    public static void emitWorkoutList(RealmList workoutIds, ObservableEmitter emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        List<WorkoutEntity> workouts = new ArrayList<>();
        for (Object id : workoutIds) {
            WorkoutEntity workout = AppHelpers.findFirstEqualTo(realm, WorkoutEntity.class, "id", ((RealmString) id).getValue());
            if (workout != null) {
                workouts.add(realm.copyFromRealm(workout));
            }
        }
        emitter.onNext(workouts);
        emitter.onComplete();
    }

    /**
     * Emits the plan's calendar as a map from each day's date to that day's workout ids, counted
     * from the plan's start date.
     */
    public static void emitPlan(PlanEntity plan, ObservableEmitter emitter) {
        HashMap<String, List<RealmString>> workoutsByDate = new HashMap<>();
        DateFormat dateFormat = getStartDateFormat();
        Date startDate = getPlanStartDate(plan);
        Calendar calendar = Calendar.getInstance();
        if (plan.getCalendar() != null) {
            for (CalendarItemEntity item : plan.getCalendar()) {
                calendar.setTime(startDate);
                calendar.add(Calendar.DAY_OF_MONTH, item.getDay());
                workoutsByDate.put(dateFormat.format(calendar.getTime()), item.getWorkoutIds());
            }
        }
        emitter.onNext(workoutsByDate);
        emitter.onComplete();
    }
}
