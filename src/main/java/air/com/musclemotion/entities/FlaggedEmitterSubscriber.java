/*
 * Supplies the subscribe body for two flag-driven Rx sources, choosing by kind. Kind 0 passes the
 * flag and emitter to DataFromServerPrecacheBase.loadBookOnEmitter, and any other kind passes them
 * to BookModel.subscribeWithFlag.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.model.BookModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FlaggedEmitterSubscriber implements ObservableOnSubscribe {
    public final boolean flag;
    public final int kind;

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        switch (this.kind) {
            case 0:
                DataFromServerPrecacheBase.loadBookOnEmitter(this.flag, observableEmitter);
                return;
            // Every kind other than 0 lands here, negatives included, and both fields are final,
            // so one instance always takes the same path.
            default:
                BookModel.subscribeWithFlag(this.flag, observableEmitter);
                return;
        }
    }

    public FlaggedEmitterSubscriber(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }
}
