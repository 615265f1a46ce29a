/*
 * Captures the identifiers of a favourite item at construction so that a later Throwable can be
 * reported along with them. Kind 0 sends the error to onFavoriteSaveError and every other kind to
 * onFavoriteSyncError, each receiving the model, the four strings and the Throwable in the same
 * order.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

public final class FavoriteVideoFailureConsumer implements Consumer {

    public final BaseFavoriteVideoModel model;
    public final String itemId;
    public final String videoId;
    public final String chapter;
    public final String section;
    // selects the target callback
    public final int kind;

    public FavoriteVideoFailureConsumer(BaseFavoriteVideoModel model, String itemId, String videoId, String chapter, String section, int kind) {
        this.kind = kind;
        this.model = model;
        this.itemId = itemId;
        this.videoId = videoId;
        this.chapter = chapter;
        this.section = section;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BaseFavoriteVideoModel.onFavoriteSaveError(model, itemId, videoId, chapter, section, (Throwable) o);
                break;
            default:
                BaseFavoriteVideoModel.onFavoriteSyncError(model, itemId, videoId, chapter, section, (Throwable) o);
                break;
        }
    }
}
