/*
 * Consumer for two SkeletalActionsPresenter streams. Selectors 0 and 1 take the full action list
 * and its error. Selector 2 and the default take the filtered list and its error.
 */
package air.com.musclemotion.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SkeletalActionsConsumer implements Consumer {
    public final int selector;
    public final SkeletalActionsPresenter presenter;

    public SkeletalActionsConsumer(SkeletalActionsPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0:
                SkeletalActionsPresenter.onActionsLoaded(this.presenter, (List) arg);
                break;
            case 1:
                SkeletalActionsPresenter.onActionsLoadError(this.presenter, (Throwable) arg);
                break;
            case 2:
                SkeletalActionsPresenter.onFilteredActionsLoaded(this.presenter, (List) arg);
                break;
            // Selector 3 and any unmatched value reach this branch and cast arg to Throwable.
            default:
                SkeletalActionsPresenter.onFilteredActionsLoadError(this.presenter, (Throwable) arg);
        }
    }
}
