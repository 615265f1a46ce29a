/*
 * Routes each value a splash-screen reactive chain delivers to one static callback on
 * BaseSplashModel, chosen by the kind fixed at construction. One instance serves one subscription
 * slot, so the caller must pair the kind with the value type that slot emits: a Retrofit Response
 * for 0, a Throwable for 1, 5 and 7, a Completable for 3, 4 and 6, and a Boolean for 2 and any
 * other kind.
 */
package air.com.musclemotion.model;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class BaseSplashResponseConsumer implements Consumer {

    public final BaseSplashModel model;
    // selects the target callback
    public final int kind;

    public BaseSplashResponseConsumer(BaseSplashModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BaseSplashModel.onSplashResponse(model, (Response) o);
                break;
            case 1:
                BaseSplashModel.onSplashError(model, (Throwable) o);
                break;
            case 2:
                BaseSplashModel.onCheckResult(model, (Boolean) o);
                break;
            case 3:
                BaseSplashModel.onSyncStarted(model, (Completable) o);
                break;
            case 4:
                BaseSplashModel.onSyncDone(model, (Completable) o);
                break;
            case 5:
                BaseSplashModel.onLoadError(model, (Throwable) o);
                break;
            case 6:
                BaseSplashModel.onCompleted(model, (Completable) o);
                break;
            // Kind 7 calls the same error handler as kind 1.
            case 7:
                BaseSplashModel.onSplashError(model, (Throwable) o);
                break;
            default:
                BaseSplashModel.onFlagChanged(model, (Boolean) o);
                break;
        }
    }
}
