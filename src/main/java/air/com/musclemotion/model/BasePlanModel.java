/*
 * Loads, creates and lists workout plans, with Realm as the local store and the workout API as the
 * remote source. Each request is an Rx chain added to the model's composite disposable. It runs on
 * the io scheduler and is handed on the main thread to the consumers given to subscribe. loadPlan
 * reads Realm first and goes to the server only when nothing is stored. A fetched plan and a
 * created plan both pass through savePlanResponse, so they are stored with their workouts before
 * they are emitted. The static on… methods take the model as their first argument and reach the
 * presenter only while one is still attached.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.response.PlansWorkoutsResponse;
import air.com.musclemotion.entities.workout.CalendarItemEntity;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.workout.model.IBasePlanMA;
import air.com.musclemotion.interfaces.workout.presenter.IBasePlanPA;
import air.com.musclemotion.network.api.WorkoutApiManager;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.utils.WorkoutUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Plans for the plan screen: a plan is read from Realm, or fetched from the server with its workouts
 * and stored when it is not there yet. Creating a plan asks the server for the user's own copy,
 * which is stored the same way.
 */
public class BasePlanModel extends BaseModel<IBasePlanPA.MA> implements IBasePlanMA {

    /**
     * Set by injector().inject(this) in the constructor, so it is null until construction has
     * reached that call.
     */
    @Inject
    public WorkoutApiManager workoutApiManager;

    /**
     * Plan id of the most recent loadPlan call. onPlanLoadFailed reuses it for the retry, so a
     * retry reloads the latest requested plan.
     */
    private String lastPlanId;

    public BasePlanModel(IBasePlanPA.MA presenter) {
        super(presenter);
        // Injection comes after super has stored the presenter, because injector() asks the
        // presenter for its component first and uses the application's only as a fallback.
        injector().inject(this);
    }

