/*
 * Lists and removes the user's offline downloads. Loading reads every Download row from Realm on
 * an IO thread and keeps only those whose video is in the file cache. That list goes to the
 * presenter on the main thread. Removing deletes the row first and then the cached video, audio
 * and subtitle files it names. subscribeCompletable runs such a change off the main thread and
 * loads the list again once it completes. Online-state and downloads-mode changes from the base
 * class go straight to the presenter while one is attached.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.interfaces.model.IMyDownloadsMA;
import air.com.musclemotion.interfaces.presenter.IMyDownloadsPA;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.utils.CacheFileUtils;
import air.com.musclemotion.utils.DownloadsMode;

import android.text.TextUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's downloads: the Download records in Realm whose video is in the file cache, and their
 * removal with the files.
 */
public class MyDownloadsModel extends OfflineBaseModel<IMyDownloadsPA.MA> implements IMyDownloadsMA {

    public MyDownloadsModel(IMyDownloadsPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadDownloads() {
        // The chain has two steps: read all rows, then keep those with a cached video. Both steps
        // run on the IO thread, the Realm read and the cache check alike.
        getCompositeDisposable().add(Observable.create((ObservableOnSubscribe<List<Download>>) new ModelTransactionSubscriber(6))
                .flatMap(downloads -> Observable.create((ObservableOnSubscribe<List<Download>>) new ModelDataDispatcher(13, this, downloads)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadsConsumer(this, 0), throwable -> handleError(throwable, null)));
    }

    /**
     * The record goes first, then the video, audio and subtitle files it names.
     */
    @Override
    public void removeDownload(String downloadId) {
        // The Completable only describes the work; nothing in it runs until it is subscribed.
        new DownloadsConsumer(this, 1).accept(Completable.fromAction(() -> {
            Realm realm = RealmHelper.get().getRealm();
            try {
                Download download = realm.where(Download.class).equalTo("id", downloadId).findFirst();
                if (download == null) {
                    // An unknown id does nothing and completes normally.
                    return;
                }
                // The URLs are copied out before the delete, because a managed Realm object cannot
                // be read once it is removed.
                List<String> urls = new ArrayList<>();
                urls.add(download.getVideoUrl());
                urls.add(download.getAudioUrl());
                urls.add(download.getSubtitlesUrl());
                realm.beginTransaction();
                // findAll followed by deleteAllFromRealm removes every row with this id, should
                // there be more than one.
                realm.where(Download.class).equalTo("id", downloadId).findAll().deleteAllFromRealm();
                realm.commitTransaction();
                for (String url : urls) {
                    // Empty URLs are skipped, for example a download with no subtitles. The result
                    // of file.delete is not checked, and the removal still completes if a file
                    // stays.
                    if (!TextUtils.isEmpty(url) && CacheFileUtils.isCachedFileExists(App.getApp(), url)) {
                        File file = CacheFileUtils.getCachedFile(App.getApp(), url);
                        if (file != null) {
                            file.delete();
                        }
                    }
                }
            } finally {
                // The Realm is closed in finally, which also covers the early return above.
                RealmHelper.get().closeRealm(realm);
            }
        }));
    }

    @Override
    protected void onlineStateChanged(boolean isOnline) {
        if (getPresenter() != null) {
            getPresenter().onlineStateChanged(isOnline);
        }
    }

    @Override
    protected void downloadsModeChanged(DownloadsMode mode) {
        if (getPresenter() != null) {
            getPresenter().downloadsModeChanged(mode);
        }
    }

    public static void emitDownloads(ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            // These are detached copies, because the Realm is closed before the list is read.
            emitter.onNext(realm.copyFromRealm(realm.where(Download.class).findAll()));
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        // onComplete comes after the close. A read that throws skips it and fails the stream.
        emitter.onComplete();
    }

    /**
     * Only finished downloads are listed: their video is in the cache.
     */
    public static void processDownloads(MyDownloadsModel model, List downloads, ObservableEmitter emitter) {
        List<Download> finished = new ArrayList<>();
        for (Object object : downloads) {
            Download download = (Download) object;
            // Records whose video is not in the cache are left out of the list but kept in Realm.
            if (!TextUtils.isEmpty(download.getVideoUrl())
                    && CacheFileUtils.isCachedFileExists(App.getApp(), download.getVideoUrl())) {
                finished.add(download);
            }
        }
        emitter.onNext(finished);
        emitter.onComplete();
    }

    /**
     * The stored download with this id, or a new record for it with its name and video.
     */
    public static void subscribeDownload(String downloadId, String name, String videoUrl, ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            // For an existing id the stored record is returned unchanged, with its old name and
            // URL, and the name and URL arguments are ignored.
            Download download = realm.where(Download.class).equalTo("id", downloadId).findFirst();
            if (download == null) {
                download = new Download();
                download.setId(downloadId);
                download.setName(name);
                download.setVideoUrl(videoUrl);
                // createdAt is the wall-clock time in milliseconds at which the record is first
                // stored.
                download.setCreatedAt(System.currentTimeMillis());
                realm.beginTransaction();
                realm.insertOrUpdate(download);
                realm.commitTransaction();
            }
            emitter.onNext(realm.copyFromRealm(download));
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void onDownloadsLoaded(MyDownloadsModel model, List downloads) {
        if (model.getPresenter() != null) {
            model.getPresenter().downloadsLoaded(downloads);
        }
    }

    /**
     * Runs a change to the downloads and lists them again once it is done.
     */
    public static void subscribeCompletable(MyDownloadsModel model, Completable completable) {
        model.getCompositeDisposable().add(completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model::loadDownloads, throwable -> model.handleError(throwable, null)));
    }
}
