/*
 * Delivers a folder's video list or its error to FolderVideosListModel. Mode 0 passes the value as
 * a List to onFolderVideosLoaded. Any other mode casts it to Throwable and calls handleError with
 * a null second argument.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FolderVideosListConsumer implements Consumer {
    public final int mode;
    public final FolderVideosListModel model;

    public FolderVideosListConsumer(FolderVideosListModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void accept(Object object) {
        switch(mode) {
            case 0:
                FolderVideosListModel.onFolderVideosLoaded(model, (List) object);
                break;
            default:
                model.handleError((Throwable) object, null);
                break;
        }
    }
}
