/*
 * Wraps a FolderResponse as the subscribe body of an Observable: on each subscription the response
 * and that subscription's emitter go to one of three static savers chosen by case id.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.response.FolderResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FolderResponseSubscriber implements ObservableOnSubscribe {

    public final int caseId;
    public final FolderResponse response;

    public FolderResponseSubscriber(FolderResponse response, int caseId) {
        this.caseId = caseId;
        this.response = response;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Id 0 saves through BaseFavoriteVideoModel, 1 through MyFoldersModel.saveFolder, and any
        // other id through MyFoldersModel.updateFolder.
        switch (caseId) {
            case 0:
                BaseFavoriteVideoModel.saveFolderResponse(response, emitter);
                break;
            case 1:
                MyFoldersModel.saveFolder(response, emitter);
                break;
            default:
                MyFoldersModel.updateFolder(response, emitter);
                break;
        }
    }
}
