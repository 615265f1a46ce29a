/*
 * Loads one sub-muscle for the overview screen and keeps it fresh. A load first takes the
 * presenter's cached copy or the row in Realm. It then asks DataManager whether that copy is
 * outdated for its own sync time and language. The server is asked when the copy is outdated, when
 * a deeplink sender id is given, or when the local step fails. A server answer is stored with its
 * sync time and language, and the shared sub-muscle index is refreshed when due before the
 * sub-muscle goes on. Every load clears the earlier subscriptions first.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.entities.response.MuscleItemsEntity;
import air.com.musclemotion.entities.response.SubMuscleEntity;
import air.com.musclemotion.interfaces.model.IMuscularOverviewMA;
import air.com.musclemotion.interfaces.presenter.IMuscularOverviewPA;
import air.com.musclemotion.network.api.MuscularApiManager;
import air.com.musclemotion.realm.RealmHelper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Serves one sub-muscle: the presenter's copy or Realm first, the server when the stored copy is
 * outdated, missing or a deeplink asks for it; the sub-muscle index is brought up to date with it.
 */
public class MuscularOverviewModel extends PullToRefreshModel<IMuscularOverviewPA.MA> implements IMuscularOverviewMA {
    private static final String SUBMUSCLES_KEY = "muscular/submuscles";

    @Inject
    public MuscularApiManager muscularApi;

    public MuscularOverviewModel(IMuscularOverviewPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    public void loadData(Context context, String subMuscleId, @Nullable String senderDeeplinkId) {
        load(context, subMuscleId, senderDeeplinkId, 0);
    }

    /**
     * Loads again after a pull-to-refresh; the answer goes to onSubMuscleUpdated.
     */
    public void reloadData(Context context, String subMuscleId) {
        load(context, subMuscleId, null, 2);
    }

    private void load(Context context, String subMuscleId, @Nullable String senderDeeplinkId, int resultKind) {
        // Clearing first disposes any load still running, so a slow earlier answer cannot reach
        // the presenter after a newer request.
        getCompositeDisposable().clear();
        Callable<ObservableSource<SubMuscleCJ>> overview = new ModelCallable(this, subMuscleId, context, senderDeeplinkId, 2);
        Consumer<SubMuscleCJ> onLoaded = new MuscularOverviewConsumer(this, resultKind);
        Consumer<Throwable> onError = new ModelErrorConsumer(this, subMuscleId, context, senderDeeplinkId, 2);
        // defer builds the chain only when it is subscribed. The cache, Realm and staleness checks
        // therefore run on the IO thread and see the state at that moment.
        getCompositeDisposable().add(Observable.defer(overview)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onLoaded, onError));
    }

    /**
     * Any failure before the server is asked (no stored copy, say) leads to one server fetch.
     */
    @SuppressWarnings("unchecked")
    public static ObservableSource<SubMuscleCJ> loadOverview(MuscularOverviewModel model, String id, Context context,
                                                             @Nullable String senderDeeplinkId) {
        // Quotes are stripped and surrounding spaces trimmed, so " 'abc' " becomes "abc". A null
        // id becomes an empty string, so later string work never meets null.
        final String subMuscleId = id == null ? "" : id.replaceAll("'", "").trim();
        ObservableOnSubscribe<SubMuscleCJ> stored = new ModelDataDispatcher(11, model, subMuscleId);
        // The stored copy is kept only when it is fresh and no deeplink id is given. Example: a
        // fresh row opened from a deeplink is still fetched from the server with that sender id.
        return Observable.create(stored)
                .flatMap(subMuscle -> model.isNeedUpdateFromServer(subMuscle)
                        .flatMap(isNeed -> isNeed || !TextUtils.isEmpty(senderDeeplinkId)
                                ? model.getSubMuscleFromServer(subMuscleId, senderDeeplinkId)
                                : Observable.just(subMuscle)))
                .onErrorResumeNext(throwable -> {
                    // This also catches a failed staleness check or a failed server fetch inside
                    // the flatMap, and in that case the server is asked once more. An error from
                    // this fetch ends the stream.
                    return model.getSubMuscleFromServer(subMuscleId, senderDeeplinkId);
                });
    }

    public static void onLoadOverviewFailed(MuscularOverviewModel model, String id, Context context,
                                            @Nullable String senderDeeplinkId, Throwable throwable) {
        // The retry goes through loadData with the same id and deeplink id.
        model.handleErrorWithRetry(throwable, () -> {
            model.loadData(context, id, senderDeeplinkId);
            return null;
        });
    }

