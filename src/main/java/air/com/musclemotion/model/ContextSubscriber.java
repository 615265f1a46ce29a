package air.com.musclemotion.model;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The constructor order is context, mode, folderId. Mode 0 loads muscle actions and any other mode
 * loads the origin and insertion part.
 */
public final class ContextSubscriber implements ObservableOnSubscribe {
    public final int mode;
    public final String query;
    public final Context context;

    public ContextSubscriber(Context payload, int mode, String folderId) {
        this.mode = mode;
        this.query = folderId;
        this.context = payload;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (mode) {
            case 0:
                MuscularActionsModel.loadActionsFromRealm(query, context, emitter);
                break;
            default:
                OriginInsertionModel.loadPartFromRealm(query, context, emitter);
        }
    }
}
