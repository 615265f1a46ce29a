package air.com.musclemotion;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A check that does not apply (mode 10: no positive feedback given yet): it completes without
 * emitting, so nothing is shown.
 */
public final class ModeSubscriber implements ObservableOnSubscribe {

    public final int mode;

    public ModeSubscriber(int mode) {
        this.mode = mode;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        emitter.onComplete();
    }
}
