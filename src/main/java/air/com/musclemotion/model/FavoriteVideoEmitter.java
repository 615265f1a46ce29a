/*
 * Supplies the body of an Observable for favourite videos: on subscribe it hands the model, both
 * string arguments and the live emitter to BaseFavoriteVideoModel, which emits the items.
 */
package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FavoriteVideoEmitter implements ObservableOnSubscribe {

    public final BaseFavoriteVideoModel model;
    public final String arg1;
    public final String arg2;
    // selects the target callback
    public final int kind;

    public FavoriteVideoEmitter(BaseFavoriteVideoModel model, String arg1, String arg2, int kind) {
        this.kind = kind;
        this.model = model;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 0:
                BaseFavoriteVideoModel.emitFavoriteVideo(model, arg1, arg2, emitter);
                break;
            // Every kind other than 0 uses the plural emitter, emitFavoriteVideos, with the same
            // arguments.
            default: {
                BaseFavoriteVideoModel.emitFavoriteVideos(model, arg1, arg2, emitter);
                break;
            }
        }
    }
}
