/*
 * Forwards the result of a favorites load to BaseFavoritesModel. Mode 1 treats the value as a
 * Throwable and reports it through onFavoritesError. Every other mode, 0 included, treats it as a
 * List and passes it to onFavoritesLoaded.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FavoritesListConsumer implements Consumer {
    public final int mode;
    public final BaseFavoritesModel model;

    public FavoritesListConsumer(BaseFavoritesModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch(mode) {
            case 0:
                model.onFavoritesLoaded((List) object);
                break;
            case 1:
                BaseFavoritesModel.onFavoritesError(model, (Throwable) object);
                break;
            default:
                model.onFavoritesLoaded((List) object);
                break;
        }
    }
}
