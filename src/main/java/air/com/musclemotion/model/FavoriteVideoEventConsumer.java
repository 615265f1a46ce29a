/*
 * Routes each value from the favourites and folders chains to a static callback on
 * BaseFavoriteVideoModel, with the kind fixed at construction deciding both the handler and the
 * type the value is cast to. Kinds 0 to 5 and 7 carry results: a FolderResponse, FavoriteItem,
 * Retrofit Response, Completable, Boolean, Folders or Download. The remaining kinds carry a
 * Throwable.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.entities.response.FolderResponse;
import air.com.musclemotion.entities.response.Folders;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class FavoriteVideoEventConsumer implements Consumer {

    public final BaseFavoriteVideoModel model;
    // selects the target callback
    public final int kind;

    public FavoriteVideoEventConsumer(BaseFavoriteVideoModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BaseFavoriteVideoModel.onFolderResponse(model, (FolderResponse) o);
                break;
            case 1:
                BaseFavoriteVideoModel.onFavoriteItem(model, (FavoriteItem) o);
                break;
            // The raw Response is passed on unchecked; its body type is decided by the stream that
            // produced it.
            case 2:
                BaseFavoriteVideoModel.onFavoriteResponse(model, (Response) o);
                break;
            case 3:
                BaseFavoriteVideoModel.onFavoriteSyncDone(model, (Completable) o);
                break;
            // A mismatched kind and value fails at the cast with a ClassCastException before any
            // handler runs.
            case 4:
                BaseFavoriteVideoModel.onFavoriteFlagChanged(model, (Boolean) o);
                break;
            case 5:
                BaseFavoriteVideoModel.onFoldersLoaded(model, (Folders) o);
                break;
            case 6:
                BaseFavoriteVideoModel.onFolderError(model, (Throwable) o);
                break;
            case 7:
                BaseFavoriteVideoModel.onDownloadLoaded(model, (Download) o);
                break;
            // Kinds 6 and 8 and above both take a Throwable. Kind 6 goes to onFolderError,
            // while this default calls the model's onError with null.
            default:
                model.onError((Throwable) o, null);
                break;
        }
    }
}
