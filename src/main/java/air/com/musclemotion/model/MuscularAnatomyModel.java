/*
 * Feeds the muscular anatomy screen two lists read from Realm: the muscular chapters turned into
 * filters, and the muscles of a chapter. Both lists are built on an IO thread and handed to the
 * presenter on the main thread. loadData opens a live query on the chapters once and rebuilds the
 * filters on every change to it. loadMuscles first asks DataManager whether the sub-muscle index
 * is outdated and, if so, replaces it from the server. It then reads the muscles, sorted by name
 * without regard to case, and passes them to the presenter only while one is attached.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.entities.response.MuscleItemsEntity;
import air.com.musclemotion.interfaces.model.IMuscularAnatomyMA;
import air.com.musclemotion.interfaces.presenter.IMuscularAnatomyPA;
import air.com.musclemotion.network.api.MuscularApiManager;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.utils.FilterDataModelMuscular;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The muscular chapters (as filters, rebuilt whenever the stored chapters change) and the
 * muscles of a chapter, both from Realm.
 */
public class MuscularAnatomyModel extends DrawerModel<IMuscularAnatomyPA.MA> implements IMuscularAnatomyMA {
    private static final String MUSCULAR_TYPE = "muscular_type";

    private static final String SUBMUSCLES_KEY = "muscular/submuscles";

    @Inject
    public MuscularApiManager muscularApi;

    @Inject
    public DataManager dataManager;

    /**
     * Held so the results and their listener stay reachable.
     */
    private RealmResults<AssetCJ> chapters;

    public MuscularAnatomyModel(IMuscularAnatomyPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    public void loadData() {
        // The query and its listener are set up only on the first call, so repeated loadData calls
        // never stack listeners. Later calls only rebuild the filters.
        if (chapters == null) {
            Realm realm = AppHelpers.getRefreshedRealm();
            chapters = realm.where(AssetCJ.class).equalTo("assetType", MUSCULAR_TYPE).findAll();
            // Any change to the muscular chapter results, such as an insert, edit or delete,
            // rebuilds the whole filter list from scratch.
            chapters.addChangeListener((RealmChangeListener<RealmResults<AssetCJ>>) changed -> loadChapters());
        }
        loadChapters();
    }

    /**
     * A chapter is open to premium users and when it is not paid.
     */
    private void loadChapters() {
        getCompositeDisposable().add(Observable.<List<FilterDataModelMuscular>>create(emitter -> {
            Realm realm = AppHelpers.getRefreshedRealm();
            // Realm results are tied to the thread that made them, so this IO-thread task queries
            // afresh instead of reading the held results. copyFromRealm detaches the assets so
            // they can be read without this Realm instance.
            List<AssetCJ> assets = realm.copyFromRealm(realm.where(AssetCJ.class).equalTo("assetType", MUSCULAR_TYPE).findAll());
            List<FilterDataModelMuscular> filters = new ArrayList<>();
            boolean premium = App.getApp().isPremium();
            for (AssetCJ asset : assets) {
                // Example: a paid chapter is unlocked only for a premium user (true || false). A
                // free chapter is unlocked for everyone (false || true).
                filters.add(new FilterDataModelMuscular(asset.getId(), asset.getTitle(), premium || !asset.isPaid()));
            }
            emitter.onNext(filters);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filters -> {
                    // The presenter may be detached by the time the IO work finishes, and then the
                    // filters are dropped.
                    if (getPresenter() != null) {
                        getPresenter().filtersCreated(filters);
                    }
                }, new ResultConsumer(8)));
    }

    /**
     * The sub-muscle index is brought up to date first. An empty chapter id lists every muscle.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void loadMuscles(String chapterId) {
        // TextUtils.isEmpty is true for both null and "", so either one selects the subscriber
        // built without a chapter list. Any other id is wrapped as a one-item list.
        ObservableOnSubscribe<List<MuscleItemCJ>> muscles = TextUtils.isEmpty(chapterId)
                ? new ModelTransactionSubscriber(5)
                : new ListSubscriber(Collections.singletonList(chapterId), 5);
        // The chain runs a staleness check, then either a server refresh that rewrites the index
        // or TRUE straight away. onErrorReturnItem turns a failed check or fetch into FALSE, so
        // the muscles are still read from what is stored. The Boolean itself is then ignored, and
        // the muscle read runs in every case.
        getCompositeDisposable().add(dataManager.isNeedUpdateFromServer(SUBMUSCLES_KEY)
                .flatMap(isNeed -> isNeed ? muscularApi.getSubMuscles().map(this::replaceSubMuscles) : Observable.just(Boolean.TRUE))
                .onErrorReturnItem(Boolean.FALSE)
                .flatMap(updated -> Observable.create(muscles))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelResultConsumer(this, 5), new ResultConsumer(8)));
    }

    /**
     * A failed refresh keeps the stored index.
     */
    private Boolean replaceSubMuscles(MuscleItemsEntity entity) {
        // This runs on the IO thread inside the flatMap. The delete and the insert share one
        // transaction, so the old index is never left half removed.
        Realm realm = RealmHelper.get().getRealm();
        realm.executeTransaction(transaction -> {
            transaction.delete(MuscleItemCJ.class);
            transaction.insertOrUpdate(entity.getMuscleItems());
        });
        RealmHelper.get().closeRealm(realm);
        // The sync time is saved only after the transaction commits. If the transaction throws,
        // the old timestamp stays and the next call tries again.
        dataManager.saveLastSync(SUBMUSCLES_KEY, entity.getCurrentTimestamp());
        return Boolean.TRUE;
    }

    /**
     * Emits every stored muscle, detached and sorted by name, then completes.
     */
    public static void emitMuscles(ObservableEmitter<List<MuscleItemCJ>> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        emitter.onNext(sortByName(realm.copyFromRealm(realm.where(MuscleItemCJ.class).findAll())));
        emitter.onComplete();
    }

    /**
     * The muscles of the given chapters, by name.
     */
    public static void loadChapterMuscles(List<String> chapterIds, ObservableEmitter<List<MuscleItemCJ>> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        List<MuscleItemCJ> muscles = new ArrayList<>();
        // Runs one query per chapter and appends the results in the order given. A chapter id
        // listed twice adds its muscles twice, and an empty list emits an empty list.
        for (String chapterId : chapterIds) {
            muscles.addAll(realm.copyFromRealm(realm.where(MuscleItemCJ.class).equalTo("assetId", chapterId).findAll()));
        }
        emitter.onNext(sortByName(muscles));
        emitter.onComplete();
    }

    private static List<MuscleItemCJ> sortByName(List<MuscleItemCJ> muscles) {
        // String.valueOf turns a null name into the text "null", so the comparator never throws.
        // Example: "biceps" sorts before "Deltoid" because case is ignored.
        Collections.sort(muscles, (first, second) -> String.valueOf(first.getName()).compareToIgnoreCase(String.valueOf(second.getName())));
        return muscles;
    }

    public static void handleMuscles(MuscularAnatomyModel model, List<MuscleItemCJ> muscles) {
        if (model.getPresenter() != null) {
            model.getPresenter().musclesLoaded(muscles);
        }
    }

    public static void onLoadError(Throwable throwable) {
        Logger.e("MuscularAnatomyModel", "load", throwable);
    }
}
