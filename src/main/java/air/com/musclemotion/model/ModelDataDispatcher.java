/*
 * Serves as the body of Observable.create sources. subscribe picks a static helper by mode and
 * hands it arg1, arg2 and the emitter, each argument cast to the type that helper expects. The
 * class is also a Realm.Transaction, and execute ignores mode entirely: it always saves a
 * BonesJointsCJ from arg1 inside the given Realm. Because the arguments are untyped, a mismatched
 * mode and argument pair fails only at runtime, with ClassCastException.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.response.FavoritesListData;
import air.com.musclemotion.entities.response.MuscleItemsEntity;
import air.com.musclemotion.entities.response.SubCategoryDetailResponce;
import air.com.musclemotion.entities.response.SubJointsResponse;
import air.com.musclemotion.entities.response.SubMuscleEntity;
import air.com.musclemotion.entities.workout.PlanEntity;

import android.util.SparseArray;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public final class ModelDataDispatcher implements ObservableOnSubscribe, Realm.Transaction {
    public final int mode;
    public final Object arg1;
    public final Object arg2;

    /**
     * arg1 and arg2 mean different things per mode. Usually arg1 is the model and arg2 the data,
     * but mode 2 passes a List and a PlanEntity, mode 3 a query String and a SparseArray, and the
     * default branch the response first and a String second.
     */
    public ModelDataDispatcher(int mode, Object arg1, Object arg2) {
        this.mode = mode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // There is no case 5, so mode 5 and any mode above 17 run the default branch and must
        // supply a SubCategoryDetailResponce and a String.
        switch(mode) {
            case 0:
                FavoritesListSaver.saveFavorites((FavoritesListSaver) arg1, (FavoritesListData) arg2, emitter);
                break;
            case 1:
                BaseFavoriteVideoModel.loadFavoriteVideo((BaseFavoriteVideoModel) arg1, (String) arg2, emitter);
                break;
            case 2:
                BasePlanModel.emitPlanWithItems((List) arg1, (PlanEntity) arg2, emitter);
                break;
            case 3:
                BaseSearchModel.searchInSections((String) arg1, (SparseArray) arg2, emitter);
                break;
            case 4:
                BaseSearchModel.saveSearchSections((BaseSearchModel) arg1, (SparseArray) arg2, emitter);
                break;
            case 6:
                BaseWorkoutsModel.saveWorkouts((BaseWorkoutsModel) arg1, (HashMap) arg2, emitter);
                break;
            case 7:
                BuyNowModel.processPurchaseResponse((BuyNowModel) arg1, (Response) arg2, emitter);
                break;
            case 8:
                ExerciseModel.saveMuscleItemsBridge((ExerciseModel) arg1, (MuscleItemsEntity) arg2, emitter);
                break;
            case 9:
                ((FavoritesListModel) arg1).filterCachedItems((FavoriteChapter) arg2, emitter);
                break;
            case 10:
                FolderVideosListModel.saveFolderVideos((FolderVideosListModel) arg1, (List) arg2, emitter);
                break;
            case 11:
                MuscularOverviewModel.loadMuscleById((MuscularOverviewModel) arg1, (String) arg2, emitter);
                break;
            case 12:
                MuscularOverviewModel.saveSubMuscle((MuscularOverviewModel) arg1, (SubMuscleEntity) arg2, emitter);
                break;
            case 13:
                MyDownloadsModel.processDownloads((MyDownloadsModel) arg1, (List) arg2, emitter);
                break;
            case 14:
                NewPopularModel.loadNewPopular((NewPopularModel) arg1, (String) arg2, emitter);
                break;
            case 15:
                ((SkeletalOverviewModel) arg1).saveSubJointInDb((SubJointsResponse) arg2, emitter);
                break;
            case 16:
                TheorySubChapterModel.loadCategoryById((TheorySubChapterModel) arg1, (String) arg2, emitter);
                break;
            case 17:
                TheorySubChapterModel.saveCategories((TheorySubChapterModel) arg1, (List) arg2, emitter);
                break;
            default:
                TheorySubSubChapterModel.saveSubCategoryDetail((SubCategoryDetailResponce) arg1, (String) arg2, emitter);
        }
    }

    @Override
    public final void execute(Realm realm) {
        BaseSearchModel.saveBonesJoints((BonesJointsCJ) arg1, (ObservableEmitter) arg2, realm);
    }
}
