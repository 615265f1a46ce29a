/*
 * Forwards skeletal asset results to SkeletalModel: only kind 1 passes an AssetCJ to
 * handleAssetReceived, while kind 0 and every other kind treat the value as a Throwable and call
 * onError with null.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.AssetCJ;

import io.reactivex.functions.Consumer;

public final class SkeletalModelConsumer implements Consumer {

    public final SkeletalModel model;
    // selects the target callback
    public final int kind;

    public SkeletalModelConsumer(SkeletalModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 1:
                model.handleAssetReceived((AssetCJ) o);
                break;
            default:
                model.onError((Throwable) o, null);
                break;
        }
    }
}
