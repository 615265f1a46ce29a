/*
 * Loads the item list of a theory sub-chapter, or of a whole chapter, for the screen. loadData
 * picks the path by type. A chapter is read from Realm, and onCategoryLoaded then loads each of
 * its sub-chapters in order and merges their items; any other type goes through a
 * TheorySubSubChapterCallable. Per list, the static loadData chooses between the Realm copy and
 * the server, and saveSubCategoryDetail stores a list together with the sync stamp and language it
 * came with. The section and type fields set by loadData are reused by the retry in
 * onDataLoadFailed.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.Category;
import air.com.musclemotion.entities.SubCategory;
import air.com.musclemotion.entities.SubCategoryDetail;
import air.com.musclemotion.entities.SubItem;
import air.com.musclemotion.entities.response.SubCategoryDetailResponce;
import air.com.musclemotion.interfaces.presenter.ITheorySubSubChapterPA;
import air.com.musclemotion.network.api.TheoryApiManager;
import air.com.musclemotion.realm.RealmHelper;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the items of a theory sub-chapter: from the Realm cache while its sync stamp and language
 * are current, from the server otherwise (the cache stays the fallback when the server fails).
 * A whole chapter ("category") is shown as the items of all its sub-chapters.
 */
public class TheorySubSubChapterModel extends PullToRefreshModel<ITheorySubSubChapterPA.MA> {
    private static final String TAG = "TheorySubSubChapterModel";
    /**
     * Passed as the url argument of the load helpers, where it keys the staleness check in the
     * static loadData and appears in log text.
     */
    public static final String DETAILS_URL = "just_video_index/subcategories";
    /**
     * Compared with equals on the constant, so a null type takes the sub-chapter path.
     */
    public static final String TYPE_CATEGORY = "category";

    @Inject
    public TheoryApiManager theoryApiManager;

    private String section;
    private String type;

    public TheorySubSubChapterModel(ITheorySubSubChapterPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @SuppressWarnings("unchecked")
    public void loadData(String id, String type, String section) {
        this.section = section;
        // Both values are kept so that onDataLoadFailed can repeat exactly this load.
        this.type = type;
        if (TYPE_CATEGORY.equals(type)) {
            // On this path a missing chapter makes queryCategory throw, and fromCallable delivers
            // that as an error to the consumer built with 1.
            getCompositeDisposable().add(Observable.fromCallable(() -> queryCategory(section, id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TheorySubSubChapterCategoryConsumer(this, 0), new TheorySubSubChapterCategoryConsumer(this, 1)));
        } else {
            // defer builds the source at subscription time, so the callable runs on the IO thread
            // chosen below and not on the caller's thread.
            getCompositeDisposable().add(Observable.defer(new TheorySubSubChapterCallable(this, id, DETAILS_URL, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelLoadErrorConsumer(this, id, 1), new TheorySubSubChapterErrorConsumer(this, id, DETAILS_URL, 1)));
        }
    }

    /**
     * Keeps a like on the cached item, so the list shows it until the next load from the server.
     */
    public void saveLiked(String itemId, boolean liked) {
        // Runs on IO only, with no observeOn, since nothing goes back to the UI. An item that is
        // not in Realm is left alone and the call still returns liked.
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            Realm realm = RealmHelper.get().getRealm();
            try {
                SubItem item = realm.where(SubItem.class).equalTo("id", itemId).findFirst();
                if (item != null) {
                    // A managed Realm object can only be changed inside a write transaction.
                    realm.beginTransaction();
                    item.setLiked(liked);
                    realm.commitTransaction();
                }
            } finally {
                RealmHelper.get().closeRealm(realm);
            }
            return liked;
        }).subscribeOn(Schedulers.io()).subscribe(saved -> { }, this::handleError));
    }

    /**
     * The cached list while it is current, the server's otherwise.
     */
    public static Object loadData(TheorySubSubChapterModel model, String id, String url) {
        // Blocks on the update check, so it must run off the main thread. A cached list that
        // passes the check comes from Realm with no request. With a stale list and a failing
        // server, the cached list takes over after the error. With nothing cached, the server
        // error goes on downstream.
        SubCategoryDetail cached = queryDetail(id);
        if (cached != null && !model.getDataManager()
                .isNeedUpdateFromServer(url, cached.getLastSync(), cached.getLanguage()).blockingFirst()) {
            return Observable.create(new ModelQuerySubscriber(id, url, 1));
        }
        // doOnError sits before onErrorResumeNext, so the failure is seen even when the cache then
        // covers for it.
        return Observable.defer(new TheorySubSubChapterCallable(model, id, url, 0))
                .doOnError(new TheorySubSubChapterErrorConsumer(model, id, url, 0))
                .onErrorResumeNext(throwable -> cached != null
                        ? Observable.create(new ModelQuerySubscriber(id, url, 2))
                        : Observable.error((Throwable) throwable));
    }

