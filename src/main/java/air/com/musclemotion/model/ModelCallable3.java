/*
 * Defers a four-string load until call runs, then returns whatever the selected static loader
 * returns: kind 0 loads favourite items and kind 1 folder items from BaseFavoriteVideoModel, and
 * any other kind calls ExerciseModel.loadExerciseBridge. The stored model is cast to the type each
 * branch needs, so the kind must match the model passed in.
 */
package air.com.musclemotion.model;

import java.util.concurrent.Callable;

public final class ModelCallable3 implements Callable {

    public final BaseModel model;
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final String arg4;
    // selects the target callback
    public final int kind;

    public ModelCallable3(BaseModel model, String arg1, String arg2, String arg3, String arg4, int kind) {
        this.kind = kind;
        this.model = model;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object call() {
        Object r;
        switch (kind) {
            case 0:
                r = BaseFavoriteVideoModel.loadFavoriteItems((BaseFavoriteVideoModel) model, arg1, arg2, arg3, arg4);
                break;
            case 1:
                r = BaseFavoriteVideoModel.loadFolderItems((BaseFavoriteVideoModel) model, arg1, arg2, arg3, arg4);
                break;
            default:
                r = ExerciseModel.loadExerciseBridge((ExerciseModel) model, arg1, arg2, arg3, arg4);
                break;
        }
        return r;
    }
}
