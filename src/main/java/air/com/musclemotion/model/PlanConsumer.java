/*
 * Reports plan load and save outcomes to BasePlanModel. Modes 0 and 2 receive a PlanEntity for a
 * loaded or saved plan. Mode 1 and every other mode receive a Throwable: 1 for a failed load and
 * the rest for a failed save.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.workout.PlanEntity;

import io.reactivex.functions.Consumer;

public final class PlanConsumer implements Consumer {
    public final int mode;
    public final BasePlanModel model;

    public PlanConsumer(BasePlanModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                BasePlanModel.onPlanLoaded(model, (PlanEntity) object);
                break;
            case 1:
                BasePlanModel.onPlanLoadFailed(model, (Throwable) object);
                break;
            case 2:
                BasePlanModel.onPlanSaved(model, (PlanEntity) object);
                break;
            default:
                BasePlanModel.onPlanSaveFailed(model, (Throwable) object);
                break;
        }
    }
}
