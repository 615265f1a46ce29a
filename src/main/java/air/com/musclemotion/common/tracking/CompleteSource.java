/*
 * Observable source that completes each subscriber at once and emits no items; every mode value
 * takes a branch that only calls onComplete.
 */
package air.com.musclemotion.common.tracking;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class CompleteSource implements ObservableSource {

    public final int mode;

    public CompleteSource(int mode) {
        this.mode = mode;
    }

    @Override
    public final void subscribe(Observer observer) {
        switch (mode) {
            case 0:
                observer.onComplete();
                return;
            default:
                observer.onComplete();
                return;
        }
    }
}
