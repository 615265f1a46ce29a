/*
 * Loads one theory chapter for the screen. The Realm lookup and any refetch run on an IO thread,
 * and the result reaches the presenter on the main thread. loadCategory stores the section and
 * starts an Observable over a ModelDataDispatcher. loadCategoryById does the blocking work with
 * the emitter it is given, and onCategoryLoaded forwards a chapter. The static helpers read the
 * section from the model, so loadCategory has to set it before the stream starts.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.Category;
import air.com.musclemotion.entities.response.CategoriesEntity;
import air.com.musclemotion.interfaces.presenter.ITheorySubChapterPA;
import air.com.musclemotion.network.api.TheoryApiManager;
import air.com.musclemotion.realm.RealmHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads one theory chapter (with its sub-chapters) of a section from Realm, fetching the section's
 * chapters first when the chapter was never cached or the section's sync stamp is stale.
 */
public class TheorySubChapterModel extends PullToRefreshModel<ITheorySubChapterPA.MA> {

    @Inject
    public TheoryApiManager theoryApiManager;

    /**
     * Read by the static helpers as the Realm filter and the sync-stamp key; it holds whichever
     * section was loaded last.
     */
    private String section;

    public TheorySubChapterModel(ITheorySubChapterPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @SuppressWarnings("unchecked")
    public void loadCategory(String id, String section) {
        this.section = section;
        // The same consumer class serves as the success handler (0) and the error handler (1), and
        // the subscription is kept in the model's composite disposable.
        getCompositeDisposable().add(Observable.create(new ModelDataDispatcher(16, this, id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TheorySubChapterCategoryConsumer(this, 0), new TheorySubChapterCategoryConsumer(this, 1)));
    }

    @SuppressWarnings("unchecked")
    public static void loadCategoryById(TheorySubChapterModel model, String id, ObservableEmitter emitter) {
        String key = TheoryScreenModel.getSectionKey(model.section);
        Category category = queryCategory(model.section, id);
        // Blocks on the network, so it must run off the main thread. With the chapter cached and
        // the section fresh there is no fetch; with nothing cached and a failed fetch the error is
        // emitted.
        if (category == null || TheoryScreenModel.isSectionStale(model.getDataManager(), model.section)) {
            try {
                CategoriesEntity entity = model.theoryApiManager.getAllCategories(model.section).blockingFirst();
                Observable.create(new ModelDataDispatcher(17, model, entity.getCategories())).blockingSubscribe();
                // The stamp is saved only after the fetched list has been handled. The chapter is
                // then read again, so the copy just stored is the one emitted.
                model.getDataManager().saveLastSync(key, entity.getCurrentTimestamp());
                category = queryCategory(model.section, id);
            } catch (RuntimeException e) {
                // Offline with the chapter cached: the cached one is shown.
                if (category == null) {
                    // blockingFirst wraps checked exceptions in a RuntimeException, so the cause
                    // is passed on when there is one.
                    emitter.onError(e.getCause() != null ? e.getCause() : e);
                    return;
                }
            }
        }
        // Reached when the fetch worked but the section's list has no chapter with this id.
        if (category == null) {
            emitter.onError(new IllegalStateException("No theory chapter " + id + " in " + model.section));
            return;
        }
        emitter.onNext(category);
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void saveCategories(TheorySubChapterModel model, List list, ObservableEmitter emitter) {
        TheoryScreenModel.storeCategories((List<Category>) list, model.section);
        emitter.onNext(list);
        emitter.onComplete();
    }

    public static void onCategoryLoaded(TheorySubChapterModel model, Category category) {
        // The presenter may be detached by the time the result arrives on the main thread, and
        // then the chapter is dropped.
        if (model.getPresenter() != null) {
            model.getPresenter().categoryLoaded(category);
        }
    }

    private static Category queryCategory(String section, String id) {
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            Category category = realm.where(Category.class)
                    .equalTo("section", section)
                    .equalTo("id", id)
                    .findFirst();
            // copyFromRealm gives an unmanaged copy, which stays readable after the Realm is
            // closed below and can be handed to the main thread.
            return category == null ? null : realm.copyFromRealm(category);
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }
}
