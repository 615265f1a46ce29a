/*
 * Runnable over a PullToRefreshPresenter. Selector 0 refreshes downloads, and any other value runs
 * the delayed sync-finished handler.
 */
package air.com.musclemotion.presenter;

public final class PullToRefreshRunnable implements Runnable {
    public final int selector;
    public final PullToRefreshPresenter presenter;

    public PullToRefreshRunnable(PullToRefreshPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                // Casts down, so selector 0 works only when the held presenter is a
                // MyDownloadsPresenter.
                MyDownloadsPresenter.refreshDownloads((MyDownloadsPresenter) this.presenter);
                break;
            case 1:
            default:
                PullToRefreshPresenter.onSyncFinishedDelayed(this.presenter);
        }
    }
}
