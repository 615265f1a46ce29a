/*
 * Loads one skeletal asset together with its video and area images for a presenter. loadBone reads
 * the asset from Realm on an io thread as a detached copy. handleAssetReceived then starts the
 * video download and, alongside it, hands the asset to the presenter and starts a silent preload
 * of every area in the first layer. The video file reaches the presenter on the main thread.
 * loadImages converts a given list of areas and reports them with a layer position. All
 * subscriptions share one composite disposable, and loadBone clears it first, so a new bone load
 * cancels the downloads and preloads of the previous one.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.BitmapArea;
import air.com.musclemotion.entities.JCMArea;
import air.com.musclemotion.entities.JCMLayer;
import air.com.musclemotion.entities.JCMSide;
import air.com.musclemotion.interfaces.model.ISkeletalMA;
import air.com.musclemotion.interfaces.presenter.ISkeletalPA;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.utils.SurfaceDataManager;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SkeletalModel extends BaseModel<ISkeletalPA.MA> implements ISkeletalMA {
    @Inject
    public ContentApiManager contentApi;

    @Inject
    public App app;

    public SkeletalModel(ISkeletalPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    /**
     * A failed asset lookup goes to the base retry handling, with a task that reruns the whole
     * load for the same id.
     */
    void handleLoadBoneError(String id, Throwable throwable) {
        handleErrorWithRetry(throwable, () -> loadBoneTask(id));
    }

    /**
     * Wraps loadBone as a value-returning task for the retry callback; the null result carries no
     * meaning.
     */
    Object loadBoneTask(String id) {
        loadBone(id);
        return null;
    }

    @Override
    public void loadBone(String id) {
        // Clearing disposes every pending subscription of this model, including file downloads and
        // area work started for an earlier bone.
        getCompositeDisposable().clear();
        getCompositeDisposable().add(getAsset(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::handleAssetReceived,
                        throwable -> handleLoadBoneError(id, throwable)));
    }

    private Observable<AssetCJ> getAsset(String id) {
        return Observable.create(emitter -> loadAssetFromDb(id, emitter));
    }

    /**
     * A missing id ends the stream with an error whose message is the localized not-found text,
     * and that error reaches handleLoadBoneError.
     */
    static void loadAssetFromDb(String id, ObservableEmitter<AssetCJ> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        AssetCJ asset = AppHelpers.findFirstEqualTo(realm, AssetCJ.class, "id", id);
        // The copy is taken before close because a managed object cannot be read once its Realm is
        // closed.
        AssetCJ copy = null == asset ? null : realm.copyFromRealm(asset);
        realm.close();
        if (null == copy) {
            emitter.onError(new Throwable(App.getApp().getString(R.string.error_db_asset_is_not_found)));
        } else {
            emitter.onNext(copy);
            emitter.onComplete();
        }
    }

    private void receiveFile(@NonNull AssetCJ asset) {
        // The download is delivered on the main thread so handleFileReceived can call the
        // presenter directly; its errors go to handleError without a retry.
        getCompositeDisposable().add(contentApi.receiveFile(app, asset.getVideoUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        file -> handleFileReceived(asset, file),
                        this::handleError));
    }

    private void processAssetSkeletalFile(AssetCJ asset) {
        // Without a presenter, neither the callback nor the area preload starts.
        if (getPresenter() != null) {
            getPresenter().onAssetLoaded(asset);
            processAllAreasInBack(asset);
        }
    }

    private void processLoadedFiles(@NonNull File videoFile, @NonNull AssetCJ entity) {
        if (getPresenter() != null) {
            if (videoFile != null) {
                getPresenter().onBoneLoaded(Uri.fromFile(videoFile), entity);
            }
        }
    }

    /**
     * Runs on an io thread because loadBone observes on io, so onAssetLoaded is also called from
     * that thread.
     */
    void handleAssetReceived(AssetCJ asset) {
        // The download is registered before the preload, and both run concurrently, so the video
        // callback and the preload finish in no fixed order.
        receiveFile(asset);
        processAssetSkeletalFile(asset);
    }

    void handleFileReceived(AssetCJ asset, File file) {
        processLoadedFiles(file, asset);
    }

    private void processSkeletalArea(List<BitmapArea> bitmapAreas, int layerPosition) {
        // The area directories go to the thumbnail converter even when the presenter is already
        // gone.
        SurfaceDataManager.sendAreaDirsToThumbConvertor(bitmapAreas);
        if (getPresenter() != null) {
            getPresenter().onAreasLoaded(bitmapAreas, layerPosition);
        }
    }

    /**
     * flatMap merges the per-area results, so the list order follows completion rather than input.
     * toList waits for every area, one failing area fails the whole list, and an empty input
     * delivers an empty list.
     */
    @Override
    public void loadImages(List<JCMArea> areas, int position) {
        getCompositeDisposable().add(Observable.fromIterable(areas)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<JCMArea, ObservableSource<BitmapArea>>() {
                    @Override
                    public ObservableSource<BitmapArea> apply(@io.reactivex.annotations.NonNull JCMArea area) throws Exception {
                        return contentApi.processArea(app, area);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(bitmapAreas -> processSkeletalArea(bitmapAreas, position),
                        this::handleError)
        );
    }

    /**
     * Only the sides of the first layer are collected, and get(0) throws when the asset has no
     * layers.
     */
    private void processAllAreasInBack(AssetCJ asset) {
        List<JCMArea> areas = new ArrayList<>();
        List<JCMLayer> layers = asset.getLayers();
        for (JCMSide side : layers.get(0).getSides()) {
            areas.addAll(side.getAreas());
        }

        // The collected list is discarded, so this chain matters only for the side effects of
        // processArea.
        getCompositeDisposable().add(Observable.fromIterable(areas)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<JCMArea, ObservableSource<BitmapArea>>() {
                    @Override
                    public ObservableSource<BitmapArea> apply(@io.reactivex.annotations.NonNull JCMArea area) throws Exception {
                        return contentApi.processArea(app, area);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .toList()
                .doOnError(SkeletalModel::ignoreError)
                .subscribe(bitmapAreas -> { }, SkeletalModel::ignoreError)
        );
    }

    /**
     * Used both as doOnError and as the error consumer, so a failing preload reaches neither the
     * presenter nor RxJava's missing-handler error path.
     */
    static void ignoreError(Throwable ignored) {
        // errors of the background preload are not reported
    }
}
