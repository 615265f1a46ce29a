package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

public final class FavoriteVideoFailureConsumer implements Consumer {

    public final BaseFavoriteVideoModel model;
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final String arg4;
    // selects the target callback
    public final int kind;

    public FavoriteVideoFailureConsumer(BaseFavoriteVideoModel model, String arg1, String arg2, String arg3, String arg4, int kind) {
        this.kind = kind;
        this.model = model;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void accept(Object o) {
        // Both kinds pass the same four stored strings plus o cast to Throwable. Kind 0 goes to
        // onFavoriteSaveError and any other kind to onFavoriteSyncError.
        switch (kind) {
            case 0:
                BaseFavoriteVideoModel.onFavoriteSaveError(model, arg1, arg2, arg3, arg4, (Throwable) o);
                break;
            default:
                BaseFavoriteVideoModel.onFavoriteSyncError(model, arg1, arg2, arg3, arg4, (Throwable) o);
                break;
        }
    }
}
