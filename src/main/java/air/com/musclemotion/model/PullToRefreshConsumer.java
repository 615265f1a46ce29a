/*
 * Reports the end of a pull-to-refresh sync to PullToRefreshModel: kind 0 passes the Completable
 * to onSyncFinished, and any other kind treats the value as a Throwable for onSyncError.
 */
package air.com.musclemotion.model;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

public final class PullToRefreshConsumer implements Consumer {

    public final PullToRefreshModel model;
    // selects the target callback
    public final int kind;

    public PullToRefreshConsumer(PullToRefreshModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                PullToRefreshModel.onSyncFinished(model, (Completable) o);
                break;
            default:
                PullToRefreshModel.onSyncError(model, (Throwable) o);
                break;
        }
    }
}
