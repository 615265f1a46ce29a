/*
 * Serves two unrelated callbacks through one class, with the constructor used deciding the kind
 * instead of a kind argument. The first constructor, for BaseFavoriteVideoModel, stores an
 * ObservableEmitter in arg1 and feeds a loaded SubItem to onSubItemLoaded. The second, for
 * ExerciseModel, stores a String in arg1 and forwards a Throwable to loadExerciseErrorBridge.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.SubItem;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class FavoriteVideoItemConsumer implements Consumer {

    public final BaseModel model;
    public final Object arg1;
    public final String arg2;
    public final String arg3;
    public final String arg4;
    // selects the target callback
    public final int kind;

    public FavoriteVideoItemConsumer(BaseFavoriteVideoModel model, ObservableEmitter arg1, String arg2, String arg3, String arg4) {
        kind = 0;
        this.model = model;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * arg1 comes last in this signature, so callers pass the three strings that become arg2 to
     * arg4 first.
     */
    public FavoriteVideoItemConsumer(ExerciseModel model, String arg2, String arg3, String arg4, String arg1) {
        kind = 1;
        this.model = model;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg1 = arg1;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BaseFavoriteVideoModel.onSubItemLoaded((BaseFavoriteVideoModel) model, (ObservableEmitter) arg1, arg2, arg3, arg4, (SubItem) o);
                break;
            default:
                ExerciseModel.loadExerciseErrorBridge((ExerciseModel) model, arg2, arg3, arg4, (String) arg1, (Throwable) o);
                break;
        }
    }
}
