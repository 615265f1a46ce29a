package air.com.musclemotion.entities;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits whether plans of the type given as key are already stored.
 */
public final class PrecacheKeyHandler implements ObservableOnSubscribe {
    public final String key;

    public PrecacheKeyHandler(String key) {
        this.key = key;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        DataFromServerPrecacheBase.checkPlansExist(this.key, observableEmitter);
    }
}
