package air.com.musclemotion.model;

import air.com.musclemotion.entities.ActionCJ;
import air.com.musclemotion.entities.ActionPlaneCJ;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

/**
 * The emitter and item id are captured at construction, so the loaded value reaches the same stream
 * and item that started the load.
 */
public final class FavoriteVideoConsumer implements Consumer {

    public final BaseFavoriteVideoModel model;
    public final ObservableEmitter emitter;
    public final String itemId;

    public final int caseId;

    public FavoriteVideoConsumer(BaseFavoriteVideoModel model, ObservableEmitter emitter, String itemId,
                                 int caseId) {
        this.caseId = caseId;
        this.model = model;
        this.emitter = emitter;
        this.itemId = itemId;
    }

    @Override
    public void accept(Object o) {
        // Id 0 expects an ActionCJ, and any other id expects an ActionPlaneCJ.
        switch (caseId) {
            case 0:
                BaseFavoriteVideoModel.onActionLoaded(model, emitter, itemId, ((ActionCJ) o));
                break;
            default:
                BaseFavoriteVideoModel.onActionPlaneLoaded(model, emitter, itemId, ((ActionPlaneCJ) o));
                break;
        }
    }
}
