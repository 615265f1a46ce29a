/*
 * Relays offline-related stream values to an OfflineBaseModel: case id 0 expects a Boolean offline
 * flag, and any other id a DownloadsMode.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.utils.DownloadsMode;

import io.reactivex.functions.Consumer;

public final class OfflineConsumer implements Consumer {

    public final OfflineBaseModel model;

    public final int caseId;

    public OfflineConsumer(OfflineBaseModel model,
                           int caseId) {
        this.caseId = caseId;
        this.model = model;
    }

    @Override
    public void accept(Object o) {
        switch (caseId) {
            case 0:
                // A stream emitting a type other than the one this id expects throws
                // ClassCastException here.
                OfflineBaseModel.onOfflineStateChanged(model, ((Boolean) o));
                break;
            default:
                OfflineBaseModel.onDownloadsModeChanged(model, ((DownloadsMode) o));
                break;
        }
    }
}
