/*
 * Keeps the user's exercise folders in step between the server and Realm. Static request builders
 * wrap the FoldersApiManager calls. Realm helpers replace, store, read or remove folders and emit
 * what they wrote. Result helpers forward to the presenter only while one is attached. A guest's
 * folders are read from Realm alone, and every other load asks the server. Create, rename and
 * video removal turn the server's FolderResponse into a stored folder. A delete goes on to the
 * local step only after a successful HTTP response. All work runs on the IO scheduler, and results
 * reach the presenter on the main thread.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.entities.response.FolderFile;
import air.com.musclemotion.entities.response.FolderResponse;
import air.com.musclemotion.entities.response.Folders;
import air.com.musclemotion.interfaces.model.IMyFoldersMA;
import air.com.musclemotion.interfaces.presenter.IMyFoldersPA;
import air.com.musclemotion.network.api.FoldersApiManager;
import air.com.musclemotion.realm.RealmHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * The user's folders: every change goes to the server, and the folder the server returns
 * replaces the copy in Realm that the screens read.
 */
public class MyFoldersModel extends BaseModel<IMyFoldersPA.MA> implements IMyFoldersMA {

    @Inject
    public FoldersApiManager foldersApiManager;

    public MyFoldersModel(IMyFoldersPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    /**
     * Without the server (offline, or a guest) the folders kept in Realm are shown.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void loadFolders() {
        // A guest never calls the server here; the folders come only from Realm.
        Observable<List<ExerciseFolder>> folders = App.getApp().isGuest()
                ? Observable.create((ObservableOnSubscribe<List<ExerciseFolder>>) new ModelTransactionSubscriber(7))
                : Observable.defer(() -> (Observable<Folders>) new ModelCallable(this, 5).call())
                .flatMap(list -> Observable.create((ObservableOnSubscribe<List<ExerciseFolder>>) new ModelMultiSubscriber(list, 10)));
        getCompositeDisposable().add(folders
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FoldersConsumer(this, 2), new FoldersConsumer(this, 3)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void createFolder(String name) {
        getCompositeDisposable().add(Observable.defer(() -> (Observable<FolderResponse>) new FolderCallable(this, name, 0).call())
                .flatMap(response -> Observable.create((ObservableOnSubscribe<ExerciseFolder>) new FolderResponseSubscriber(response, 1)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FoldersConsumer(this, 0), new FolderErrorConsumer(this, name, 1)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void renameFolder(String folderId, String name) {
        getCompositeDisposable().add(Observable.defer(() -> (Observable<FolderResponse>) new FolderPairCallable(this, folderId, name, 0).call())
                .flatMap(response -> Observable.create((ObservableOnSubscribe<ExerciseFolder>) new FolderResponseSubscriber(response, 2)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FoldersConsumer(this, 1), new FolderFailureConsumer(this, folderId, name, 0)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void deleteFolder(String folderId) {
        // A response without a 2xx code becomes an error, for example "HTTP 404", and Realm is
        // left untouched. Only a successful response goes on to the local step.
        getCompositeDisposable().add(Observable.defer(() -> (Observable<Response<Void>>) new FolderCallable(this, folderId, 1).call())
                .flatMapCompletable(response -> response.isSuccessful()
                        ? Completable.create(new ModelSubscriber(folderId, 5))
                        : Completable.error(new IllegalStateException("HTTP " + response.code())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelStringAction(this, folderId, 2), new FolderErrorConsumer(this, folderId, 0)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void removeVideo(String folderId, String assetId) {
        // Unlike the other calls, this request is built at once rather than deferred. Its response
        // goes to the same subscriber kind as a rename.
        getCompositeDisposable().add(foldersApiManager.removeVideo(folderId, assetId)
                .flatMap(response -> Observable.create((ObservableOnSubscribe<ExerciseFolder>) new FolderResponseSubscriber(response, 2)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FoldersConsumer(this, 1), throwable -> handleError(throwable, null)));
    }

    // ---------------------------------------------------------------------------------------------
    // Server requests, built when subscribed

    public static Observable<Folders> getFoldersRequest(MyFoldersModel model) {
        return model.foldersApiManager.getFolders();
    }

    public static Observable<FolderResponse> createFolderRequest(MyFoldersModel model, String name) {
        return model.foldersApiManager.createFolder(name);
    }

    public static Observable<Response<Void>> deleteFolderRequest(MyFoldersModel model, String folderId) {
        return model.foldersApiManager.deleteFolder(folderId);
    }

    public static Observable<FolderResponse> renameFolderRequest(MyFoldersModel model, String folderId, String name) {
        return model.foldersApiManager.renameFolder(folderId, name);
    }

    /**
     * Puts a video already saved in some folder into another folder as well.
     */
    public static Observable<FolderResponse> addVideoRequest(MyFoldersModel model, String folderId, String fileId) {
        // Realm is read on the calling thread. The file is copied out before finally closes the
        // Realm, so the request gets a detached object.
        Realm realm = RealmHelper.get().getRealm();
        try {
            FolderFile file = realm.where(FolderFile.class).equalTo("id", fileId).findFirst();
            if (file == null) {
                // An unknown file id fails the stream before any request is sent.
                return Observable.error(new NoSuchElementException("No folder video " + fileId));
            }
            return model.foldersApiManager.addVideo(folderId, realm.copyFromRealm(file));
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Realm

    /**
     * The server's list replaces every folder kept before.
     */
    public static void emitFromFolders(Folders folders, ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            // The delete and insert share one transaction. Folders missing from the server's list
            // are gone afterwards, and no reader sees the table half replaced.
            realm.beginTransaction();
            realm.delete(ExerciseFolder.class);
            realm.insertOrUpdate(folders.getFolders());
            realm.commitTransaction();
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        // The emitted list is a new ArrayList of the server's own objects. insertOrUpdate leaves
        // them unmanaged, so they stay usable after the close.
        emitter.onNext(new ArrayList<>(folders.getFolders()));
        emitter.onComplete();
    }

    public static void emitFolders(ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            emitter.onNext(realm.copyFromRealm(realm.where(ExerciseFolder.class).findAll()));
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        emitter.onComplete();
    }

    public static void saveFolder(FolderResponse response, ObservableEmitter emitter) {
        // saveFolder and updateFolder do the same work: store the returned folder and emit that
        // same object.
        storeFolder(response.getFolder());
        emitter.onNext(response.getFolder());
        emitter.onComplete();
    }

    public static void updateFolder(FolderResponse response, ObservableEmitter emitter) {
        storeFolder(response.getFolder());
        emitter.onNext(response.getFolder());
        emitter.onComplete();
    }

    static void storeFolder(ExerciseFolder folder) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            realm.beginTransaction();
            // insertOrUpdate replaces the stored row that has the same primary key, or adds a new
            // one.
            realm.insertOrUpdate(folder);
            realm.commitTransaction();
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    public static void removeFolderLocally(String folderId, CompletableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            realm.beginTransaction();
            // Deleting an id that is not stored changes nothing and still completes.
            realm.where(ExerciseFolder.class).equalTo("id", folderId).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        emitter.onComplete();
    }

    /**
     * Completes when the folder is still kept in Realm, so a change to a folder deleted meanwhile
     * fails instead of bringing it back.
     */
    public static void updateFolderLocally(String folderId, CompletableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            // This is only a lookup; nothing is written and the row is left as it is.
            if (realm.where(ExerciseFolder.class).equalTo("id", folderId).findFirst() != null) {
                emitter.onComplete();
            } else {
                emitter.onError(new NoSuchElementException("No folder " + folderId));
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Results

    public static void onFoldersLoaded(MyFoldersModel model, List folders) {
        if (model.getPresenter() != null) {
            model.getPresenter().foldersLoaded(folders);
        }
    }

    /**
     * The server could not be asked: the screen shows the folders kept in Realm and the error.
     */
    public static void onFoldersLoadError(MyFoldersModel model, Throwable throwable) {
        // The stored folders are read and shown while the original error is reported at once. A
        // failure reading Realm is reported as a second error.
        model.getCompositeDisposable().add(Observable.create((ObservableOnSubscribe<List<ExerciseFolder>>) new ModelTransactionSubscriber(7))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> onFoldersLoaded(model, folders), error -> model.handleError(error, null)));
        model.handleError(throwable, null);
    }

    public static void onFolderCreated(MyFoldersModel model, ExerciseFolder folder) {
        if (model.getPresenter() != null) {
            model.getPresenter().folderCreated(folder);
        }
    }

    public static void onFolderUpdated(MyFoldersModel model, ExerciseFolder folder) {
        if (model.getPresenter() != null) {
            model.getPresenter().folderUpdated(folder);
        }
    }

    public static void onFolderDeleted(MyFoldersModel model, String folderId) {
        if (model.getPresenter() != null) {
            model.getPresenter().folderDeleted(folderId);
        }
    }

    public static void onFolderCreateError(MyFoldersModel model, String name, Throwable throwable) {
        model.handleError(throwable, null);
    }

    public static void onFolderDeleteError(MyFoldersModel model, String folderId, Throwable throwable) {
        model.handleError(throwable, null);
    }

    public static void onRenameFolderError(MyFoldersModel model, String folderId, String name, Throwable throwable) {
        model.handleError(throwable, null);
    }

    public static void onAddVideoError(MyFoldersModel model, String folderId, String fileId, Throwable throwable) {
        model.handleError(throwable, null);
    }
}
