/*
 * Serves as the subscribe body of either a Completable or an Observable, keyed by one string
 * argument and a case id. Which method runs depends on the source type the instance is given to.
 * Both switches read the same id: 5 selects local folder removal on the Completable side, while 0
 * to 4 and 7 pick Observable loaders.
 */
package air.com.musclemotion.model;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ModelSubscriber implements ObservableOnSubscribe, CompletableOnSubscribe {

    public final int caseId;
    public final String argument;

    public ModelSubscriber(String argument,
                           int caseId){
        this.caseId = caseId;
        this.argument = argument;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // Only 5 is matched here; any other id, including the ones the Observable side uses,
        // updates the folder locally.
        switch (caseId) {
            case 5:
                MyFoldersModel.removeFolderLocally(argument, emitter);
                break;
            default:
                MyFoldersModel.updateFolderLocally(argument, emitter);
                break;
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Ids 5 and 6 and every other unmatched value load a theory action.
        switch (caseId) {
            case 0:
                BasePlanModel.loadPlans(argument, emitter);
                break;
            case 1:
                BoneModel.loadBone(argument, emitter);
                break;
            case 2:
                FolderVideosListModel.loadFolderVideos(argument, emitter);
                break;
            case 3:
                FolderVideosListModel.loadActionPlanes(argument, emitter);
                break;
            case 4:
                MuscularModel.loadMuscle(argument, emitter);
                break;
            case 7:
                SkeletalModel.loadAssetFromDb(argument, emitter);
                break;
            default:
                TheoryBaseVideoModel.loadAction(argument, emitter);
                break;
        }
    }
}
