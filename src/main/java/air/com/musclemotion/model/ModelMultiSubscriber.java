/*
 * Implements four callback interfaces on one class, so that a single object, with the source and
 * kind set at construction, can act as an Observable source, a two-input combiner, a Realm
 * transaction or a Completable source. Only apply and the Observable subscribe branch on kind;
 * execute and the Completable subscribe use the source directly, whatever the kind. The source is
 * cast inside each path, so it must match the interface the caller hands the object to.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.AssetBoneCJ;
import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.entities.response.Folders;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public final class ModelMultiSubscriber implements ObservableOnSubscribe, BiFunction, Realm.Transaction, CompletableOnSubscribe {

    public final Object source;
    // selects the target callback
    public final int kind;

    public ModelMultiSubscriber(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object apply(Object o, Object o2) {
        Object r;
        switch (kind) {
            case 1: {
                r = BookFilesMerger.combine((BookFilesMerger) source, (List) o, (File) o2);
                break;
            }
            case 6: {
                r = BookModel.mergeBookFiles((BookModel) source, (List) o, (File) o2);
                break;
            }
            default: {
                r = OfflineBaseModel.combineFlags((OfflineBaseModel) source, (Boolean) o, (Boolean) o2);
                break;
            }
        }
        return r;
    }

    @Override
    public final void execute(Realm realm) {
        BoneModel.saveBoneToRealm((AssetBoneCJ) source, realm);
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        FolderVideosListModel.emitFolderVideos((ExerciseFolder) source, emitter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void subscribe(ObservableEmitter emitter) {
        // Kinds 1, 5, 6, 8 and 11 have no case here and fall through to the default, which expects
        // an ArrayList source.
        switch (kind) {
            case 0: {
                BoneResponseEmitter.emitBoneResponse((Response) source, emitter);
                break;
            }
            case 2: {
                SubMuscleEmitter.emitSubMuscle((SubMuscleCJ) source, emitter);
                break;
            }
            case 3: {
                BasePlanModel.emitPlanList((RealmList) source, emitter);
                break;
            }
            case 4: {
                BaseSearchModel.emitBonesJoints((BonesJointsCJ) source, emitter);
                break;
            }
            case 7: {
                BuyNowModel.emitPurchase((BuyNowModel) source, emitter);
                break;
            }
            case 9: {
                MuscularActionsModel.emitMuscleMap((Map) source, emitter);
                break;
            }
            case 10: {
                MyFoldersModel.emitFromFolders((Folders) source, emitter);
                break;
            }
            case 12: {
                SearchModel.emitCategorizedVideos((SearchModel) source, emitter);
                break;
            }
            // Kind 13 calls an instance method on the source instead of a static helper.
            case 13: {
                ((SkeletalOverviewModel) source).querySubJointFromDb(emitter);
                break;
            }
            case 14: {
                TheoryScreenModel.emitTheoryList((TheoryScreenModel) source, emitter);
                break;
            }
            default: {
                WorkoutBottomSheetModel.emitWorkoutsFromDB((ArrayList) source, emitter);
                break;
            }
        }
    }
}
