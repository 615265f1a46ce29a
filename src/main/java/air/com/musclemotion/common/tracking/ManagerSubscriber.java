/*
 * Adapter that lets Observable.create run a BasePositiveEventsManager emit routine with the stored
 * manager and the subscriber's emitter. Mode 0 runs emitEvents and any other mode runs
 * emitPendingEvents; the routine runs on each subscription, not at construction.
 */
package air.com.musclemotion.common.tracking;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ManagerSubscriber implements ObservableOnSubscribe {

    public final int mode;
    public final BasePositiveEventsManager manager;

    public ManagerSubscriber(BasePositiveEventsManager basePositiveEventsManager, int mode) {
        this.mode = mode;
        manager = basePositiveEventsManager;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (mode) {
            case 0:
                BasePositiveEventsManager.emitEvents(manager, emitter);
                return;
            default:
                BasePositiveEventsManager.emitPendingEvents(manager, emitter);
                return;
        }
    }
}
