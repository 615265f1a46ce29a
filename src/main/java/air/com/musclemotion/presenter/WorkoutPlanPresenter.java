/*
 * Loads the plan whose id the view gives, locking the UI until the plan and its workouts arrive.
 * planSaved also unlocks the UI and opens the saved plan. emitWorkoutPlanItems turns a plan's
 * calendar into an ordered map from workout id to a detached workout. It looks each id up in a
 * refreshed Realm.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.workout.CalendarItemEntity;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.workout.view.IEditPlanVA;
import air.com.musclemotion.realm.RealmString;

import androidx.annotation.NonNull;

import io.reactivex.ObservableEmitter;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The plan screen: loads the plan of the intent with its workouts, and makes the user's own copy
 * of it when asked.
 */
public class WorkoutPlanPresenter extends BasePlanPresenter<IEditPlanVA> {

    public WorkoutPlanPresenter(@NonNull IEditPlanVA view) {
        super(view);
    }

    @Override
    public void onViewCreated() {
        // Both are needed; without either, the UI is not locked and no load starts.
        if (getView() != null && getModelController() != null) {
            getView().lockUi();
            getModelController().loadPlan(getView().getPlanId());
        }
    }

    @Override
    public void planWorkoutsLoaded(PlanEntity plan, List<WorkoutEntity> workouts) {
        if (getView() != null) {
            getView().unlockUi();
            getView().displayPlan(plan, workouts);
        }
    }

    @Override
    public void planSaved(PlanEntity plan) {
        if (getView() != null) {
            getView().unlockUi();
            getView().openPlan(plan);
        }
    }

    /**
     * Emits the stored workouts of a plan's calendar by id, in calendar order.
     */
    public static void emitWorkoutPlanItems(WorkoutPlanPresenter presenter, RealmList calendar, ObservableEmitter emitter) {
        // Insertion order keeps the first appearance of each id. For example, days [A,B] and [B,C]
        // give A, B, C, with B stored once.
        LinkedHashMap<String, WorkoutEntity> workouts = new LinkedHashMap<>();
        Realm realm = AppHelpers.getRefreshedRealm();
        for (Object day : calendar) {
            RealmList<RealmString> ids = ((CalendarItemEntity) day).getWorkoutIds();
            // Days with no id list are skipped.
            if (ids == null) continue;
            for (RealmString id : ids) {
                // Ids with no stored workout are left out of the map.
                WorkoutEntity workout = AppHelpers.findFirstEqualTo(realm, WorkoutEntity.class, "id", id.getValue());
                if (workout != null && !workouts.containsKey(id.getValue())) {
                    // copyFromRealm gives an unmanaged copy that can be used after this Realm
                    // closes or on another thread.
                    workouts.put(id.getValue(), realm.copyFromRealm(workout));
                }
            }
        }
        emitter.onNext(workouts);
        emitter.onComplete();
    }
}
