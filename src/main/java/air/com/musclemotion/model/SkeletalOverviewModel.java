/*
 * Loads one sub joint for a presenter, trying the presenter's cache first, then Realm, then the
 * server. loadData normalizes the id and reads the cached or stored sub joint. It then asks
 * updatesManager whether that copy's lastSync and language are outdated, and switches to the
 * server when they are, when a deeplink id is present, or when the local read fails. A server load
 * stores the sub joint with the server timestamp and the current language. It then refreshes the
 * sub muscles table if that table is outdated too, and only after that emits the sub joint.
 * Results arrive on the main thread, and errors go to retry handling, which reruns loadData with
 * the original arguments. The id and senderDeeplinkId fields hold the values of the latest
 * loadData call and are read when the streams run.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.entities.SubJointCJ;
import air.com.musclemotion.entities.response.MuscleItemsEntity;
import air.com.musclemotion.entities.response.SubJointsResponse;
import air.com.musclemotion.interfaces.model.ISkeletalOverviewMA;
import air.com.musclemotion.interfaces.presenter.ISkeletalOverviewPA;
import air.com.musclemotion.network.api.MuscularApiManager;
import air.com.musclemotion.network.api.SkeletalApiManager;
import air.com.musclemotion.realm.RealmHelper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SkeletalOverviewModel extends PullToRefreshModel<ISkeletalOverviewPA.MA> implements ISkeletalOverviewMA {
    @Inject
    public SkeletalApiManager skeletalApi;

    @Inject
    public MuscularApiManager muscularApi;

    @Inject
    public DataManager updatesManager;

    /**
     * The normalized sub joint id from the latest loadData; querySubJointFromDb and
     * getSubJointFromServer read it when they run, not when they are built.
     */
    private String id;
    @Nullable
    private String senderDeeplinkId;

    public SkeletalOverviewModel(ISkeletalOverviewPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    /**
     * The one-element array carries the server timestamp from the flatMap step to the later map
     * step, because an anonymous class can only capture an effectively final local.
     */
    private Observable<Completable> getMusclesFromServer() {
        final long[] timestamp = {0};
        return muscularApi
                .getSubMuscles()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<MuscleItemsEntity, ObservableSource<List<MuscleItemCJ>>>() {
                    @Override
                    public ObservableSource<List<MuscleItemCJ>> apply(MuscleItemsEntity muscleItemsEntity) throws Exception {
                        // Runs on the helper's Realm before saveToDB inserts the new items; its
                        // argument is passed through unchanged.
                        RealmHelper.get().getRealm().executeTransaction(new ModelTransactionSubscriber(2));
                        timestamp[0] = muscleItemsEntity.getCurrentTimestamp();
                        return saveToDB(muscleItemsEntity.getMuscleItems());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<List<MuscleItemCJ>, Completable>() {
                    @Override
                    public Completable apply(List<MuscleItemCJ> muscleItemCJS) throws Exception {
                        // The sync time is saved only after the insert has emitted, so a failed
                        // save keeps the old time and the next check asks the server again.
                        updatesManager.saveLastSync("muscular/submuscles", timestamp[0]);
                        return Completable.complete();
                    }
                });
    }

    private Observable<List<MuscleItemCJ>> saveToDB(List<MuscleItemCJ> subMuscles) {
        return Observable.create(emitter -> saveMusclesInDb(subMuscles, emitter));
    }

    /**
     * insertOrUpdate overwrites rows that share a primary key. The list is emitted as given,
     * without being re-read from the database.
     */
    private static void saveMusclesInDb(List<MuscleItemCJ> muscleItemCJs, ObservableEmitter<List<MuscleItemCJ>> emitter) {
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        realm.insertOrUpdate(muscleItemCJs);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);

        emitter.onNext(muscleItemCJs);
        emitter.onComplete();
    }

    /**
     * Emits one completed Completable in both branches, so callers can chain on that emission
     * whether or not a server refresh happened.
     */
    private Observable<Completable> updateSubMuscles() {
        return updatesManager.isNeedUpdateFromServer("muscular/submuscles")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, Observable<Completable>>() {
                    @Override
                    public Observable<Completable> apply(Boolean isNeed) throws Exception {
                        return isNeed ? getMusclesFromServer() : Observable.just(Completable.complete());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Sends the current id and the possibly null deeplink id, stores the response, and emits the
     * stored sub joint once updateSubMuscles has emitted.
     */
    private Observable<SubJointCJ> getSubJointFromServer() {
        return skeletalApi.getSubJoint(id, senderDeeplinkId)
                .flatMap(new Function<SubJointsResponse, ObservableSource<SubJointCJ>>() {
                    @Override
                    public ObservableSource<SubJointCJ> apply(SubJointsResponse entity) throws Exception {
                        return saveToDB(entity);
                    }
                })
                .flatMap(new Function<SubJointCJ, ObservableSource<SubJointCJ>>() {
                    @Override
                    public ObservableSource<SubJointCJ> apply(SubJointCJ subJointCJ) throws Exception {
                        // the saved sub joint is emitted once the sub muscles are up to date
                        return updateSubMuscles().flatMap(new Function<Completable, ObservableSource<SubJointCJ>>() {
                            @Override
                            public ObservableSource<SubJointCJ> apply(Completable completable) throws Exception {
                                return Observable.just(subJointCJ);
                            }
                        });
                    }
                });
    }

    private Observable<SubJointCJ> saveToDB(SubJointsResponse entity) {
        return Observable.create(emitter -> saveSubJointInDb(entity, emitter));
    }

    /**
     * lastSync and the current language are stored with the sub joint; isNeedUpdateFromServer
     * passes both to updatesManager on the next load.
     */
    void saveSubJointInDb(SubJointsResponse subJointsResponse,
                                  ObservableEmitter<SubJointCJ> emitter) {
        // lastSync and language are set on the response's object before the insert, so the stored
        // row carries them; the emitted object is that same instance.
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        final SubJointCJ subJoint = subJointsResponse.getSubJoint();
        subJoint.setLastSync(subJointsResponse.getCurrentTimestamp());
        subJoint.setLanguage(updatesManager.getLanguage());
        realm.insertOrUpdate(subJoint);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);

        emitter.onNext(subJoint);
        emitter.onComplete();
    }

    /**
     * The stored sub joints with the given ids, as unmanaged copies.
     */
    static void loadSubJoints(List<String> ids, ObservableEmitter<List<SubJointCJ>> emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        List<SubJointCJ> subJoints = new ArrayList<>();
        // Ids without a stored row are skipped, so the list can be shorter than ids. It keeps
        // their order, and a duplicate id yields a duplicate copy.
        for (String id : ids) {
            SubJointCJ subJoint = realm.where(SubJointCJ.class).equalTo("id", id).findFirst();
            if (subJoint != null) {
                subJoints.add(realm.copyFromRealm(subJoint));
            }
        }
        RealmHelper.get().closeRealm(realm);
        emitter.onNext(subJoints);
        emitter.onComplete();
    }

    private Observable<SubJointCJ> getSubJointFromDB() {
        return Observable.create(emitter -> querySubJointFromDb(emitter));
    }

    /**
     * A sub joint cached by the presenter skips the Realm read but is still checked for staleness
     * in loadData. A missing row becomes an error, which loadData turns into a server load.
     */
    void querySubJointFromDb(ObservableEmitter<SubJointCJ> emitter) {
        SubJointCJ subJoint = null;
        if (getPresenter() != null) {
            subJoint = getPresenter().getCachedSubJoint();
        }

        if (subJoint != null) {
            emitter.onNext(subJoint);
            emitter.onComplete();
        } else {
            Realm realm = AppHelpers.getRefreshedRealm();
            SubJointCJ subJointCJ = realm.where(SubJointCJ.class).equalTo("id", id)
                    .findFirst();

            SubJointCJ copy = subJointCJ != null ? realm.copyFromRealm(subJointCJ) : null;
            RealmHelper.get().closeRealm(realm);
            if (copy != null) {
                emitter.onNext(copy);
            } else {
                emitter.onError(new Throwable("SkeletalOverviewModel" + " SubJointCJ with id = " + id + " not present in database"));
            }

            emitter.onComplete();
        }
    }

    /**
     * A null sub joint counts as outdated; otherwise its stored lastSync and language go to
     * updatesManager under the "skeletal/subjoints" key.
     */
    private Observable<Boolean> isNeedUpdateFromServer(SubJointCJ subJoint) {
        if (subJoint == null) {
            return Observable.just(Boolean.TRUE);
        }

        return updatesManager.isNeedUpdateFromServer("skeletal/subjoints",
                subJoint.getLastSync(),
                subJoint.getLanguage());
    }

    /**
     * A null result is dropped without calling the presenter.
     */
    void handleResult(SubJointCJ subjointCJ) {
        if (subjointCJ != null) {
            getPresenter().onSubJointLoaded(subjointCJ);
        }
    }


    /**
     * The retry passes the raw subJoinId, which loadData normalizes again.
     */
    void handleLoadDataError(Context context,
                                     String subJoinId,
                                     String deeplinkId, Throwable throwable) {
        handleErrorWithRetry(throwable, () -> loadDataInternal(context, subJoinId, deeplinkId));
    }

    Object loadDataInternal(Context context,
                                    String subJoinId,
                                    String deeplinkId) {
        loadData(context, subJoinId, deeplinkId);
        return null;
    }

    @Override
    public void loadData(Context context, String subJoinId, @Nullable String deeplinkId) {
        // Quotes are removed and then whitespace is trimmed; for example, " 'abc' " becomes "abc".
        id = subJoinId.replaceAll("'", "").trim();
        senderDeeplinkId = deeplinkId;

        getCompositeDisposable().add(getSubJointFromDB()
                .flatMap(new Function<SubJointCJ, ObservableSource<SubJointCJ>>() {
                    // isNeedUpdateFromServer is the local method here, so a cached or stored copy
                    // is checked against its own lastSync and language.
                    @Override
                    public ObservableSource<SubJointCJ> apply(SubJointCJ subJointCJ) throws Exception {
                        return isNeedUpdateFromServer(subJointCJ)
                                .flatMap(new Function<Boolean, ObservableSource<SubJointCJ>>() {
                                    @Override
                                    public ObservableSource<SubJointCJ> apply(Boolean isNeed) throws Exception {
                                        // the stored copy is used unless it is outdated or a deeplink asks for the server
                                        return isNeed || !TextUtils.isEmpty(deeplinkId) ? getSubJointFromServer()
                                                : Observable.just(subJointCJ);
                                    }
                                });
                            }
                        }).onErrorResumeNext(new Function<Throwable, ObservableSource<SubJointCJ>>() {
                    // Any earlier error triggers one more server load. That covers a missing row,
                    // a failed staleness check, or a failed server load inside the flatMap, so a
                    // failing server can be called twice before handleLoadDataError sees the
                    // error.
                    @Override
                    public ObservableSource<SubJointCJ> apply(Throwable throwable) throws Exception {
                        return getSubJointFromServer();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult,
                        throwable -> handleLoadDataError(context, subJoinId, deeplinkId, throwable)));
    }
}
