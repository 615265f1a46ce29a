/*
 * Consumer for the sub-chapter item stream of a TheorySubChapterPresenter. Selector 0 receives the
 * loaded list, and any other value treats arg as the error Throwable.
 */
package air.com.musclemotion.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class TheorySubChapterConsumer implements Consumer {
    public final int selector;
    public final TheorySubChapterPresenter presenter;

    public TheorySubChapterConsumer(TheorySubChapterPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0:
                TheorySubChapterPresenter.onSubChapterItemsLoaded(this.presenter, (List) arg);
                // Returning here keeps case 0 from falling through into the error handler, which
                // would cast the list to Throwable.
                return;
            case 1:
            default:
                TheorySubChapterPresenter.onSubChapterLoadError(this.presenter, (Throwable) arg);
        }
    }
}
