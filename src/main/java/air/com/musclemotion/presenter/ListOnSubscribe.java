/*
 * Source for Observable.create that passes a fixed list and the subscriber's emitter to a static
 * emit method. Selector 0 emits video items, and any other value emits theory items.
 */
package air.com.musclemotion.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class ListOnSubscribe implements ObservableOnSubscribe {
    public final int selector;
    /**
     * The same list reference is passed on every subscription, so each subscriber reads the list
     * as it is at that moment.
     */
    public final List items;

    public ListOnSubscribe(List items, int selector) {
        this.selector = selector;
        this.items = items;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (selector) {
            case 0:
                BaseExercisesVideosPresenter.emitVideoItems(this.items, emitter);
                break;
            case 1:
            default:
                TheoryScreenPresenter.emitTheoryItems(this.items, emitter);
                break;
        }
    }
}
