/*
 * Defers one model request until call() runs. The constructor stores a model, one argument and a
 * case id, and call() uses the id to pick a static model method. It casts both stored values to
 * the types that method takes and returns the method's result unchanged.
 */
package air.com.musclemotion.model;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ArgumentCallable implements Callable {

    public final int caseId;
    public final BaseModel model;

    public final Object argument;

    public ArgumentCallable(BaseModel model, Object argument,
                            int caseId){
        this.caseId = caseId;
        this.model = model;
        this.argument = argument;
    }

    @Override
    public Object call() {
        // Ids 0 to 6 are matched, and every other value, negative ones included, goes to
        // SkeletalModel.loadBoneTask. A model or argument of the wrong type for the id throws
        // ClassCastException when call() runs, not at construction.
        switch (caseId) {
            case 0:
                return BaseFavoriteVideoModel.getVideoRequest((BaseFavoriteVideoModel) model, ((String) argument));
            case 1:
                return BaseProfileModel.getLogoutRequest((BaseProfileModel) model, (Context) argument);
            case 2:
                return BaseProfileModel.getUpdateEmailRequest((BaseProfileModel) model, ((String) argument));
            case 3:
                return BoneModel.getBoneData((BoneModel) model, ((String) argument));
            case 4:
                return DrawerModel.getDrawerRequest((DrawerModel) model, (Context) argument);
            case 5:
                return ForgetModel.getResetRequest((ForgetModel) model, ((String) argument));
            case 6:
                return MuscularModel.getMuscleData((MuscularModel) model, ((String) argument));
            default:
                return ((SkeletalModel) model).loadBoneTask((String) argument);
        }
    }
}
