/*
 * Consumer for TheorySubSubChapterPresenter item lists. Selector 0 handles the first load.
 * Selectors 1, 2 and any other value all go to the reload handler.
 */
package air.com.musclemotion.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class TheorySubSubChapterConsumer implements Consumer {
    public final int selector;
    public final TheorySubSubChapterPresenter presenter;

    public TheorySubSubChapterConsumer(TheorySubSubChapterPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0:
                TheorySubSubChapterPresenter.onItemsLoaded(this.presenter, (List) arg);
                break;
            // Cases 1 and 2 run the same call, so only selector 0 reaches the initial-load
            // handler.
            case 1:
                TheorySubSubChapterPresenter.onItemsReloaded(this.presenter, (List) arg);
                break;
            case 2:
            default:
                TheorySubSubChapterPresenter.onItemsReloaded(this.presenter, (List) arg);
        }
    }
}
