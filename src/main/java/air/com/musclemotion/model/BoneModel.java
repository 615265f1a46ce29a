/*
 * Loads one bone for its screen, along with its video file and joints. loadBone clears earlier
 * work and defers getBoneData on an io thread, then passes the bone to receiveVideo. getBoneData
 * tries a stored Realm copy first and, on any error, asks the server and stores the answer with
 * storeBone. onBoneFileReceived takes the bone in a one-element holder together with the fetched
 * file, looks up its joints and hands the file's Uri, the bone and the joints to the presenter.
 * onBoneLoadError offers a retry that runs loadBone again.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.AssetBoneCJ;
import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.interfaces.model.IBoneMA;
import air.com.musclemotion.interfaces.presenter.IBonePA;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.network.api.SkeletalApiManager;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.realm.RealmString;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Serves one bone: from Realm, or from the server (then stored), with its video file and the
 * joints it takes part in.
 */
public class BoneModel extends BaseModel<IBonePA.MA> implements IBoneMA {
    @Inject
    public SkeletalApiManager skeletalApi;

    @Inject
    public ContentApiManager contentApi;

    @Inject
    public App app;

    public BoneModel(IBonePA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadBone(String id) {
        // Disposing earlier work stops an older bone load or video fetch from delivering a stale
        // bone after a retry or a new id.
        getCompositeDisposable().clear();
        // With defer the source is built only when subscribed, so the Realm read runs on the io
        // thread set below.
        Callable<ObservableSource<AssetBoneCJ>> bone = new ArgumentCallable(this, id, 3);
        Consumer<Throwable> onError = new ModelLoadErrorConsumer(this, id, 5);
        // receiveVideo also runs on io, since it only starts another request.
        getCompositeDisposable().add(Observable.defer(bone)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::receiveVideo, onError));
    }

    /**
     * The stored bone, else the server's, which is stored on the way.
     */
    @SuppressWarnings("unchecked")
    public static ObservableSource<AssetBoneCJ> getBoneData(BoneModel model, String id) {
        // Any error from the stored read switches to the server request below.
        ObservableOnSubscribe<AssetBoneCJ> stored = new ModelSubscriber(id, 1);
        return Observable.create(stored)
                .onErrorResumeNext(throwable -> {
                    return model.skeletalApi.getBone(id)
                            .flatMap(response -> {
                                ObservableOnSubscribe<AssetBoneCJ> answer = new ModelMultiSubscriber(response, 0);
                                return Observable.create(answer);
                            })
                            .doOnNext(BoneModel::storeBone);
                });
    }

    private static void storeBone(AssetBoneCJ bone) {
        Realm realm = RealmHelper.get().getRealm();
        realm.executeTransaction(new ModelMultiSubscriber(bone, 0));
        RealmHelper.get().closeRealm(realm);
    }

    /**
     * When the id is not stored this emits an error with a localized message, which is what sends
     * getBoneData to the server.
     */
    public static void loadBone(String id, ObservableEmitter<AssetBoneCJ> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        AssetBoneCJ bone = realm.where(AssetBoneCJ.class).equalTo("id", id).findFirst();
        if (bone == null) {
            emitter.onError(new Throwable(App.getApp().getString(R.string.error_db_asset_is_not_found)));
        } else {
            emitter.onNext(realm.copyFromRealm(bone));
            emitter.onComplete();
        }
    }

    public static void saveBoneToRealm(AssetBoneCJ bone, Realm realm) {
        // insertOrUpdate replaces a stored bone that has the same primary key.
        realm.insertOrUpdate(bone);
    }

    @SuppressWarnings("unchecked")
    private void receiveVideo(AssetBoneCJ bone) {
        // The one-element array carries the bone to the file consumer next to the downloaded file.
        AssetBoneCJ[] holder = {bone};
        // The file is fetched on io and delivered on the main thread; fetch errors go to
        // handleError with no retry, unlike bone load errors.
        getCompositeDisposable().add(contentApi.receiveFile(app, bone.getVideoUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelLoadErrorConsumer(this, holder, 4), this::handleError));
    }

    /**
     * The joints are looked up in the bones and joints index; ids it does not hold are left out.
     */
    public static void onBoneFileReceived(BoneModel model, AssetBoneCJ[] holder, File file) {
        if (model.getPresenter() == null) {
            return;
        }
        AssetBoneCJ bone = holder[0];
        List<BonesJointsCJ> joints = new ArrayList<>();
        // A bone without joint ids gets an empty joint list.
        if (bone.getJointIds() != null) {
            Realm realm = AppHelpers.getRefreshedRealm();
            for (RealmString jointId : bone.getJointIds()) {
                BonesJointsCJ joint = realm.where(BonesJointsCJ.class).equalTo("id", jointId.getValue()).findFirst();
                if (joint != null) {
                    joints.add(realm.copyFromRealm(joint));
                }
            }
        }
        model.getPresenter().onBoneLoaded(Uri.fromFile(file), bone, joints);
    }

    public static void onBoneLoadError(BoneModel model, String id, Throwable throwable) {
        // The retry runs loadBone again, clearing the disposables first; it returns null only
        // because the callback must return a value.
        model.handleErrorWithRetry(throwable, () -> {
            model.loadBone(id);
            return null;
        });
    }
}
