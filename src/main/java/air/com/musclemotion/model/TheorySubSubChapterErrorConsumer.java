package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

/**
 * Error handler only: the object is cast to Throwable. Mode 0 reports failed details and other
 * modes failed data. val1 and val2 pass through in constructor order.
 */
public final class TheorySubSubChapterErrorConsumer implements Consumer {
    public final int mode;
    public final TheorySubSubChapterModel model;
    public final String val1;
    public final String val2;

    public TheorySubSubChapterErrorConsumer(TheorySubSubChapterModel model, String payload, String secondValue, int mode) {
        this.mode = mode;
        this.model = model;
        this.val1 = payload;
        this.val2 = secondValue;
    }

    @Override
    public final void accept(Object object) {
        switch (mode) {
            case 0:
                TheorySubSubChapterModel.onDetailsLoadFailed(model, val1, val2, (Throwable) object);
                break;
            default:
                TheorySubSubChapterModel.onDataLoadFailed(model, val1, val2, (Throwable) object);
                break;
        }
    }
}