    @Override
    public void loadPlan(String planId) {
        // Stored before subscribing, so a failure that arrives later can be retried with this id.
        lastPlanId = planId;
        // The first stage's value is treated as the list of stored plans. An empty list means
        // fetch from the server and store the result through savePlanResponse. Otherwise the first
        // stored plan is emitted without any network call.
        getCompositeDisposable().add(Observable.create(new ModelSubscriber(planId, 0))
                .flatMap(stored -> ((List) stored).isEmpty()
                        ? workoutApiManager.getPlan(planId).flatMap(this::savePlanResponse)
                        : Observable.just(((List) stored).get(0)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlanConsumer(this, 0), new PlanConsumer(this, 1)));
    }

    @Override
    public void createPlan(PlanEntity sourcePlan) {
        // The start date is today, formatted with the workout start-date format, so the server's
        // copy starts on the day it is created.
        String startDate = WorkoutUtils.getStartDateFormat().format(new Date());
        // The server's copy goes through savePlanResponse, so it is already in Realm when the
        // success consumer receives it.
        getCompositeDisposable().add(workoutApiManager.createPlan(sourcePlan.getId(), startDate)
                .flatMap(this::savePlanResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlanConsumer(this, 2), new PlanConsumer(this, 3)));
    }

    @Override
    public void loadPlanWorkouts(PlanEntity plan) {
        // The plan is given to both consumers, so the workouts, or the error, can be reported
        // together with the plan they belong to.
        getCompositeDisposable().add(Observable.create(new ModelMultiSubscriber(plan.getCalendar(), 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlanListConsumer(this, plan, 0), new PlanListConsumer(this, plan, 1)));
    }

    private Observable<Object> savePlanResponse(PlansWorkoutsResponse response) {
        // Only the first plan of the response is stored and emitted. A response with no plans
        // makes get(0) throw, and flatMap turns that into an error of the chain.
        return Observable.create(new ModelDataDispatcher(2, response.getWorkoutEntities(), response.getPlans().get(0)));
    }

    /**
     * Emits the stored plans with this id (one at most), as detached copies.
     */
    public static void loadPlans(String planId, ObservableEmitter emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        List<PlanEntity> plans = new ArrayList<>();
        PlanEntity plan = AppHelpers.findFirstEqualTo(realm, PlanEntity.class, "id", planId);
        if (plan != null) {
            // copyFromRealm gives an unmanaged object, which can still be read on the main thread
            // after this io-thread Realm is gone.
            plans.add(realm.copyFromRealm(plan));
        }
        // An empty list, rather than no value at all, is what tells loadPlan to fetch from the
        // server.
        emitter.onNext(plans);
        emitter.onComplete();
    }

    /**
     * Emits the stored workouts a plan's calendar names, each once, in the order of the days.
     */
    public static void emitPlanList(RealmList calendar, ObservableEmitter emitter) {
        // The LinkedHashSet drops repeated ids and keeps the order in which they were first seen.
        // For example, day 2 [a, b] and day 1 [b, c] sort to day 1 then day 2 and give b, c, a.
        Set<String> ids = new LinkedHashSet<>();
        List<CalendarItemEntity> days = new ArrayList<>();
        // Copying the calendar into a plain list lets it be sorted without touching the Realm
        // list. A null calendar yields an empty result.
        if (calendar != null) {
            days.addAll(calendar);
        }
        days.sort((first, second) -> Integer.compare(first.getDay(), second.getDay()));
        for (CalendarItemEntity day : days) {
            if (day.getWorkoutIds() != null) {
                for (RealmString id : day.getWorkoutIds()) {
                    ids.add(id.getValue());
                }
            }
        }
        Realm realm = AppHelpers.getRefreshedRealm();
        List<WorkoutEntity> workouts = new ArrayList<>();
        for (String id : ids) {
            WorkoutEntity workout = AppHelpers.findFirstEqualTo(realm, WorkoutEntity.class, "id", id);
            // An id with no stored workout is skipped, so the list can be shorter than the id set.
            if (workout != null) {
                workouts.add(realm.copyFromRealm(workout));
            }
        }
        emitter.onNext(workouts);
        emitter.onComplete();
    }

    /**
     * Stores a plan with its workouts and emits the plan.
     */
    public static void emitPlanWithItems(List workouts, PlanEntity plan, ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        // One transaction stores the plan and its workouts together. insertOrUpdate overwrites
        // stored rows that have the same key.
        realm.beginTransaction();
        if (workouts != null) {
            realm.insertOrUpdate((List<WorkoutEntity>) workouts);
        }
        realm.insertOrUpdate(plan);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
        // The plan emitted is the unmanaged object that was passed in, so it stays readable after
        // the Realm is closed.
        emitter.onNext(plan);
        emitter.onComplete();
    }

    public static void onPlanLoaded(BasePlanModel model, PlanEntity plan) {
        if (model.getPresenter() != null) {
            model.getPresenter().planLoaded(plan);
        }
    }

    public static void onPlanLoadFailed(BasePlanModel model, Throwable throwable) {
        // handleError offers this retry only when the error is an IOException. The retry reloads
        // the id of the latest loadPlan call.
        model.handleError(throwable, () -> {
            model.loadPlan(model.lastPlanId);
            return null;
        });
    }

    public static void onPlanSaved(BasePlanModel model, PlanEntity plan) {
        if (model.getPresenter() != null) {
            model.getPresenter().planSaved(plan);
        }
    }

    public static void onPlanSaveFailed(BasePlanModel model, Throwable throwable) {
        // Saving has no retry, so any failure, including a network one, is shown as a plain error.
        model.handleError(throwable);
    }

    public static void onPlanItemsLoaded(BasePlanModel model, Object plan, List workouts) {
        if (model.getPresenter() != null) {
            model.getPresenter().planWorkoutsLoaded((PlanEntity) plan, (List<WorkoutEntity>) workouts);
        }
    }

    public static void onPlanItemsFailed(BasePlanModel model, Object plan, Throwable throwable) {
        model.handleError(throwable);
    }

    /**
     * A plan changed under a new name is shown like a freshly loaded one.
     */
    public static void onPlanUpdated(BasePlanModel model, String name, PlanEntity plan) {
        onPlanLoaded(model, plan);
    }

    public static void onPlanUpdateFailed(BasePlanModel model, String name, Throwable throwable) {
        model.handleError(throwable);
    }
}
