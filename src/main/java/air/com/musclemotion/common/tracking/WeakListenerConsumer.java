/*
 * Consumer used as the success (mode 0) and error (mode 1) callbacks of the config load in
 * PositiveExperienceConfigListener. It forwards the weak ISplashMA reference with the value cast
 * to Completable or Throwable; any nonzero mode takes the error path.
 */
package air.com.musclemotion.common.tracking;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public final class WeakListenerConsumer implements Consumer {

    public final int mode;
    public final WeakReference reference;

    public WeakListenerConsumer(WeakReference weakReference, int mode) {
        this.mode = mode;
        reference = weakReference;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                PositiveExperienceConfigListener.notifyLoaded(reference, (Completable) object);
                return;
            default:
                PositiveExperienceConfigListener.notifyFailed(reference, (Throwable) object);
                return;
        }
    }
}
