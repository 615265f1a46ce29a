/*
 * Model calls for plans: load one by id, create one from a source plan, and load a plan's
 * workouts.
 */
package air.com.musclemotion.interfaces.workout.model;

import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.interfaces.model.IBaseMA;

public interface IBasePlanMA extends IBaseMA {
    void loadPlan(String planId);

    void createPlan(PlanEntity sourcePlan);

    void loadPlanWorkouts(PlanEntity plan);
}
