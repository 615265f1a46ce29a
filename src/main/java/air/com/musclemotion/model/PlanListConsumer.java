/*
 * Passes a plan's item list, or its load error, to BasePlanModel along with an argument fixed at
 * construction, which both handlers get back untouched. Mode 0 expects a List and any other mode
 * expects a Throwable.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PlanListConsumer implements Consumer{
    public final int mode;
    public final BasePlanModel model;
    public final Object argument;

    public PlanListConsumer(BasePlanModel model, Object argument, int mode) {
        this.mode = mode;
        this.model = model;
        this.argument = argument;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                BasePlanModel.onPlanItemsLoaded(model, argument, (List) object);
                break;
            default:
                BasePlanModel.onPlanItemsFailed(model, argument, (Throwable) object);
                break;
        }
    }
}
