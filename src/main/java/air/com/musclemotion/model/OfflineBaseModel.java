/*
 * Decides whether the screen is online by checking the device network and a sync request to the
 * server together. It then hands the subclass both the online state and the downloads mode that
 * follows from it. Subclasses implement the two abstract hooks to react to each.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.common.Logger;
import air.com.musclemotion.interfaces.presenter.IPullToRefreshPA;
import air.com.musclemotion.network.NetworkConnectionManager;
import air.com.musclemotion.utils.DownloadsMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Base of the models of the screens that also work offline. Online means a network and a server
 * that answers: a device with a network but no reachable server is offline too.
 */
public abstract class OfflineBaseModel<T extends IPullToRefreshPA.MA> extends PullToRefreshModel<T> {

    private static final String TAG = "OfflineBaseModel";

    @Inject
    public NetworkConnectionManager networkConnectionManager;

    public OfflineBaseModel(T presenter) {
        super(presenter);
    }

    public void checkOfflineState() {
        // fromCallable delays the network check until subscription, so the check runs on the io
        // scheduler like the server call.
        Observable<Boolean> network = Observable.fromCallable(() -> networkConnectionManager.isNetworkAvailable());
        // Any answer from the server counts as reachable and any error counts as unreachable. This
        // means the server side never fails the zip; it only reports false.
        Observable<Boolean> server = Observable.defer(() -> getSyncApiManager().checkSync())
                .map(answer -> true)
                .onErrorReturnItem(false);
        getCompositeDisposable().add(Observable.zip(network, server, new ModelMultiSubscriber(this, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(isOnline -> new OfflineConsumer(this, 1)
                        .accept(Boolean.TRUE.equals(isOnline) ? DownloadsMode.DISABLE_DOWNLOAD : DownloadsMode.OFFLINE_MODE))
                .subscribe(new OfflineConsumer(this, 0), new ResultConsumer(11)));
    }

    /**
     * Online needs both the network and the server.
     */
    public static Boolean combineFlags(OfflineBaseModel model, Boolean networkAvailable, Boolean serverAnswers) {
        // Boolean.TRUE.equals treats null as false. A missing flag therefore yields offline, with
        // no NullPointerException from unboxing; for example, true and null give false.
        return Boolean.TRUE.equals(networkAvailable) && Boolean.TRUE.equals(serverAnswers);
    }

    public static void onOfflineStateChanged(OfflineBaseModel model, Boolean isOnline) {
        // The same null rule applies here: a null result is passed on as offline.
        model.onlineStateChanged(Boolean.TRUE.equals(isOnline));
    }

    public static void onDownloadsModeChanged(OfflineBaseModel model, DownloadsMode mode) {
        model.downloadsModeChanged(mode);
    }

    public static void onLoadError(Throwable throwable) {
        Logger.e(TAG, "offline state not checked", throwable);
    }

    protected abstract void onlineStateChanged(boolean isOnline);

    protected abstract void downloadsModeChanged(DownloadsMode mode);
}
