/*
 * Receives stream items for a MyDownloadsModel and routes them by case id. Id 0 treats the item as
 * a List of loaded downloads, and any other id treats it as a Completable handed back to the model
 * to subscribe.
 */
package air.com.musclemotion.model;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class DownloadsConsumer implements Consumer {

    public final MyDownloadsModel model;

    public final int caseId;

    public DownloadsConsumer(MyDownloadsModel model,
                             int caseId) {
        this.caseId = caseId;
        this.model = model;
    }

    @Override
    public void accept(Object o) {
        switch (caseId) {
            case 0:
                MyDownloadsModel.onDownloadsLoaded(model, ((List) o));
                break;
            default:
                MyDownloadsModel.subscribeCompletable(model, ((Completable) o));
                break;
        }
    }
}