    @SuppressWarnings("unchecked")
    public static Object loadDetails(TheorySubSubChapterModel model, String id, String url) {
        // Each server response is passed with the id to a ModelDataDispatcher, and what that
        // source emits becomes the result.
        return model.theoryApiManager.getSubCategoryDetail(id)
                .flatMap(response -> (ObservableSource<SubCategoryDetail>) Observable.create(new ModelDataDispatcher(5, response, id)));
    }

    /**
     * Stores the list with the stamp and language it was loaded under; the items take the list's
     * section.
     */
    public static void saveSubCategoryDetail(SubCategoryDetailResponce response, String id, ObservableEmitter emitter) {
        SubCategoryDetail detail = response.getSubCategoryDetail();
        // The stamp and language written here are the values the static loadData later passes to
        // isNeedUpdateFromServer; without a language preference, "en" is stored.
        detail.setLastSync(response.getCurrentTimestamp());
        detail.setLanguage(App.getApp().getPreferences().getString("sp_language", "en"));
        // Sets each item's section before the insert, so the items are stored with the section of
        // their list.
        for (SubItem item : detail.getItems()) {
            item.setSection(detail.getSection());
        }
        Realm realm = RealmHelper.get().getRealm();
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(detail);
            realm.commitTransaction();
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        emitter.onNext(detail);
        emitter.onComplete();
    }

    public static void emitSubSubChapterData(String id, String url, ObservableEmitter emitter) {
        emitCached(id, emitter);
    }

    /**
     * The offline fallback after the server failed.
     */
    public static void emitSubSubChapterDetails(String id, String url, ObservableEmitter emitter) {
        Logger.d(TAG, "Showing the cached " + url + "/" + id);
        emitCached(id, emitter);
    }

    /**
     * The id is not used here; with the presenter detached, the list is dropped.
     */
    public static void onSubCategoryLoaded(TheorySubSubChapterModel model, String id, SubCategoryDetail detail) {
        if (model.getPresenter() != null) {
            model.getPresenter().subCategoryLoaded(detail);
        }
    }

    /**
     * A chapter's list is its sub-chapters' lists one after another.
     */
    @SuppressWarnings("unchecked")
    public static void onCategoryLoaded(TheorySubSubChapterModel model, Category category) {
        // Example: for sub-chapters A then B, concat subscribes to B only after A completes, and
        // toList waits for both. The merged list holds A's items, then B's, under the chapter's
        // id, name and section. One failed load fails the whole merge. A chapter with no
        // sub-chapters yields an empty list. The merged list is not written to Realm here.
        List<Observable<SubCategoryDetail>> loads = new ArrayList<>();
        for (SubCategory subCategory : category.getSubcategories()) {
            loads.add(Observable.defer(new TheorySubSubChapterCallable(model, subCategory.getId(), DETAILS_URL, 1)));
        }
        model.getCompositeDisposable().add(Observable.concat(loads)
                .toList()
                .map(details -> {
                    // An unmanaged RealmList, built only to pass to the SubCategoryDetail
                    // constructor.
                    RealmList<SubItem> items = new RealmList<>();
                    for (SubCategoryDetail detail : details) {
                        items.addAll(detail.getItems());
                    }
                    return new SubCategoryDetail(category.getId(), category.getName(), category.getSection(), items);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> onSubCategoryLoaded(model, category.getId(), detail),
                        new TheorySubSubChapterErrorConsumer(model, category.getId(), DETAILS_URL, 1)));
    }

    public static void onDetailsLoadFailed(TheorySubSubChapterModel model, String id, String url, Throwable throwable) {
        // Only logs; the failure itself is handled by the rest of the stream.
        Logger.e(TAG, "Loading " + url + "/" + id + " from the server failed", throwable);
    }

    /**
     * A failed connection offers to try again.
     */
    public static void onDataLoadFailed(TheorySubSubChapterModel model, String id, String url, Throwable throwable) {
        model.handleError(throwable, () -> {
            // The retry reruns the instance loadData with the stored type and section, so the same
            // path is taken again.
            model.loadData(id, model.type, model.section);
            return null;
        });
    }

    private static void emitCached(String id, ObservableEmitter emitter) {
        // Errors when the cache has no list, so a fallback with nothing cached still reaches the
        // error handler.
        SubCategoryDetail detail = queryDetail(id);
        if (detail != null) {
            emitter.onNext(detail);
            emitter.onComplete();
        } else {
            emitter.onError(new IllegalStateException("No cached theory list " + id));
        }
    }

    @Nullable
    private static SubCategoryDetail queryDetail(String id) {
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            SubCategoryDetail detail = realm.where(SubCategoryDetail.class).equalTo("id", id).findFirst();
            // Returns null when there is no list, and otherwise an unmanaged copy that outlives
            // the Realm closed below.
            return detail == null ? null : realm.copyFromRealm(detail);
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    private static Category queryCategory(String section, String id) {
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            Category category = realm.where(Category.class).equalTo("section", section).equalTo("id", id).findFirst();
            // Throws rather than returning null, since Observable.fromCallable in loadData does
            // not accept a null result.
            if (category == null) {
                throw new IllegalStateException("No theory chapter " + id + " in " + section);
            }
            return realm.copyFromRealm(category);
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }
}
