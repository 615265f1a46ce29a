/*
 * Base model for screens that refresh their local cache from the server. refreshCacheFromServer
 * asks the sync API for updates, hands each result to DataManager to save, and reports success or
 * failure to the presenter on the main thread. The chain is added to the model's
 * compositeDisposable, so disposing that cancels a pending sync. dataManager and syncApiManager
 * are set by injection and must be set before the first refresh, or lateinit access throws.
 */
package air.com.musclemotion.model

import air.com.musclemotion.common.DataManager
import air.com.musclemotion.entities.response.ServerUpdateData
import air.com.musclemotion.interfaces.model.IPullToRefreshMA
import air.com.musclemotion.interfaces.presenter.IPullToRefreshPA
import air.com.musclemotion.network.api.SyncApiManager
import io.reactivex.Completable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

abstract class PullToRefreshModel<T: IPullToRefreshPA.MA>(presenter: T) : BaseModel<T>(presenter), IPullToRefreshMA {

    @set:Inject lateinit var dataManager: DataManager
    @set:Inject lateinit var syncApiManager: SyncApiManager

    override fun refreshCacheFromServer() {
        // The sync request and the save in flatMap run on the io scheduler, and the callbacks run
        // on the main thread.
        compositeDisposable.add(syncApiManager.checkSync()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { updates -> saveServerUpdates(this, updates) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onSyncFinished(this, it) },
                        { onSyncError(this, it) }
                ))
    }

    companion object {

        @JvmStatic
        fun onSyncError(model: PullToRefreshModel<*>, error: Throwable) {
            // The presenter may be null by the time the error arrives, and then the error is dropped
            // silently.
            model.presenter?.errorSync()
        }

        @JvmStatic
        fun onSyncFinished(model: PullToRefreshModel<*>, empty: Completable) {
            model.presenter?.syncFinished()
        }

        /**
         * flatMap merges the stream returned here, so each value it emits reaches onSyncFinished.
         */
        private fun saveServerUpdates(model: PullToRefreshModel<*>, body: ServerUpdateData): ObservableSource<Completable> {
            return model.dataManager.saveUpdatesFromServer(body)
        }
    }
}
