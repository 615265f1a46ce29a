/*
 * Pairs a model with one extra value fixed at construction and, when a value arrives, passes
 * model, extra and value to one handler chosen by kind across many model classes. Each branch
 * casts model, extra and value to its own types. The extra may be a String, an asset array,
 * SharedPreferences, a Context, a LoginResponse or an AssetCJ, and the arriving value a Throwable,
 * File, Completable, entity or Response. Kinds 1 and 2 have no case of their own and reach the
 * default branch.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.AssetBoneCJ;
import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.entities.PartCJ;
import air.com.musclemotion.entities.SubCategoryDetail;
import air.com.musclemotion.entities.response.LoginResponse;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.io.File;

import retrofit2.Response;

public final class ModelLoadErrorConsumer implements Consumer {

    public final BaseModel model;
    /**
     * Typed as Object because each kind stores something different; it is cast back only inside
     * the matching branch.
     */
    public final Object extra;
    // selects the target callback
    public final int kind;

    public ModelLoadErrorConsumer(BaseModel model, Object extra, int kind) {
        this.kind = kind;
        this.model = model;
        this.extra = extra;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BaseFavoriteVideoModel.onFavoriteVideoError((BaseFavoriteVideoModel) model, (String) extra, (Throwable) o);
                break;
            // A model or extra of the wrong class for its kind throws ClassCastException here,
            // before the handler is reached.
            case 3:
                BaseProfileModel.onProfileError((BaseProfileModel) this.model, (String) this.extra, (Throwable) o);
                break;
            case 4:
                BoneModel.onBoneFileReceived((BoneModel) this.model, (AssetBoneCJ[]) this.extra, (File) o);
                break;
            case 5:
                BoneModel.onBoneLoadError((BoneModel) this.model, (String) this.extra, (Throwable) o);
                break;
            case 6:
                DrawerModel.onDrawerSynced((DrawerModel) this.model, (SharedPreferences) this.extra, (Completable) o);
                break;
            case 7:
                DrawerModel.onDrawerError((DrawerModel) this.model, (Context) this.extra, (Throwable) o);
                break;
            case 8:
                ExerciseModel.loadExerciseFromDBBridge((ExerciseModel) this.model, (String) this.extra, (AssetExtendedEJ) o);
                break;
            case 9:
                ForgetModel.onForgetError((ForgetModel) this.model, (String) this.extra, (Throwable) o);
                break;
            // Both the stored LoginResponse and the arriving Retrofit Response are passed, so the
            // handler sees the value captured at construction alongside the new reply.
            case 10:
                LoginModelBase.onLoginResult((LoginModelBase) this.model, (LoginResponse) this.extra, (Response<LoginResponse>) o);
                break;
            case 11:
                MuscularActionsModel.onPartLoaded((MuscularActionsModel) this.model, (String) this.extra, (PartCJ) o);
                break;
            case 12:
                MuscularModel.onMuscularError((MuscularModel) this.model, (String) this.extra, (Throwable) o);
                break;
            case 13:
                MuscularModel.onAssetFileReceived((MuscularModel) this.model, (AssetCJ) this.extra, (File) o);
                break;
            // Kinds 14 and 15 call instance methods on SkeletalModel rather than static helpers.
            case 14:
                ((SkeletalModel) this.model).handleLoadBoneError((String) this.extra, (Throwable) o);
                break;
            case 15:
                ((SkeletalModel) this.model).handleFileReceived((AssetCJ) this.extra, (File) o);
                break;
            // Reached by kinds 1, 2 and anything above 15 or below 0, each expecting a
            // TheorySubSubChapterModel and a SubCategoryDetail.
            default:
                TheorySubSubChapterModel.onSubCategoryLoaded((TheorySubSubChapterModel) this.model, (String) this.extra, (SubCategoryDetail) o);
                break;
        }
    }
}
