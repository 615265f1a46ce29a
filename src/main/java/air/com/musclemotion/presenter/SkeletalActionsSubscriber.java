/*
 * Source for Observable.create over a SkeletalActionsPresenter. Selector 0 emits the full action
 * list, and any other value emits the filtered one, through static presenter methods that receive
 * the subscriber's emitter.
 */
package air.com.musclemotion.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SkeletalActionsSubscriber implements ObservableOnSubscribe {
    public final int selector;
    public final SkeletalActionsPresenter presenter;

    public SkeletalActionsSubscriber(SkeletalActionsPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (this.selector) {
            case 0:
                SkeletalActionsPresenter.emitActions(this.presenter, emitter);
                break;
            case 1:
            default:
                SkeletalActionsPresenter.emitFilteredActions(this.presenter, emitter);
        }
    }
}
