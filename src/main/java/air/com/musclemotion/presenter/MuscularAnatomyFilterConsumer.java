/*
 * Consumer for filter button streams of a MuscularAnatomyPresenter. Selector 0 handles a newly
 * created button, and any other value handles a refreshed one. Both cast arg to
 * FilterTypeButtonWithInitial.
 */
package air.com.musclemotion.presenter;

import io.reactivex.functions.Consumer;

public final class MuscularAnatomyFilterConsumer implements Consumer {
    public final int selector;
    public final MuscularAnatomyPresenter presenter;

    public MuscularAnatomyFilterConsumer(MuscularAnatomyPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0:
                MuscularAnatomyPresenter.onFilterButtonCreated(this.presenter, (MuscularAnatomyPresenter.FilterTypeButtonWithInitial) arg);
                // Returning here keeps case 0 from falling through into the refresh handler below.
                return;
            case 1:
            default:
                MuscularAnatomyPresenter.onFilterButtonRefreshed(this.presenter, (MuscularAnatomyPresenter.FilterTypeButtonWithInitial) arg);
        }
    }
}
