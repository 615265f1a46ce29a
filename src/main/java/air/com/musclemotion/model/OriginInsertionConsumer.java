/*
 * Forwards an origin-insertion stream's values to OriginInsertionModel through instance methods:
 * kind 0 passes a PartCJ to notifyPartLoaded, and every other kind passes a Throwable to onError
 * with null as its second argument.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.PartCJ;

import io.reactivex.functions.Consumer;

public final class OriginInsertionConsumer implements Consumer {

    public final OriginInsertionModel model;
    // selects the target callback
    public final int kind;

    public OriginInsertionConsumer(OriginInsertionModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                model.notifyPartLoaded((PartCJ) o);
                break;
            default:
                model.onError((Throwable) o, null);
                break;
        }
    }
}
