/*
 * Source for Observable.create over a TheorySubSubChapterPresenter. Selector 0 emits the initial
 * items, and any other value emits the reloaded items, by passing the subscriber's emitter to
 * static presenter methods.
 */
package air.com.musclemotion.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TheorySubSubChapterOnSubscribe implements ObservableOnSubscribe {
    public final int selector;
    public final TheorySubSubChapterPresenter presenter;

    public TheorySubSubChapterOnSubscribe(TheorySubSubChapterPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (selector) {
            case 0:
                TheorySubSubChapterPresenter.emitItems(this.presenter, emitter);
                break;
            case 1:
            default:
                TheorySubSubChapterPresenter.emitReloadedItems(this.presenter, emitter);
        }
    }
}
