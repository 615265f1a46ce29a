/*
 * Routes a theory-video stream's values to static handlers on TheoryBaseVideoModel by kind. Kind 0
 * carries a SubItem, kinds 1 and 2 a Boolean for the download-removed and download-checked
 * handlers, and every other kind a Throwable for onTheoryError.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.SubItem;

import io.reactivex.functions.Consumer;

public final class TheoryVideoConsumer implements Consumer {

    public final TheoryBaseVideoModel model;
    // selects the target callback
    public final int kind;

    public TheoryVideoConsumer(TheoryBaseVideoModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                TheoryBaseVideoModel.onTheorySubItem(model, (SubItem) o);
                break;
            case 1:
                TheoryBaseVideoModel.onDownloadRemoved(model, (Boolean) o);
                break;
            // Kinds 1 and 2 both receive a Boolean, so swapping them would still pass the cast but
            // reach the other handler.
            case 2:
                TheoryBaseVideoModel.onDownloadChecked(model, (Boolean) o);
                break;
            default:
                TheoryBaseVideoModel.onTheoryError(model, (Throwable) o);
                break;
        }
    }
}
