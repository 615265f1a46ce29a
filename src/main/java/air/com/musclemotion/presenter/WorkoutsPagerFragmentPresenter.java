/*
 * Presenter for the workouts pager fragment, backed by a WorkoutsPagerFragmentModel. It builds an
 * Observable of a map from formatted dates to a trainee's workout ids. Without a view or a current
 * plan, it emits an empty map at once. Otherwise it hands the plan, trainee, calendar items and an
 * empty map to a FavoritesSubscriber source. The static emitWorkoutsIdsByDate fills such a map and
 * completes the emitter.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.workout.CalendarItemEntity;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.workout.presenter.IWorkoutsPagerFragmentPA;
import air.com.musclemotion.interfaces.workout.view.IWorkoutsPagerFragmentVA;
import air.com.musclemotion.model.FavoritesSubscriber;
import air.com.musclemotion.model.WorkoutsPagerFragmentModel;
import air.com.musclemotion.utils.WorkoutUtils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.realm.RealmList;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class WorkoutsPagerFragmentPresenter extends BaseWorkoutsPresenter implements IWorkoutsPagerFragmentPA.VA, IWorkoutsPagerFragmentPA.MA {
    public WorkoutsPagerFragmentPresenter(@NonNull IWorkoutsPagerFragmentVA view) {
        super(view);
    }

    @NonNull
    @Override
    public final IBaseMA createModelInstance() {
        return new WorkoutsPagerFragmentModel(this);
    }

    @Override
    public void onViewCreated() {
        // do nothing
    }

    @Override
    public final Observable buildWorkoutsObservable(String traineeId, RealmList calendarItemEntityList) {
        // Created before the checks, so the empty fallback and the deferred source both start from
        // an empty map.
        HashMap workoutsIds = new HashMap<>();

        if (getView() != null) {
            PlanEntity currentPlan = ((IWorkoutsPagerFragmentVA) getView()).getCurrentPlan();

            if (currentPlan != null) {
                return Observable.create(new FavoritesSubscriber(currentPlan, traineeId, calendarItemEntityList, workoutsIds, 2));
            }
        }

        // Subscribers get one empty map followed by completion.
        return Observable.just(workoutsIds);
    }

    /**
     * Fills workoutsIds with the plan's days as dates of the trainee's calendar, then emits it.
     */
    public static void emitWorkoutsIdsByDate(PlanEntity currentPlan, String traineeId, RealmList calendarItemEntityList,
                                   HashMap workoutsIds, ObservableEmitter emitter) {
        // The same format parses the start date and formats every date key, so the keys use the
        // start date's pattern.
        DateFormat dateFormat = WorkoutUtils.getStartDateFormat();

        String startDateString = currentPlan.getStartDateForTrainee(traineeId);
        // A trainee with no start date gets no entries, but the map is still emitted below.
        if (startDateString != null) {
            Date startDate;
            try {
                startDate = dateFormat.parse(startDateString);
            } catch (ParseException e) {
                // A start date that cannot be parsed ends the stream with the ParseException, and
                // no map is emitted.
                emitter.onError(e);
                return;
            }

            Calendar calendar = Calendar.getInstance();

            if (startDate != null) {
                for (CalendarItemEntity item : (RealmList<CalendarItemEntity>) calendarItemEntityList) {
                    // The calendar is reset for each item so offsets do not add up. For example, a
                    // start on March 30 with days 0 and 3 gives keys for March 30 and April 2.
                    calendar.setTime(startDate);
                    calendar.add(Calendar.DAY_OF_MONTH, item.getDay());

                    // Two items that land on the same date keep only the later item's ids, because
                    // put replaces the earlier value.
                    workoutsIds.put(dateFormat.format(calendar.getTime()), item.getWorkoutIds());
                }
            }
        }

        // Emits the single map, then completes, whether or not any entries were added.
        emitter.onNext(workoutsIds);
        emitter.onComplete();
    }
}
