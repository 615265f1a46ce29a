/*
 * Nests the plan presenter's interfaces: VA, on top of IBasePA.VA, adds view-created and
 * plan-creation calls; MA receives a loaded plan, a saved plan, and a plan together with its
 * workouts.
 */
package air.com.musclemotion.interfaces.workout.presenter;

import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.interfaces.presenter.IBasePA;

import java.util.List;

public interface IBasePlanPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        /**
         * Makes the signed-in user's own copy of the plan shown, starting today.
         */
        void createPlan();
    }

    interface MA extends IBasePA.MA {
        void planLoaded(PlanEntity plan);

        void planSaved(PlanEntity plan);

        void planWorkoutsLoaded(PlanEntity plan, List<WorkoutEntity> workouts);
    }
}
