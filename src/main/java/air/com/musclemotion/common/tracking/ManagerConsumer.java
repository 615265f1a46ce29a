/*
 * Consumer adapter that forwards a stream value to a static handler of BasePositiveEventsManager
 * chosen by mode. Mode 0 casts it to Completable for onTrackingCompleted, and mode 2 to String for
 * onTrackingResult. Mode 1 and any other value cast it to Throwable for onTrackingError. A value
 * of the wrong type for the mode fails with ClassCastException.
 */
package air.com.musclemotion.common.tracking;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

public final class ManagerConsumer implements Consumer {

    public final int mode;
    public final BasePositiveEventsManager manager;

    public ManagerConsumer(BasePositiveEventsManager basePositiveEventsManager, int mode) {
        this.mode = mode;
        manager = basePositiveEventsManager;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                BasePositiveEventsManager.onTrackingCompleted(manager, (Completable) obj);
                return;
            case 1:
                BasePositiveEventsManager.onTrackingError(manager,(Throwable) obj);
                return;
            case 2:
                BasePositiveEventsManager.onTrackingResult(manager,(String) obj);
                return;
            default:
                BasePositiveEventsManager.onTrackingError(manager,(Throwable) obj);
                return;
        }
    }
}
