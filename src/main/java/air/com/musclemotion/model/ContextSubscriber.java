package air.com.musclemotion.model;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The constructor order is context, mode, partId. Mode 0 loads muscle actions and any other mode
 * loads the origin and insertion part.
 */
public final class ContextSubscriber implements ObservableOnSubscribe {
    public final int mode;
    public final String partId;
    public final Context context;

    public ContextSubscriber(Context context, int mode, String partId) {
        this.mode = mode;
        this.partId = partId;
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (mode) {
            case 0:
                MuscularActionsModel.loadActionsFromRealm(partId, context, emitter);
                break;
            default:
                OriginInsertionModel.loadPartFromRealm(partId, context, emitter);
        }
    }
}
