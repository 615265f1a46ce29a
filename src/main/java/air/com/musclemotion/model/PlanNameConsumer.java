package air.com.musclemotion.model;

import air.com.musclemotion.entities.workout.PlanEntity;

import io.reactivex.functions.Consumer;

/**
 * Mode 0 expects the updated PlanEntity and other modes a Throwable. name is handed unchanged
 * to both handlers.
 */
public final class PlanNameConsumer implements Consumer{
    public final int mode;
    public final BasePlanModel model;
    public final String name;

    public PlanNameConsumer(BasePlanModel model, String name, int mode) {
        this.mode = mode;
        this.model = model;
        this.name = name;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                BasePlanModel.onPlanUpdated(model, name, (PlanEntity) object);
                break;
            default:
                BasePlanModel.onPlanUpdateFailed(model, name, (Throwable) object);
                break;
        }
    }
}
