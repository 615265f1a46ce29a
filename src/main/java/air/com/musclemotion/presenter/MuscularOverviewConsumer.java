/*
 * Consumer for the overview item stream of a MuscularOverviewPresenter. Selector 0 receives the
 * loaded list, and any other value treats arg as the failure Throwable.
 */
package air.com.musclemotion.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MuscularOverviewConsumer implements Consumer {
    public final int selector;
    public final MuscularOverviewPresenter presenter;

    public MuscularOverviewConsumer(MuscularOverviewPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0:
                MuscularOverviewPresenter.onOverviewItemsLoaded(this.presenter, (List) arg);
                break;
            case 1:
            // Case 1 and default share this branch, so every selector other than 0 casts arg to
            // Throwable.
            default:
                MuscularOverviewPresenter.onOverviewLoadError(this.presenter, (Throwable) arg);
        }
    }
}
