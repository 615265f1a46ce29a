/*
 * Consumer for SkeletalScreenPresenter filter button lists. Selector 0 handles a refreshed list,
 * and any other value handles the list of newly created filters. Both cast arg to List.
 */
package air.com.musclemotion.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SkeletalScreenConsumer implements Consumer {
    public final int selector;
    public final SkeletalScreenPresenter presenter;

    public SkeletalScreenConsumer(SkeletalScreenPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0:
                SkeletalScreenPresenter.runRefreshFilterButtonsCallback(this.presenter, (List) arg);
                // Returning here keeps case 0 from also running the filters-created callback.
                return;
            case 1:
            default:
                SkeletalScreenPresenter.runFiltersCreatedCallback(this.presenter, (List) arg);
        }
    }
}
