/*
 * Completion action with no captured state: case id 0 reports that favorites finished syncing, and
 * any other id tells FolderVideosListModel its work completed.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Action;

public final class VideoListAction implements Action {

    public final int caseId;

    public VideoListAction(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 0:
                BaseFavoriteVideoModel.onFavoritesSynced();
                break;
            default:
                FolderVideosListModel.onCompleted();
                break;
        }
    }
}
