/*
 * Supplies the skeletal screen with filter entries for the stored assets of type "skeletal_type",
 * and looks up bones and joints by name. loadData first registers a Realm change listener on a
 * live query of those assets, then runs loadDataSkeletal. That method reads detached copies on an
 * io thread and turns each into a FilterDataModel with a flag built from premium status, body part
 * and paid state. It then hands the list to the presenter on the main thread. Every later change
 * to the matching assets reruns loadDataSkeletal, so the presenter receives a fresh list each
 * time.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.interfaces.model.ISkeletalScreenMA;
import air.com.musclemotion.interfaces.presenter.ISkeletalScreenPA;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.utils.FilterDataModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SkeletalScreenModel extends DrawerModel<ISkeletalScreenPA.MA> implements ISkeletalScreenMA {
    /**
     * Live query results held by the model; Realm only notifies their listener while this object
     * is referenced, and each loadData call replaces it.
     */
    private RealmResults<AssetCJ> assetCJRealmResults;

    public SkeletalScreenModel(ISkeletalScreenPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    /**
     * Matches the first BonesJointsCJ whose name contains the given text, ignoring case, so "knee"
     * also matches any longer name containing it. The Realm is closed in finally even if the query
     * throws.
     */
    @Override
    public BonesJointsCJ getSubJoint(String name) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            BonesJointsCJ subJoint = realm
                    .where(BonesJointsCJ.class)
                    .contains("name", name, Case.INSENSITIVE)
                    .findFirst();
            // An unmanaged copy stays readable after the Realm is closed.
            return subJoint != null ? realm.copyFromRealm(subJoint) : null;
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    @Override
    public void loadData() {
        // The listener is attached before the first read, so the first list comes from
        // loadDataSkeletal and later lists come from change notifications.
        detectChangesInDBForSkeletal();
        loadDataSkeletal();
    }

    public void loadDataSkeletal() {
        getCompositeDisposable().add(getAssetsFromDB()
                .flatMap(new Function<List<AssetCJ>, ObservableSource<List<FilterDataModel>>>() {
                    @Override
                    public ObservableSource<List<FilterDataModel>> apply(List<AssetCJ> assets) throws Exception {
                        return createFiltersModels(assets);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyFilterModels,
                        SkeletalScreenModel::logLoadDataSkeletalError));
    }

    private Observable<List<AssetCJ>> getAssetsFromDB() {
        return Observable.create(emitter -> queryAssetsFromDb(emitter));
    }

    /**
     * Copies every row of type "skeletal_type" before closing the Realm; an empty table gives an
     * empty list.
     */
    static void queryAssetsFromDb(ObservableEmitter<List<AssetCJ>> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        RealmResults<AssetCJ> assets = realm
                .where(AssetCJ.class)
                .equalTo("assetType", "skeletal_type")
                .findAll();
        List<AssetCJ> results = realm.copyFromRealm(assets);
        RealmHelper.get().closeRealm(realm);
        emitter.onNext(results);
    }

    private Observable<List<FilterDataModel>> createFiltersModels(List<AssetCJ> assets) {
        return Observable.create(emitter -> buildFilterModels(assets, emitter));
    }

    /**
     * The third constructor argument is true when the user is premium, the body part is
     * "headNeckBones", or the asset is not paid. For example, a paid asset of any other body part
     * gives false for a non-premium user.
     */
    private static void buildFilterModels(List<AssetCJ> assets, ObservableEmitter<List<FilterDataModel>> emitter) {
        List<FilterDataModel> viewModels = new ArrayList<>();
        for (AssetCJ assetCJ : assets) {
            FilterDataModel model = new FilterDataModel(
                    assetCJ.getId(),
                    assetCJ.getTitle(),
                    App.getApp().isPremium() ||
                            assetCJ.getBodyPart().equals("headNeckBones") ||
                            !assetCJ.isPaid()
            );
            viewModels.add(model);
        }
        emitter.onNext(viewModels);
        emitter.onComplete();
    }

    void applyFilterModels(List<FilterDataModel> filterDataModels) {
        // Without a presenter the built list is dropped.
        if (getPresenter() != null) {
            getPresenter().filtersCreated(filterDataModels);
        }
    }

    private void detectChangesInDBForSkeletal() {
        // The refresh moves this Realm to its newest version before the live query is built. The
        // Realm stays open here because live results need an open Realm.
        Realm realm = RealmHelper.get().getRealm();
        realm.refresh();
        assetCJRealmResults = realm.where(AssetCJ.class)
                .equalTo("assetType", "skeletal_type")
                .findAll();
        assetCJRealmResults.addChangeListener(new RealmChangeListener<RealmResults<AssetCJ>>() {
            @Override
            public void onChange(RealmResults<AssetCJ> element) {
                Logger.e("SkeletalScreenModel", "detectChangesInDBForSkeletal(): plans size: " + element.size());
                loadDataSkeletal();
            }
        });
        assetCJRealmResults.asChangesetObservable();
    }

    /**
     * The skeletal chapters with the given ids, as unmanaged copies.
     */
    static void loadAssets(List<String> ids, ObservableEmitter<List<AssetCJ>> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        List<AssetCJ> assets = new ArrayList<>();
        // Ids without a stored row are skipped, so the list can be shorter than ids and keeps
        // their order.
        for (String id : ids) {
            AssetCJ asset = realm.where(AssetCJ.class).equalTo("id", id).findFirst();
            if (asset != null) {
                assets.add(realm.copyFromRealm(asset));
            }
        }
        RealmHelper.get().closeRealm(realm);
        emitter.onNext(assets);
        emitter.onComplete();
    }

    /**
     * Errors from loadDataSkeletal are only logged, and the presenter is not told.
     */
    static void logLoadDataSkeletalError(Throwable throwable) {
        Logger.e("SkeletalScreenModel", "loadDataSkeletal() error: ", throwable);
    }

}
