/*
 * Turns a list into an Observable source: on each subscription the list and that subscription's
 * emitter go to one static loader chosen by case id. The loaders cover search lookups, folder
 * video items, chapter muscles, sub-joints and skeletal assets. The constructor keeps the caller's
 * list reference, so the loader reads the list as it stands when a subscriber arrives, not as it
 * was at construction.
 */
package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class ListSubscriber implements ObservableOnSubscribe {

    public final int caseId;
    public final List list;

    public ListSubscriber(List list,
                          int caseId){
        this.caseId = caseId;
        this.list = list;
    }


    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Ids 0 to 6 are explicit; 7 and any other value reach SkeletalScreenModel.loadAssets.
        switch (caseId) {
            case 0:
                // Ids 0 to 3 all call BaseSearchModel lookups on the same list and differ only in
                // which lookup runs.
                BaseSearchModel.findActions(list, emitter);
                break;
            case 1:
                BaseSearchModel.findAction(list, emitter);
                break;
            case 2:
                BaseSearchModel.findActionsByIds(list, emitter);
                break;
            case 3:
                BaseSearchModel.findTheories(list, emitter);
                break;
            case 4:
                FolderVideosListModel.loadVideoItems(list, emitter);
                break;
            case 5:
                MuscularAnatomyModel.loadChapterMuscles(list, emitter);
                break;
            case 6:
                SkeletalOverviewModel.loadSubJoints(list, emitter);
                break;
            default:
                SkeletalScreenModel.loadAssets(list, emitter);
                break;
        }
    }
}
