/*
 * Holds the plan being shown and loads it in two steps: planLoaded stores the plan and asks
 * BasePlanModel for its workouts, and onPlanWorkoutsLoaded passes them to the subclass through
 * planWorkoutsLoaded. createPlan sends the stored plan to the model, so it does nothing until a
 * plan has loaded.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.view.IBaseVA;
import air.com.musclemotion.interfaces.workout.model.IBasePlanMA;
import air.com.musclemotion.interfaces.workout.presenter.IBasePlanPA;
import air.com.musclemotion.model.BasePlanModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the plan screens' presenters: the plan shown and its model.
 */
public abstract class BasePlanPresenter<V extends IBaseVA> extends BasePresenter<V, IBasePlanMA>
        implements IBasePlanPA.VA, IBasePlanPA.MA {

    /**
     * Null until planLoaded runs; createPlan checks it before doing anything.
     */
    @Nullable
    protected PlanEntity currentPlan;

    public BasePlanPresenter(@NonNull V view) {
        super(view);
    }

    @Override
    public IBasePlanMA createModelInstance() {
        return new BasePlanModel(this);
    }

    @Override
    public void planLoaded(PlanEntity plan) {
        currentPlan = plan;
        if (getModelController() != null) {
            getModelController().loadPlanWorkouts(plan);
        }
    }

    @Override
    public void createPlan() {
        if (currentPlan != null && getModelController() != null) {
            if (getView() != null) getView().lockUi();
            getModelController().createPlan(currentPlan);
        }
    }

    /**
     * The plan's workouts by id, as WorkoutPlanPresenter.emitWorkoutPlanItems gives them.
     */
    @SuppressWarnings("unchecked")
    public static void onPlanWorkoutsLoaded(BasePlanPresenter presenter, PlanEntity plan, HashMap workoutsById) {
        // Only the map's values reach the subclass, in HashMap iteration order, which is not
        // fixed; the ids are dropped.
        presenter.planWorkoutsLoaded(plan, new ArrayList<WorkoutEntity>(workoutsById.values()));
    }

    /**
     * A failed load is wrapped in an AppError and reported through the base presenter's onError.
     */
    public static void onPlanLoadError(BasePlanPresenter presenter, Throwable throwable) {
        presenter.onError(new AppError(throwable));
    }

    /**
     * Called with the loaded plan and its workouts; each subclass decides how to show them.
     */
    public abstract void planWorkoutsLoaded(PlanEntity plan, List<WorkoutEntity> workouts);
}
