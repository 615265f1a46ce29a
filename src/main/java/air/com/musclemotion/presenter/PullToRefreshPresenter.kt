/*
 * Base presenter for screens with pull-to-refresh. A pull shows the refresh indicator and asks the
 * model to refresh its cache from the server. A failed sync hides the indicator at once. A
 * finished sync schedules delayed work about one second later through the shared handler. The
 * static onSyncFinishedDelayed hides the indicator and runs the subclass hook
 * syncFinishedSuccessfully.
 */
package air.com.musclemotion.presenter

import air.com.musclemotion.interfaces.model.IPullToRefreshMA
import air.com.musclemotion.interfaces.presenter.IPullToRefreshPA
import air.com.musclemotion.interfaces.view.IPullRefreshVA

abstract class PullToRefreshPresenter<T : IPullRefreshVA, Y : IPullToRefreshMA>(view: T) : BasePresenter<T, Y>(view), IPullToRefreshPA.VA, IPullToRefreshPA.MA {
    override fun pullToRefresh() {
        view?.apply { updateRefreshView(true) }
        modelController?.refreshCacheFromServer()
    }

    override fun syncFinished() {
        // Clearing pending callbacks first keeps only one delayed callback: two finishes 300 ms
        // apart give a single callback 1000 ms after the second.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(PullToRefreshRunnable(this, 1), 1000)
    }

    override fun errorSync() {
        view?.apply { updateRefreshView(false) }
    }

    override fun onDestroy() {
        // Pending delayed work is dropped before the base teardown, so nothing scheduled here runs
        // after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * No-op by default; subclasses override it to react after the delayed success step.
     */
    open fun syncFinishedSuccessfully() {}

    companion object {
        @JvmStatic
        fun onSyncFinishedDelayed(presenter: PullToRefreshPresenter<*, *>) {
            presenter.view?.apply { updateRefreshView(false) }
            presenter.syncFinishedSuccessfully()
        }
    }
}
