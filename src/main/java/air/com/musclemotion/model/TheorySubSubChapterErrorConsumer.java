package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

/**
 * Error handler only: the object is cast to Throwable. Mode 0 reports failed details and other
 * modes failed data. id and url pass through in constructor order.
 */
public final class TheorySubSubChapterErrorConsumer implements Consumer {
    public final int mode;
    public final TheorySubSubChapterModel model;
    public final String id;
    public final String url;

    public TheorySubSubChapterErrorConsumer(TheorySubSubChapterModel model, String id, String url, int mode) {
        this.mode = mode;
        this.model = model;
        this.id = id;
        this.url = url;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                TheorySubSubChapterModel.onDetailsLoadFailed(model, id, url, (Throwable) object);
                break;
            default:
                TheorySubSubChapterModel.onDataLoadFailed(model, id, url, (Throwable) object);
                break;
        }
    }
}
