package air.com.musclemotion.model;

import air.com.musclemotion.entities.workout.PlanEntity;

import io.reactivex.functions.Consumer;

/**
 * Mode 0 expects the updated PlanEntity and other modes a Throwable. allData is handed unchanged
 * to both handlers.
 */
public final class PlanNameConsumer implements Consumer{
    public final int mode;
    public final BasePlanModel model;
    public final String allData;

    public PlanNameConsumer(BasePlanModel model, String allData, int mode) {
        this.mode = mode;
        this.model = model;
        this.allData = allData;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                BasePlanModel.onPlanUpdated(model, allData, (PlanEntity) object);
                break;
            default:
                BasePlanModel.onPlanUpdateFailed(model, allData, (Throwable) object);
                break;
        }
    }
}
