/*
 * Runnable that always calls the splash presenter's delay-finished handler, because its switch has
 * only a default branch and ignores the selector.
 */
package air.com.musclemotion.presenter;

public final class SplashRunnable implements Runnable {
    public final int selector;
    public final SplashPresenter presenter;

    public SplashRunnable(SplashPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (selector) {
            default:
                SplashPresenter.onSplashDelayFinished(presenter);
        }
    }
}
