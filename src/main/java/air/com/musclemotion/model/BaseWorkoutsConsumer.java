/*
 * Forwards a workouts stream's result to BaseWorkoutsModel: kind 0 hands a loaded List to
 * onWorkoutsLoaded, and every other kind treats the value as a Throwable for onWorkoutsError.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class BaseWorkoutsConsumer implements Consumer {

    public final BaseWorkoutsModel model;
    // selects the target callback
    public final int kind;

    public BaseWorkoutsConsumer(BaseWorkoutsModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BaseWorkoutsModel.onWorkoutsLoaded(model, (List) o);
                break;
            // Any nonzero kind lands here, so the value must be a Throwable.
            default:
                BaseWorkoutsModel.onWorkoutsError(model, (Throwable) o);
                break;
        }
    }
}
