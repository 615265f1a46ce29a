/*
 * Forwards a purchase stream's outcome to BuyNowModel: kind 0 gives a Completable to
 * onPurchaseDone and any other kind gives a Throwable to onPurchaseError, so the kind must match
 * the value the stream delivers.
 */
package air.com.musclemotion.model;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

public final class BuyNowConsumer implements Consumer {

    public final BuyNowModel model;
    // selects the target callback
    public final int kind;

    public BuyNowConsumer(BuyNowModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BuyNowModel.onPurchaseDone(model, (Completable) o);
                break;
            default:
                BuyNowModel.onPurchaseError(model, (Throwable) o);
                break;
        }
    }
}
