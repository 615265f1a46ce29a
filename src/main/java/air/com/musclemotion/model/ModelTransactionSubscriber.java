/*
 * Carries only a kind and serves either as a Realm transaction that deletes muscle items or as an
 * Observable source whose data comes from a static helper. The two methods read kind separately:
 * execute handles 0 and 1 explicitly, while subscribe handles 3 to 9, so the same value means
 * different things depending on which interface invokes the object.
 */
package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;

public final class ModelTransactionSubscriber implements Realm.Transaction, ObservableOnSubscribe {

    // selects the target callback
    public final int kind;

    public ModelTransactionSubscriber(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Realm realm) {
        // Only kinds 0 and 1 are explicit. Every other value, including those meant for subscribe,
        // runs SkeletalMuscleItemsDeletion.
        switch (kind) {
            case 0:
                SearchMuscleItemsDeletion.deleteMuscleItems(realm);
                break;
            case 1:
                ExerciseMuscleItemsDeletion.deleteMuscleItems(realm);
                break;
            default:
                SkeletalMuscleItemsDeletion.deleteMuscleItems(realm);
                break;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // No helper here is given a Realm; each case receives only the emitter.
        switch (kind) {
            case 3: {
                BaseModel.emitBaseData(emitter);
                break;
            }
            case 4: {
                BaseSearchModel.emitSearchResults(emitter);
                break;
            }
            case 5: {
                MuscularAnatomyModel.emitMuscles(emitter);
                break;
            }
            case 6: {
                MyDownloadsModel.emitDownloads(emitter);
                break;
            }
            case 7: {
                MyFoldersModel.emitFolders(emitter);
                break;
            }
            case 8: {
                SkeletalActionsModel.loadMusclesFromRealm(emitter);
                break;
            }
            case 9: {
                SkeletalScreenModel.queryAssetsFromDb(emitter);
                break;
            }
            // Kinds 0, 1, 2 and any outside 3 to 9 complete the stream at once without emitting an
            // item.
            default: {
                emitter.onComplete();
                break;
            }
        }
    }
}
