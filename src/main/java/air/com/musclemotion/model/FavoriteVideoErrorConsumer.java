/*
 * Turns a Throwable received by an inner subscription into an error on an outer ObservableEmitter,
 * through one of three BaseFavoriteVideoModel helpers picked by kind. It holds no model, only the
 * emitter, so the outer stream is what reacts to the failure.
 */
package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class FavoriteVideoErrorConsumer implements Consumer {

    public final ObservableEmitter emitter;
    // selects the target callback
    public final int kind;

    public FavoriteVideoErrorConsumer(ObservableEmitter emitter, int kind) {
        this.kind = kind;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BaseFavoriteVideoModel.emitFavoriteError(emitter, (Throwable) o);
                break;
            case 1:
                BaseFavoriteVideoModel.emitFavoriteFailure(emitter, (Throwable) o);
                break;
            default:
                BaseFavoriteVideoModel.emitFavoriteLoadError(emitter, (Throwable) o);
                break;
        }
    }
}