    public static void onSubMuscleLoaded(MuscularOverviewModel model, SubMuscleCJ subMuscle) {
        if (model.getPresenter() != null) {
            model.getPresenter().onSubMuscleLoaded(subMuscle);
        }
    }

    public static void onSubMuscleUpdated(MuscularOverviewModel model, SubMuscleCJ subMuscle) {
        if (model.getPresenter() != null) {
            model.getPresenter().onSubMuscleLoaded(subMuscle);
        }
    }

    /**
     * The presenter's copy of the same sub-muscle comes first, then an unmanaged copy from Realm.
     */
    public static void loadMuscleById(MuscularOverviewModel model, String id, ObservableEmitter<SubMuscleCJ> emitter) {
        SubMuscleCJ cached = model.getPresenter() != null ? model.getPresenter().getCachedSubMuscle() : null;
        // The cached copy is used only for the same id; a cache holding another sub-muscle falls
        // through to Realm. The id must be non-null here because it is the receiver of equals.
        if (cached != null && id.equals(cached.getId())) {
            emitter.onNext(cached);
            emitter.onComplete();
            return;
        }
        Realm realm = AppHelpers.getRefreshedRealm();
        SubMuscleCJ stored = realm.where(SubMuscleCJ.class).equalTo("id", id).findFirst();
        if (stored != null) {
            // The detached copy can leave this thread and be used after the Realm instance is
            // gone.
            emitter.onNext(realm.copyFromRealm(stored));
            emitter.onComplete();
        } else {
            // A missing row ends the stream with an error instead of completing without a value.
            emitter.onError(new Throwable("MuscularOverviewModel SubMuscleCJ with id = " + id + " not present in database"));
        }
    }

    /**
     * The sync time and language are kept with the row for the next staleness check.
     */
    public static void saveSubMuscle(MuscularOverviewModel model, SubMuscleEntity entity, ObservableEmitter<SubMuscleCJ> emitter) {
        SubMuscleCJ subMuscle = entity.getSubMuscle();
        subMuscle.setLastSync(entity.getCurrentTimestamp());
        // Both fields are set before insertOrUpdate, so they are written in the same transaction
        // as the row.
        subMuscle.setLanguage(model.getDataManager().getLanguage());
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        realm.insertOrUpdate(subMuscle);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
        // The emitted object is the one built from the response. insertOrUpdate does not make it
        // managed, so it stays usable after closeRealm.
        emitter.onNext(subMuscle);
        emitter.onComplete();
    }

    private Observable<Boolean> isNeedUpdateFromServer(SubMuscleCJ subMuscle) {
        // Staleness is judged per row, from the row's own sync time and language. The index uses a
        // check by key alone.
        return getDataManager().isNeedUpdateFromServer(SUBMUSCLES_KEY, subMuscle.getLastSync(), subMuscle.getLanguage());
    }

    /**
     * The saved sub-muscle is emitted once the sub-muscle index is up to date, so the muscle names
     * its pages show are current.
     */
    @SuppressWarnings("unchecked")
    private Observable<SubMuscleCJ> getSubMuscleFromServer(String id, @Nullable String senderDeeplinkId) {
        return muscularApi.getSubMuscle(id, senderDeeplinkId)
                .flatMap(entity -> {
                    ObservableOnSubscribe<SubMuscleCJ> saved = new ModelDataDispatcher(12, this, entity);
                    return Observable.create(saved);
                })
                .flatMap(subMuscle -> updateSubMuscles().flatMap(done -> {
                    ObservableOnSubscribe<SubMuscleCJ> updated = new ModelMultiSubscriber(subMuscle, 2);
                    return Observable.create(updated);
                }));
    }

    private Observable<Completable> updateSubMuscles() {
        // The Completable is only a marker value carried inside the Observable. The real work is
        // done in replaceSubMuscles before the marker is returned.
        return getDataManager().isNeedUpdateFromServer(SUBMUSCLES_KEY)
                .flatMap(isNeed -> isNeed ? muscularApi.getSubMuscles().map(this::replaceSubMuscles)
                        : Observable.just(Completable.complete()));
    }

    private Completable replaceSubMuscles(MuscleItemsEntity entity) {
        Realm realm = RealmHelper.get().getRealm();
        // The delete and the insert happen in one transaction, and the sync time is saved only
        // after it commits.
        realm.executeTransaction(transaction -> {
            transaction.delete(MuscleItemCJ.class);
            transaction.insertOrUpdate(entity.getMuscleItems());
        });
        RealmHelper.get().closeRealm(realm);
        getDataManager().saveLastSync(SUBMUSCLES_KEY, entity.getCurrentTimestamp());
        return Completable.complete();
    }
}
