package air.com.musclemotion.model;

import java.util.concurrent.Callable;

/**
 * Mode 0 loads details and any other mode loads data. Both receive id then url, as stored by
 * the constructor.
 */
public final class TheorySubSubChapterCallable implements Callable {
    public final int mode;
    public final TheorySubSubChapterModel model;
    public final String id;
    public final String url;

    public TheorySubSubChapterCallable(TheorySubSubChapterModel model, String id, String url, int mode) {
        this.mode = mode;
        this.model = model;
        this.id = id;
        this.url = url;
    }

    @Override
    public final Object call() {
        switch(mode) {
            case 0:
                return TheorySubSubChapterModel.loadDetails(model, id, url);
            default:
                return TheorySubSubChapterModel.loadData(model, id, url);
        }
    }
}
