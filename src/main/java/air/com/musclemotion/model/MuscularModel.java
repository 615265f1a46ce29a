/*
 * Loads one muscular chapter asset from Realm on an IO thread. It then asks ContentApiManager for
 * the file behind the asset's video URL, and gives the presenter a file Uri together with the
 * asset. A failure reported through onMuscularError goes to handleErrorWithRetry with a callable
 * that runs loadMuscle again. findMuscleId maps an area name to the first stored muscle whose name
 * contains it.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.interfaces.model.IMuscularMA;
import air.com.musclemotion.interfaces.presenter.IMuscularPA;
import air.com.musclemotion.network.api.ContentApiManager;

import android.net.Uri;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;

import java.io.File;

import javax.inject.Inject;

/**
 * Loads a muscular chapter from Realm and fetches its video.
 */
public class MuscularModel extends BaseModel<IMuscularPA.MA> implements IMuscularMA {
    @Inject
    public ContentApiManager contentApi;

    @Inject
    public App app;

    public MuscularModel(IMuscularPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadMuscle(String id) {
        // Only the latest chapter reaches the presenter.
        getCompositeDisposable().clear();
        // Both subscribeOn and observeOn use IO, so the success consumer also runs off the main
        // thread. Only the file request in onAssetLoaded switches to the main thread.
        getCompositeDisposable().add(Observable.create(new ModelSubscriber(id, 4))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MuscularModelConsumer(this, 0), new ModelLoadErrorConsumer(this, id, 12)));
    }

    /**
     * An unknown id ends the stream with an error, which offers a retry.
     */
    public static void loadMuscle(String id, ObservableEmitter<AssetCJ> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        AssetCJ asset = AppHelpers.findFirstEqualTo(realm, AssetCJ.class, "id", id);
        if (asset == null) {
            // The message comes from the app's string resources, so it follows the app's language.
            emitter.onError(new Throwable(App.getApp().getString(R.string.error_db_asset_is_not_found)));
        } else {
            // This is a detached copy, so the asset stays usable after this Realm instance is left
            // behind and on other threads.
            emitter.onNext(realm.copyFromRealm(asset));
            emitter.onComplete();
        }
    }

    @SuppressWarnings("unchecked")
    public static void onAssetLoaded(MuscularModel model, AssetCJ asset) {
        // The file request joins the same disposable set. A later loadMuscle call clears that set,
        // which also cancels a file request still running for the previous chapter.
        model.getCompositeDisposable().add(model.contentApi.receiveFile(model.app, asset.getVideoUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelLoadErrorConsumer(model, asset, 13), new ResultConsumer(9)));
    }

    public static void onAssetFileReceived(MuscularModel model, AssetCJ asset, File file) {
        if (model.getPresenter() != null) {
            model.getPresenter().onMuscleLoaded(Uri.fromFile(file), asset);
        }
    }

    public static void onMuscularError(MuscularModel model, String id, Throwable throwable) {
        model.handleErrorWithRetry(throwable, new ArgumentCallable(model, id, 6));
    }

    public static Object getMuscleData(MuscularModel model, String id) {
        // The null return carries nothing; the reload is the whole effect.
        model.loadMuscle(id);
        return null;
    }

    public static void onLoadError(Throwable throwable) {
        Logger.e("MuscularModel", "chapter video", throwable);
    }

    @Nullable
    @Override
    public String findMuscleId(String areaName) {
        Realm realm = AppHelpers.getRefreshedRealm();
        // contains with Case.INSENSITIVE matches a substring, so "bic" or "BICEPS" finds a muscle
        // named "Biceps brachii". When several muscles match, findFirst takes the first one in
        // query order.
        MuscleItemCJ muscle = realm.where(MuscleItemCJ.class).contains("name", areaName, Case.INSENSITIVE).findFirst();
        return muscle != null ? muscle.getId() : null;
    }
}
