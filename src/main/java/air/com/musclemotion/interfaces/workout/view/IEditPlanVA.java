package air.com.musclemotion.interfaces.workout.view;

import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.view.IBaseVA;

import java.util.List;

public interface IEditPlanVA extends IBaseVA {
    String getPlanId();

    void displayPlan(PlanEntity plan, List<WorkoutEntity> workouts);

    /**
     * The user's own copy of the plan is ready: the screen shows it instead.
     */
    void openPlan(PlanEntity plan);
}
