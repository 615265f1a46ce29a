package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.Category;
import air.com.musclemotion.entities.response.CategoriesEntity;
import air.com.musclemotion.interfaces.model.ITheoryScreenMA;
import air.com.musclemotion.interfaces.presenter.ITheoryScreenPA;
import air.com.musclemotion.network.api.TheoryApiManager;
import air.com.musclemotion.realm.RealmHelper;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the chapters of one theory section. They come from the precache in Realm; when the
 * section was never cached or its sync stamp is stale they are fetched and stored first.
 */
public class TheoryScreenModel extends DrawerModel<ITheoryScreenPA.MA> implements ITheoryScreenMA {
    private static final String TAG = "TheoryScreenModel";

    @Inject
    public TheoryApiManager theoryApiManager;
    @Inject
    public DataManager dataManager;

    private String section;

    public TheoryScreenModel(ITheoryScreenPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    public void loadData(String section) {
        this.section = section;
        getCompositeDisposable().add(Observable.create(new ModelMultiSubscriber(this, 14))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelResultConsumer(this, 11), throwable -> handleError((Throwable) throwable)));
    }

    /**
     * The sync key of one section's chapters, as the precache stores it.
     */
    public static String getSectionKey(String section) {
        return AppHelpers.concatTwo("just_video_index/categories/", section);
    }

    /**
     * A section is stale when it was never cached, or cached before the server last changed the
     * chapters, or in another language (the precache asks the same).
     */
    static boolean isSectionStale(DataManager dataManager, String section) {
        return dataManager.getLocalSync(getSectionKey(section))
                .flatMap(local -> dataManager.isNeedUpdateFromServer("just_video_index/categories",
                        local.getLastSync(), local.getLanguage()))
                .blockingFirst();
    }

    @SuppressWarnings("unchecked")
    public static void emitTheoryList(TheoryScreenModel model, ObservableEmitter emitter) {
        String key = getSectionKey(model.section);
        List<Category> categories = queryCategories(model.section);
        if (categories.isEmpty() || isSectionStale(model.dataManager, model.section)) {
            try {
                CategoriesEntity entity = model.theoryApiManager.getAllCategories(model.section).blockingFirst();
                storeCategories(entity.getCategories(), model.section);
                model.dataManager.saveLastSync(key, entity.getCurrentTimestamp());
                categories = queryCategories(model.section);
            } catch (RuntimeException e) {
                // Offline with chapters cached: the cached ones are shown.
                if (categories.isEmpty()) {
                    emitter.onError(e.getCause() != null ? e.getCause() : e);
                    return;
                }
                Logger.e(TAG, "emitTheoryList", e);
            }
        }
        emitter.onNext(categories);
        emitter.onComplete();
    }

    public static void handleList(TheoryScreenModel model, List<Category> categories) {
        if (model.getPresenter() != null) {
            model.getPresenter().categoriesLoaded(categories);
        }
    }

    public static void onLoadError(Throwable throwable) {
        Logger.e(TAG, "onLoadError", throwable);
    }

    /**
     * Replaces the stored chapters of a section with the given ones (the precache does the same).
     */
    static void storeCategories(List<Category> categories, String section) {
        for (Category category : categories) {
            category.setSection(section);
            category.initPrimaryKey();
        }
        Realm realm = RealmHelper.get().getRealm();
        try {
            realm.beginTransaction();
            if (!TextUtils.isEmpty(section)) {
                realm.where(Category.class).equalTo("section", section).findAll().deleteAllFromRealm();
            }
            realm.insertOrUpdate(categories);
            realm.commitTransaction();
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    private static List<Category> queryCategories(String section) {
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            return realm.copyFromRealm(realm.where(Category.class).equalTo("section", section).findAll());
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }
}
