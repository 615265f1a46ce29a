/*
 * Keeps the local Realm cache of skeletal and muscular assets, bones, joints, body parts,
 * exercises, theory categories, news, books and workout plans in step with the server, and updates
 * the user's purchase status. Most sections follow one path: a check method asks DataManager
 * whether a sync key such as "skeletal/bones" is stale, its on…Check handler starts the matching
 * …FromServer request when it is, and a handle… method writes the response to Realm before
 * recording the server timestamp under that key. Requests run on background schedulers, and each
 * Realm write opens and closes its own Realm inside a transaction. The purchase flow writes
 * premium state to SharedPreferences, reports the sku to the server, stores the reply, and then
 * logs out, regrants paid content or finishes the payment on the main thread.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.GoogleBilling;
import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.di.AppComponent;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.entities.response.BodyParts;
import air.com.musclemotion.entities.response.BonesJointsEntity;
import air.com.musclemotion.entities.response.BonesSubJoints;
import air.com.musclemotion.entities.response.BookResponse;
import air.com.musclemotion.entities.response.CategoriesEntity;
import air.com.musclemotion.entities.response.Exercises;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.entities.response.MuscularAssetsEntity;
import air.com.musclemotion.entities.response.NewsItems;
import air.com.musclemotion.entities.response.SkeletalAssetsEntity;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.WorkoutEntity;
import air.com.musclemotion.network.api.AuthApiManager;
import air.com.musclemotion.network.api.BookApiManager;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.network.api.ExercisesApiManager;
import air.com.musclemotion.network.api.MuscularApiManager;
import air.com.musclemotion.network.api.NewPopularApiManager;
import air.com.musclemotion.network.api.SkeletalApiManager;
import air.com.musclemotion.network.api.TheoryApiManager;
import air.com.musclemotion.network.api.WorkoutApiManager;
import air.com.musclemotion.realm.RealmHelper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.annotations.NotNull;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import retrofit2.Response;

public class DataFromServerPrecacheBase {
    @Inject
    public AuthApiManager authApiManager;
    @Inject
    public DataManager dataManager;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public SkeletalApiManager skeletalApiManager;
    @Inject
    public ExercisesApiManager exercisesApiManager;
    @Inject
    public MuscularApiManager muscularApiManager;
    @Inject
    public NewPopularApiManager newPopularApiManager;
    @Inject
    public TheoryApiManager theoryApiManager;
    @Inject
    public BookApiManager bookApiManager;
    @Inject
    public ContentApiManager contentApiManager;
    @Inject
    public WorkoutApiManager workoutApiManager;

    /**
     * Kept only so injector can call inject on it.
     */
    private AppComponent appComponent;

    /**
     * Holds the subscriptions of the update checks and of the longer chains (cleanup, books,
     * plans, purchases); the direct …FromServer requests are subscribed without being added here.
     */
    private CompositeDisposable compositeSubscription;
    private String TAG = DataFromServerPrecacheBase.class.getSimpleName();

    public DataFromServerPrecacheBase(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The cast throws ClassCastException unless this object is a DataFromServerPrecache,
        // because the component's inject method takes that type.
        injector(((DataFromServerPrecache) this));
        compositeSubscription = new CompositeDisposable();
    }

    public void injector(DataFromServerPrecache dataFromServerPrecache) {
        appComponent.inject(dataFromServerPrecache);
    }

    public void startDataCaching() {
    }

    public void startDataCachingWithAuthToken(final boolean cleanPrevData) {
    }

    public void startDataCachingForPaidUser() {
    }

    public void cleanDataOfPreviousUser() {
        clearDBDataOfPreviousUser();
    }

    private void cleanDBDataOfPreviousUserFinished () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Clean Data Base ->  cleanDBDataOfPreviousUserFinished()");
    }

    /**
     * Runs clearDatabase on the io scheduler; onClearDbCleanupDone only logs when its signal
     * arrives, and a failed transaction goes to logPrecacheError.
     */
    private void clearDBDataOfPreviousUser() {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Clean Data Base -> clearDBDataOfPreviousUser()");
        compositeSubscription.add(
                Observable.create(DataFromServerPrecacheBase::clearDatabase)
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::onClearDbCleanupDone, this::logPrecacheError)
        );
    }

    /**
     * Wipes the whole database through App and restarts caching on the app-wide precache instance
     * with cleanPrevData true. In the purchase flow this runs on the main thread, because the
     * subscriber observes on AndroidSchedulers.mainThread().
     */
    private void grantToUserPaidContent() {
        App.getApp().clearFullDatabase();
        App.dataFromServerPrecache.startDataCachingWithAuthToken(true);

    }

    /**
     * Returns "en" when the preference was never set; isNeedUpdateFromServer compares it with the
     * stored LocalUpdate language.
     */
    public String getLanguage() {
        return sharedPreferences.getString("sp_language", "en");
    }

    /**
     * checking updates from server and loading data to realm *************************************
     */

    public Observable<Boolean> isNeedUpdateFromServer(@NonNull final String url) {
        // Decides synchronously and wraps the answer in Observable.just. The result is true when
        // the url has no ServerUpdate or no LocalUpdate row, when the local lastSync is older, or
        // when the stored language is empty or differs from getLanguage(). Example: local 100 and
        // server 120 gives true; both at 120 with stored "en" and current "en" gives false, and
        // with current "de" gives true.
        Realm realm = RealmHelper.get().getRealm();
        // The finally closes the Realm on every return path, including the two early returns.
        try {
            ServerUpdate serverUpdate = (ServerUpdate) AppHelpers.findFirstEqualTo(realm, ServerUpdate.class, "url", url);
            if (serverUpdate == null) return Observable.just(true);
            LocalUpdate localUpdate = (LocalUpdate) AppHelpers.findFirstEqualTo(realm, LocalUpdate.class, "url", url);
            if (localUpdate == null) return Observable.just(true);

            return Observable.just(localUpdate.getLastSync() < serverUpdate.getLastSync() || TextUtils.isEmpty(localUpdate.getLanguage()) || !localUpdate.getLanguage().equals(getLanguage()));
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    /**
     * Taken when no section type is given. It checks the shared categories key and, when that key
     * is stale, fetches with the same empty or null section type.
     */
    private void getAllCategories(final String sectionType) {

        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal -> start getBones()");
        compositeSubscription.add(dataManager.isNeedUpdateFromServer("just_video_index/categories")
                .subscribeOn(Schedulers.newThread())
                .subscribe(isNeedUpdate -> onAllCategoriesCheck(sectionType, isNeedUpdate), this::logPrecacheError));
    }

    void onAllCategoriesCheck(final String sectionType, final Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getCategoriesFromServer(sectionType);
        }
    }

    /**
     * getBones, getJoints, getAssets, getAssetsSkeletal, getParts and getExercises each pair one
     * sync key with one request. The key checked here must equal the key the matching handle…
     * method stamps, or the check keeps returning true and the data is fetched on every run.
     */
    private void getBones () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal -> start getBones()");
        compositeSubscription.add(dataManager.isNeedUpdateFromServer("skeletal/bones")
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::onBonesCheck, this::logPrecacheError));
    }

    public void getAssets() {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Muscular -> start getParts() -> start request");
        compositeSubscription.add(dataManager.isNeedUpdateFromServer("muscular/assets")
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::onAssetsCheck, this::logPrecacheError));
    }

    public void getAssetsSkeletal() {

        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal -> start getAssetsSkeletal() -> start request");
        compositeSubscription.add(dataManager.isNeedUpdateFromServer("skeletal/assets")
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::onSkeletalAssetsCheck, this::logPrecacheError));
    }

    /**
     * Each …FromServer request runs unconditionally once called. Reaching it through the matching
     * check method avoids refetching data whose sync key is already current.
     */
    public void getAssetsFromServer() {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal -> start getAssetsFromServer() -> start request");
        skeletalApiManager.getAssets()
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::handleSkeletalAssets, this::logPrecacheError);
    }

    public void getAssetsFromServerMuscular() {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Muscular -> start getAssetsFromServerMuscular() -> start request");
        muscularApiManager.getAssets()
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::handleMuscularAssets, this::logPrecacheError);
    }

    public void getBonesFromServer () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal -> start getBonesFromServer() -> start request");
        skeletalApiManager.getBones()
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::handleBonesFromServer, this::logPrecacheError);
    }

    public void getJoints () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal -> start getJoints()");
        compositeSubscription.add(dataManager.isNeedUpdateFromServer("skeletal/subjoints")
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::onJointsCheck, this::logPrecacheError));
    }

    public void getJointsServer () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal -> getJointsServer");
        skeletalApiManager.getSubJoints()
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::handleJointsFromServer, this::logPrecacheError);
    }

    public void getParts () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Exercises -> start getParts() -> start request");
        compositeSubscription.add(dataManager.isNeedUpdateFromServer("video_with_details/body_parts")
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::onPartsCheck, this::logPrecacheError));
    }

    public void getPartsFromServer () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Exercises -> start getPartsFromServer() -> start request");
        exercisesApiManager.getAllBodyParts()
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::handlePartsFromServer, this::logPrecacheError);
    }

    public void getExercises () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Exercises -> start isNeedUpdateFromServer getExercises");
        compositeSubscription.add(dataManager.isNeedUpdateFromServer("video_with_details/exercises")
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::onExercisesCheck, this::logPrecacheError));
    }

    public void getExercisesFromServer () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Exercises -> start getExercisesFromServer() -> start request");
        exercisesApiManager.getAllExercises()
                .subscribeOn(Schedulers.newThread())
                .subscribe(this::handleExercisesFromServer, this::logPrecacheError);
    }

    /**
     * The lambda captures sectionType, so handleCategoriesFromServer knows which section to
     * replace and which section key to stamp.
     */
    public void getCategoriesFromServer (final String sectionType) {

       final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Theory -> start getCategoriesFromServer() -> start request");
        theoryApiManager.getAllCategories(sectionType)
                .subscribeOn(Schedulers.newThread())
                .subscribe(categoriesEntity -> handleCategoriesFromServer(sectionType, categoriesEntity), this::logPrecacheError);
    }

    /**
     * The on…Check handlers run on the check's new thread and start the server request only for
     * true; false leaves the cached rows and the sync key untouched.
     */
    void onAssetsCheck(Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getAssetsFromServerMuscular();
        }
    }

    void onSkeletalAssetsCheck(Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getAssetsFromServer();
        }
    }

    void onBonesCheck(Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getBonesFromServer();
        }
    }

    void onJointsCheck(Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getJointsServer();
        }
    }

    void onPartsCheck(Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getPartsFromServer();
        }
    }

    void onExercisesCheck(Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getExercisesFromServer();
        }
    }

    void onCategoriesByModeCheck(String sectionType, Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getCategoriesFromServer(sectionType);
        }
    }

    /**
     * An empty or null sectionType takes the all-categories path, which is judged only by the
     * shared categories key. Any other value compares the section's own stored sync against the
     * shared server key.
     */
    public void loadDataTheory (String sectionType) {
        if (TextUtils.isEmpty (sectionType)) {
            getAllCategories(sectionType);
        } else {
            getCategoriesByMode(sectionType);
        }
    }

    /**
     * Reads the local sync row of the section key, then asks DataManager whether the shared
     * categories key is newer than that row's lastSync or uses another language, so each section
     * is judged against its own last fetch. An error from either step goes to logPrecacheError and
     * nothing is fetched.
     */
    private void getCategoriesByMode (final String sectionType) {
        dataManager.getLocalSync(getTheoryUrl (sectionType))
                .flatMap(localUpdate -> dataManager
                        .isNeedUpdateFromServer("just_video_index/categories", localUpdate.getLastSync(), localUpdate.getLanguage()))
                .subscribeOn(Schedulers.newThread())
                .subscribe(isNeedUpdate -> onCategoriesByModeCheck(sectionType, isNeedUpdate), this::logPrecacheError);
    }

    /**
     * Section-specific sync key; handleCategoriesFromServer stamps it together with the shared
     * categories key.
     */
    private String getTheoryUrl (String sectionType) {
        return AppHelpers.concatTwo("just_video_index/categories/", sectionType);
    }

    public void loadDataMuscular() {
        getAssets();
    }

    /**
     * Starts three independent checks on separate new threads, so their saves can commit in any
     * order. Bones and joints both pass through saveToDBSkeletal into the same BonesJointsCJ class
     * and are told apart only by their type field.
     */
    public void loadDataSkeletal() {
        getAssetsSkeletal();
        getJoints();
        getBones();
    }

    /**
     * Body parts and exercises are checked and fetched independently; neither waits for the other.
     */
    public void loadDataExercises() {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Exercises -> loadDataExercises()");
        getParts();
        getExercises();
    }

    /**
     * The two feeds are checked separately, and each one that is stale fetches and replaces only
     * its own type in saveNewPopularToDB.
     */
    public void loadFeedNewPopular () {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "NewPopular -> start loadFeedNewPopular()");
        compositeSubscription.add(dataManager.isNeedUpdateFromServer("news/new")
                .subscribeOn(Schedulers.newThread())
                .subscribe(isNeedUpdate -> onNewsCheckFirst("new", isNeedUpdate), this::logPrecacheError));
        compositeSubscription.add(dataManager.isNeedUpdateFromServer("news/popular")
                .subscribeOn(Schedulers.newThread())
                .subscribe(isNeedUpdate -> onNewsCheckSecond("popular", isNeedUpdate), this::logPrecacheError));
    }

    void onNewsCheckFirst (String section, Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getNewsFromServer(section);
        }
    }

    void onNewsCheckSecond (String section, Boolean isNeedUpdate) throws Exception {
        if (isNeedUpdate) {
            getNewsFromServer(section);
        }
    }

    /**
     * type is passed through to handleNewsFromServer, which uses it both to pick the rows to
     * replace and to build the sync key.
     */
    public void getNewsFromServer (final String type) {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "NewPopular -> start getNewsFromServer() -> start request");
        newPopularApiManager.getNews(type)
                .subscribeOn(Schedulers.newThread())
                .subscribe(newsItems -> handleNewsFromServer(type, newsItems), this::logPrecacheError);
    }

    /**
     * Books ***************************************************************************************
     */
    public void loadBook() {
        // isFree is fixed when loadBook starts, so a premium change during the chain does not
        // change which book is read, fetched or saved.
        final boolean isFree = !App.getApp().isPremium();
        // The chain reads the cached Book for isFree, then asks whether the "books" key is newer
        // than that book's lastSync or in another language. It fetches and saves a new book when
        // it is, and reuses the cached one otherwise. onErrorResumeNext sits after that flatMap,
        // so a missing cached book, a failed check or a failed fetch all fall back to one more
        // server fetch. The book's chapter list is then zipped with the file downloaded from its
        // book URL; the File is discarded and errors are only logged.
        compositeSubscription.add(

                getBook(isFree)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap((Function<Book, Observable<Book>>) book ->
                                dataManager.isNeedUpdateFromServer("books", book.getLastSync(), book.getLanguage())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .flatMap((Function<Boolean, Observable<Book>>) needUpdate -> {
                                            if (needUpdate) {
                                                return getBookFromServer(isFree);
                                            } else {
                                                return Observable.just(book);
                                            }
                                        })
                        )

                        .onErrorResumeNext((Function<Throwable, ObservableSource<? extends Book>>) throwable -> getBookFromServer(isFree))
                        .flatMap((Function<Book, ObservableSource<File>>) book ->
                                Observable.zip(
                                        getChapters (book)                                      ,
                                        contentApiManager.receiveFile(App.getApp().getBaseContext(), book.getBookUrl()),
                                        new PrecacheFileSubscriber(0))                                   )
                                                .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> { }, this::logPrecacheError)
        );
    }

    /**
     * An empty book URL skips saving and continues with an Observable created from
     * PrecacheFileSubscriber. Any other response is stored by saveBookToDatabase, and the stored
     * book continues down the chain.
     */
    private Observable<Book> getBookFromServer(boolean isFree) {
        return bookApiManager.getBook(isFree)
                .flatMap(new Function<BookResponse, ObservableSource<Book>>() {
                    @Override
                    public ObservableSource<Book> apply(BookResponse bookResponse) throws Exception {
                        return TextUtils.isEmpty(bookResponse.getBook().getBookUrl()) ?
                                Observable.create(new PrecacheFileSubscriber(0)) :
                                saveBookToDatabase (bookResponse, isFree);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Subscribing performs the Realm read on whatever scheduler subscribeOn names; creating the
     * Observable reads nothing.
     */
    private Observable<Book> getBook(boolean isFree) {
        return Observable.create(emitter -> loadBookOnEmitter(isFree, emitter));
    }

    private Observable<Book> saveBookToDatabase(BookResponse bookResponse, boolean isFree) {
        return Observable.create(emitter -> saveBookOnEmitter(bookResponse, isFree, emitter));
    }

    /**
     * A null chapter list becomes an empty list, so zip always gets one item from this side and
     * waits only on the file download.
     */
    private Observable<List<BookChapter>> getChapters(Book book) {
        return book.getChapters() != null ?
                Observable.just(book.getChapters()) :
                Observable.just(new ArrayList<>());
    }

    /**
     * Uses insertOrUpdate without deleting first, so rows absent from the new list stay in place.
     */
    private void saveToDBSkeletal(List<BonesJointsCJ> list) {
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        realm.insertOrUpdate(list);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
    }

    /**
     * The delete and the insert share one transaction, so other Realm readers see either the old
     * full set or the new one, never an empty table. Parts missing from the response are gone
     * after the commit.
     */
    private void saveBodyPartsToDB(List<BodyPart> list) {
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        realm.delete(BodyPart.class);
        realm.insertOrUpdate(list);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
    }

    /**
     * Each asset is stamped "skeletal_type" before the insert so skeletal and muscular assets can
     * share the AssetCJ class. Existing assets are not deleted, and the caller's list objects are
     * changed in place.
     */
    private void saveToDBSkeletalAsset(List<AssetCJ> list) {
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        for (AssetCJ cj : list) {
            cj.setAssetType ("skeletal_type");
        }
        realm.insertOrUpdate(list);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
    }

    /**
     * Same as saveToDBSkeletalAsset but stamps "muscular_type"; the stamp is what separates the
     * two asset kinds in storage.
     */
    private void saveMuscularToDB(List<AssetCJ> list) {
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        for (AssetCJ cj : list) {
            cj.setAssetType ("muscular_type");
        }
        realm.insertOrUpdate(list);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
    }

    /**
     * Full replacement in one transaction; exercises missing from the response are removed.
     */
    private void saveToDBExercises(List<ExerciseItem> list) {
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        realm.delete(ExerciseItem.class);
        realm.insertOrUpdate(list);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
    }

    /**
     * Only news items of the given type are deleted, so refreshing "new" keeps the "popular" items
     * and the reverse.
     */
    private void saveNewPopularToDB(List<NewsItem> list, String type) {
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        RealmResults<NewsItem> realmResult = realm.where(NewsItem.class).equalTo("type", type).findAll();
        realmResult.deleteAllFromRealm();
        realm.insertOrUpdate(list);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
    }

    /**
     * Each category gets its section and primary key before the transaction opens. With a
     * non-empty section the old categories of that section are deleted first; with an empty
     * section nothing is deleted and insertOrUpdate merges the list into what is stored.
     */
    private void saveTheoryToDB(List<Category> list, String sectionType) {
        for (Category cj : list) {
            cj.setSection(sectionType);
            cj.initPrimaryKey();
        }
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        if (!TextUtils.isEmpty(sectionType)) {
            RealmResults<Category> categoryRealmResults = realm.where(Category.class)
                    .equalTo("section", sectionType)
                    .findAll();
            categoryRealmResults.deleteAllFromRealm();
        }
        realm.insertOrUpdate(list);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
    }

    /**
     * Plans *************************************************************************************
     */

    public void loadNextPageOfPlansFromServer (final String type, int page) {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS -> start loadNextPageOfPlansFromServer() -> start request of type: " + type);
        // Requests the page with a fixed size of 10. getPlansFromServer asks for the page after it
        // whenever this one had plans, so pages chain until one comes back empty or fails. Here
        // the saved plans are only logged.
        compositeSubscription.add(
                        getPlansFromServer(type, page, 10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(plans -> logNextPageOfPlans(type, plans), this::logPrecacheError));
    }

    /**
     * Goes to the server only when no plan of this type is stored. If any stored plan of the type
     * exists, the chain completes empty, so stored pages are not refreshed.
     */
    public void loadPlans (final String type, int page, int pageSize) {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d("AssetCJ_start", "PLANS AND WORKOUTS -> loadPlans" + type);
        compositeSubscription.add(
                        isPlansExistInDatabase(type)
                                .subscribeOn(Schedulers.newThread())
                                .flatMap (isPlansExist -> {
                                    Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS -> end isPlansExistInDatabase() -> isPlansExist: " + isPlansExist.toString());
                                    return isPlansExist ? Observable.<List<PlanEntity>>empty() : getPlansFromServer(type, page, pageSize).subscribeOn(Schedulers.newThread());
                                }
                                )
                                .subscribe(plans -> {
                                    Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS -> end loadPlans() -> plans: " + plans.size());
                                }, this::handleLoadPlansError));
    }

    public Observable<List<PlanEntity>> getPlansFromServer (final String type, int page, final int pageSize) {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS -> start getPlansFromServer() -> start request of type: " + type);
        // A failed request is logged and turned into an empty stream, so neither the save nor the
        // next page runs, and subscribers see completion instead of an error.
        return workoutApiManager.getPlansWorkouts(type, page, pageSize)
                .subscribeOn(Schedulers.newThread())
                .onErrorResumeNext(error -> {
                    Logger.d(LOCATION_TAG, "getPlansFromServer", error);
                    Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS -> getPlansFromServer() -> end request, data from server: " + error + " " + type);
                    return Observable.empty();
                })
                .flatMap(plansWorkoutsResponse -> {
                    // Each non-empty page starts the next page as a separate subscription before
                    // its own save. Example: getPage() 1 with 5 plans requests page 2 with size
                    // 10, whatever pageSize this call used, and the two pages may save in either
                    // order.
                    if (plansWorkoutsResponse.getPlans().size() > 0) {
                        final int newPage = plansWorkoutsResponse.getPage() + 1;
                        loadNextPageOfPlansFromServer (type, newPage);
                    }
                    Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS ->  getPlansFromServer() -> start save to db: " + plansWorkoutsResponse.getPlans().size() + " " + type);
                    // This only builds the Observable. The Realm write runs when flatMap
                    // subscribes to it after this lambda returns, which is after the "end save to
                    // db" log lines.
                    Observable<List<PlanEntity>> plansObservable = savePlansAndWorkoutsToDatabase (plansWorkoutsResponse.getPlans(), plansWorkoutsResponse.getWorkoutEntities());
                    Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS ->  getPlansFromServer() -> end save to db, data from db: " + plansObservable.count() + " " + type);
                    Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS ->   getPlansFromServer() -> end " + type);
                    return plansObservable;
                });
    }

    private Observable<Boolean> isPlansExistInDatabase (String type) {
        return Observable.create(emitter -> checkPlansExist(type, emitter));
    }

    /**
     * Workouts and plans are written together in one transaction by savePlansOnEmitter when this
     * is subscribed.
     */
    private Observable<List<PlanEntity>> savePlansAndWorkoutsToDatabase (List<PlanEntity> plans, List<WorkoutEntity> workouts) {
        return Observable.create(emitter -> savePlansOnEmitter(plans, workouts, emitter));
    }

    /**
     * usual functions *****************************************************************************
     */
    void handleBonesFromServer (BonesJointsEntity bonesJointsEntity) throws Exception {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal ->  getBonesFromServer() -> end save to db, data from db:" + bonesJointsEntity.getBones().size());
        // Each bone gets a fresh random UUID as its id and the type "bones", so its id differs on
        // every sync.
        List<BonesJointsCJ> list = bonesJointsEntity.getBones();
        for (BonesJointsCJ cj : list) {
            cj.setBonesJointsID (UUID.randomUUID().toString());
            cj.setType ("bones");
        }
        saveToDBSkeletal(list);
        lastBonesSync = bonesJointsEntity.getCurrentTimestamp();
        Logger.d(LOCATION_TAG, "Skeletal ->  getBonesFromServer() -> end save to db");
        // saveLastSync runs only after saveToDBSkeletal returns; swapping the two would mark the
        // key current even when the write threw.
        dataManager.saveLastSync("skeletal/bones", lastBonesSync);
        Logger.d(LOCATION_TAG, "Skeletal ->   getBonesFromServer() -> end");
    }

    /**
     * The emitted object carries no meaning and is ignored.
     */
    void onClearDbCleanupDone (Object object) throws Exception {
        cleanDBDataOfPreviousUserFinished();
    }

    void handleCategoriesFromServer (String sectionType, CategoriesEntity categoriesEntity) throws Exception {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Theory -> getCategoriesFromServer() -> end request, data from server: " + categoriesEntity.getCategories().size());
        // An empty list skips the save, but both sync keys are still stamped, so the section
        // counts as current until the server timestamp moves.
        if (categoriesEntity.getCategories().size() != 0) {
            saveTheoryToDB(categoriesEntity.getCategories(), sectionType);
        }
        Logger.d(LOCATION_TAG, "Theory ->  getCategoriesFromServer() -> end save to db");
        // Stamping the shared key as well means a later getAllCategories check also sees this
        // fetch.
        dataManager.saveLastSync("just_video_index/categories", categoriesEntity.getCurrentTimestamp());
        dataManager.saveLastSync(getTheoryUrl (sectionType), categoriesEntity.getCurrentTimestamp());
        Logger.d(LOCATION_TAG, "Theory ->   getCategoriesFromServer() -> end");
    }

    void handleMuscularAssets (MuscularAssetsEntity muscularAssetsEntity) throws Exception {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Muscular -> getAssetsFromServerMuscular() -> end request, data from server: " + muscularAssetsEntity.getAssets().size());
        // Assets are tagged and merged by saveMuscularToDB before the timestamp is recorded and
        // stamped.
        saveMuscularToDB(muscularAssetsEntity.getAssets());
        lastMuscularAssetsSync = muscularAssetsEntity.getCurrentTimestamp();
        Logger.d(LOCATION_TAG, "Muscular -> getAssetsFromServerMuscular() -> end save to db");
        dataManager.saveLastSync("muscular/assets", lastMuscularAssetsSync);
        Logger.d(LOCATION_TAG, "Muscular -> getBonesFromServer() -> end");
    }

    void handlePartsFromServer (BodyParts bodyParts) throws Exception {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Exercises -> getPartsFromServer() -> end request, data from server: " + bodyParts.getBodyParts().size());
        // Body parts are fully replaced, and the timestamp is stored only after the replacement
        // commits.
        saveBodyPartsToDB(bodyParts.getBodyParts());
        Logger.d(LOCATION_TAG, "Exercises ->  getPartsFromServer() -> end save to db");
        dataManager.saveLastSync("video_with_details/body_parts", bodyParts.getCurrentTimestamp());
        Logger.d(LOCATION_TAG, "Exercises -> getPartsFromServer() -> end");
    }
    
    void handleSkeletalAssets (SkeletalAssetsEntity skeletalAssetsEntity) throws Exception {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal -> getAssetsFromServer() -> end request, data from server: " + skeletalAssetsEntity.getAssets().size());
        // Tagged as skeletal assets and merged; the "skeletal/assets" key is stamped afterwards.
        saveToDBSkeletalAsset(skeletalAssetsEntity.getAssets());
        lastAssetsSync = skeletalAssetsEntity.getCurrentTimestamp();
        Logger.d(LOCATION_TAG, "Skeletal ->  getAssetsFromServer() -> end save to db");
        dataManager.saveLastSync("skeletal/assets", lastAssetsSync);
        Logger.d(LOCATION_TAG, "Skeletal ->   getAssetsFromServer() -> end");
    }


    void handleJointsFromServer(BonesSubJoints bonesSubJoints) throws Exception {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Skeletal -> getJointsServer end request, data from server: " + bonesSubJoints.getSubJoints().toString());
        List<BonesJointsCJ> list = bonesSubJoints.getSubJoints();
        // Joints share the BonesJointsCJ class with bones; the "joints" type and a fresh UUID id
        // keep the two sets apart.
        for (BonesJointsCJ cj : list) {
            cj.setBonesJointsID (UUID.randomUUID().toString());
            cj.setType ("joints");
        }
        saveToDBSkeletal(list);
        lastSubJointsSync = bonesSubJoints.getCurrentTimestamp();
        Logger.d(LOCATION_TAG, "Skeletal ->  getJointsServer() -> end save to db");
        dataManager.saveLastSync("skeletal/subjoints", lastSubJointsSync);
        Logger.d(LOCATION_TAG, "Skeletal ->   getJointsServer() -> end");
    }

    void handleExercisesFromServer(Exercises exercises) throws Exception {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "Exercises -> getExercisesFromServer() -> end request, data from server: " + exercises.getExercises().size());
        // Exercises are fully replaced before the "video_with_details/exercises" key is stamped.
        saveToDBExercises(exercises.getExercises());
        dataManager.saveLastSync("video_with_details/exercises", exercises.getCurrentTimestamp());
        Logger.d(LOCATION_TAG, "Exercises -> getExercisesFromServer() -> end save to db");
        Logger.d(LOCATION_TAG, "Exercises -> getExercisesFromServer() -> end");
    }

    /**
     * Timestamps of the latest muscular, bones, joints and skeletal asset saves made by this
     * instance, 0 until one succeeds. The handle… methods only write them, each right before
     * passing the value to saveLastSync.
     */
    private long lastMuscularAssetsSync = 0;
    private long lastBonesSync = 0;
    private long lastSubJointsSync = 0;
    private long lastAssetsSync = 0;
    void handleNewsFromServer (String type, NewsItems newsItems) throws Exception {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "NewPopular -> getNewsFromServer() -> end request, data from server: " + newsItems.getNewsItems().size());
        saveNewPopularToDB(newsItems.getNewsItems(), type);
        Logger.d(LOCATION_TAG, "NewPopular ->  getNewsFromServer() -> end save to db");
        // The key is built from "news/" and type, matching the keys loadFeedNewPopular checks.
        dataManager.saveLastSync(AppHelpers.concatTwo("news/", type), newsItems.getCurrentTimestamp());
        Logger.d(LOCATION_TAG, "NewPopular ->   getNewsFromServer() -> end");

    }

    public void updateIAPPurchaseOnServer(@NotNull final String sku, final boolean isSubscription,
                                          @Nullable final String packageId, boolean isCancel) {
        // saveUserStatus first writes premium = !isCancel and a zero expiry to SharedPreferences.
        // The sku is then sent to the server, and saveUserResponse overwrites those values with
        // the server's account state when the reply succeeds. The last step runs on the main
        // thread: a cancel forces a hard logout, a subscription regrants paid content, and any
        // other purchase goes through processPayment with packageId. Any error in the chain goes
        // to handleIapError instead.
        compositeSubscription.add(
                saveUserStatus(isCancel)
                        .flatMap((Function<Completable, ObservableSource<Response<LoginResponse>>>) completable ->
                                authApiManager.updateSubscription(new AndroidSubscriptionRequest(sku)))
                        .flatMap((Function<Response<LoginResponse>, Observable<Completable>>) this::processUserResponse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(completable -> {
                            Logger.d(TAG, "processPayment() called");
                            if (isCancel) {
                                App.getApp().makeHardLogoutForUser();
                            }  else if (isSubscription) {
                                grantToUserPaidContent();
                            } else {
                                processPayment(packageId);
                            }
                        }, this::handleIapError)
        );
    }

    /**
     * The parameter called isExpired receives isCancel, so a cancel clears premium locally before
     * the server is contacted.
     */
    private Observable<Completable> saveUserStatus(boolean isExpired) {
        return Observable.create(emitter -> saveUserStatusOnEmitter(isExpired, emitter));
    }

    /**
     * Tells a registered billing handler about the failure with code 6 and then unregisters it;
     * with no handler the error is only logged.
     */
    void handleIapError(Throwable throwable) throws Exception {
        Logger.d(TAG, "processPayment() called on error: " + throwable.getLocalizedMessage());
        GoogleBilling.IGoogleBillingHandler handler = GoogleBilling.getInstance().getEventHandler();
        if (handler != null) {
            handler.onBillingError(6);
            GoogleBilling.getInstance().removeEventHandler();                                    }
    }

    /**
     * Wraps saveUserResponse so the reply is stored on the io thread before the main-thread step
     * runs.
     */
    private Observable<Completable> processUserResponse (Response<LoginResponse> response) {
        return Observable.create (emitter -> saveUserResponse(response, emitter));
    }

    static void loadBookOnEmitter(boolean isFree, ObservableEmitter<Book> emitter) throws Exception {
        Realm realm = RealmHelper.get().getRealm();
        // Selects the Book whose isPaid column equals isFree, the same value saveBookOnEmitter
        // writes.
        Book book = realm.where(Book.class).equalTo("isPaid", isFree).findFirst();
        // copyFromRealm detaches the book before the Realm closes, because managed objects cannot
        // be read after closing.
        Book copy = book != null ? realm.copyFromRealm(book) : null;
        RealmHelper.get().closeRealm(realm);
        if (copy != null) {
            emitter.onNext(copy);
        } else {
            // With no cached book an error is emitted, which loadBook's onErrorResumeNext turns
            // into a server fetch.
            AppHelpers.emitError("Error getBook(boolean isFree) -> book == null", emitter);
        }
    }

    private void saveBookOnEmitter(BookResponse bookResponse, boolean isFree,
                                               ObservableEmitter<Book> emitter) throws Exception {
        final Realm realm = RealmHelper.get().getRealm();
        final Book book = bookResponse.getBook();
        // the "isPaid" column is the flag that getBook() queries with
        book.setPaid(isFree);
        book.setLastSync(bookResponse.getCurrentTimestamp());
        book.setLanguage(dataManager.getLanguage());
        realm.beginTransaction();
        final Book savedBook = realm.where(Book.class)
                .equalTo("id", book.getId())
                .findFirst();


        // Chapters of a stored book with the same id are deleted before insertOrUpdate, so
        // chapters missing from the new response do not remain in Realm.
        if (savedBook != null) {
            RealmList chapters = savedBook.getChapters();
            chapters.deleteAllFromRealm();
        }
        realm.insertOrUpdate(book);
        realm.commitTransaction();
        realm.close();

        // Emits the response's unmanaged Book. It stays usable after the Realm closes and carries
        // the sync time and language that the next loadBook checks.
        emitter.onNext(book);
        emitter.onComplete();
    }

    /**
     * Sends the same event name and parameters to Firebase and Facebook analytics. plan_id is left
     * out when packageId is null, and missing preferences are sent as empty strings.
     */
    private void logSubscriptionEvent(@Nullable String packageId) {
        String email = sharedPreferences.getString("email", "");
        String langId = sharedPreferences.getString("sp_language", "");

        Bundle params = new Bundle();
        params.putString("email", email);
        params.putString("language_id", langId);
        if (packageId != null) {
            params.putString("plan_id", packageId);
        }
        App.logFirebaseAnalyticsEvent("subscription_mm_paid", params);
        App.logFacebookAnalytics("subscription_mm_paid", params);
    }

    /**
     * Both branches regrant paid content. With a billing handler and a package id, the handler is
     * told the product was bought and is then unregistered; otherwise the app restarts from the
     * splash screen.
     */
    private void processPayment(@Nullable String packageId) {
        logSubscriptionEvent(packageId);
        GoogleBilling.IGoogleBillingHandler handler = GoogleBilling.getInstance().getEventHandler();
        if (handler != null && packageId != null) {
            grantToUserPaidContent();
            handler.onProductPurchased(packageId);
            GoogleBilling.getInstance().removeEventHandler();
        } else {
            grantToUserPaidContent();
            App.getApp().restartFromSplashScreen();
        }
    }

    public void cancelIAPPurchaseOnServer(@NotNull String sku, boolean isSubscription) {
        Logger.d(TAG, "cancelSubscriptionPurchasedOnServer");
        // The shared update flow runs with no package id and isCancel true, so it ends in a hard
        // logout whatever isSubscription is.
        updateIAPPurchaseOnServer(sku, isSubscription, null, true);
    }

    /**
     * Removes the previous user's downloads, plans and workouts in one transaction; all other
     * cached content stays. The emitted value is only a completion signal.
     */
    static void clearDatabase (ObservableEmitter<Object> emitter)
            throws Exception {
        final Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        realm.delete(Download.class);
        realm.delete(PlanEntity.class);
        realm.delete(WorkoutEntity.class);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);

        emitter.onNext(emitter);
        emitter.onComplete();
    }

    /**
     * Stores the account fields only for a successful reply with a body; paid status is stored as
     * Gson JSON, or null when absent.
     */
    void saveUserResponse(Response<LoginResponse> response, ObservableEmitter<Completable> emitter) throws Exception {
        if (response != null && response.isSuccessful() && response.body() != null) {
            LoginResponse loginResponse = response.body();
            long accountExpirationDate = loginResponse.getExpiryDate();
            String paidStatus = null;
            if (loginResponse.getPaidStatus() != null) {
                paidStatus = new Gson().toJson(loginResponse.getPaidStatus());
            }
            sharedPreferences.edit()
                    .putLong("sp_expiration_date", accountExpirationDate)
                    .putString("sp_paid_status", paidStatus)
                    .putBoolean("sp_premium", loginResponse.isPaid())
                    .putString("sp_subscription_id", loginResponse.getSubscriptionId())
                    .putString("sp_account_id", loginResponse.getAccountId())
                    .putString("sp_fs_subscription_id", loginResponse.getFsSubscriptionId())
                    .putString("sp_fs_account_id", loginResponse.getFsAccountId())
                    .putBoolean("sp_ios_subscription", loginResponse.isIosSubscription())
                    .putBoolean("sp_android_subscription", loginResponse.isAndroidSubscription())
                    .apply();
        }

        // A failed or empty reply still emits, so the main-thread step in
        // updateIAPPurchaseOnServer runs with the values saveUserStatus wrote.
        emitter.onNext(Completable.complete());
        emitter.onComplete();
    }

    void saveUserStatusOnEmitter(boolean isExpired, ObservableEmitter<Completable> emitter) throws Exception {
        Logger.d(TAG, "saveUserStatus() called");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in the chain already see the new premium flag.
        sharedPreferences.edit()
                .putBoolean("sp_premium", !isExpired)
                .putLong("sp_expiration_date", 0)
                .apply();
        emitter.onNext(Completable.complete());
    }

    /**
     * Workouts are inserted before plans in the same transaction, and both become visible together
     * when it commits.
     */
    static void savePlansOnEmitter (List<PlanEntity> plans, List<WorkoutEntity> workouts,
                                            ObservableEmitter<List<PlanEntity>> emitter) throws Exception {
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        realm.insertOrUpdate(workouts);
        realm.insertOrUpdate(plans);
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
        emitter.onNext(plans);
        emitter.onComplete();

        Logger.d("DataFromServerPrecache", "PLANS AND WORKOUTS ->  savePlansAndWorkoutsToDatabase() ->  end save to db");
    }

    static void checkPlansExist (String type, ObservableEmitter<Boolean> emitter) throws Exception {
        Realm realm = RealmHelper.get().getRealm();
        // refresh() brings this thread's Realm up to the latest commit, so plans saved from other
        // threads are counted.
        realm.refresh();
        RealmResults<PlanEntity> plans = realm.where(PlanEntity.class).equalTo("type", type).findAll();
        boolean isPlansExist = plans.size() > 0;
        RealmHelper.get().closeRealm(realm);
        emitter.onNext (isPlansExist);
        emitter.onComplete();
    }

    static void logNextPageOfPlans (final String type, final List<PlanEntity> plans) {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS -> end loadNextPageOfPlansFromServer() -> end request: " + plans.size() + " " + type);
    }

    private static Object plansErrorToNull (Throwable throwable) {
        final String LOCATION_TAG = "DataFromServerPrecache";
        Logger.d(LOCATION_TAG, "PLANS AND WORKOUTS -> plans loadPlans() -> error: " + throwable.toString());
        return null;
    }

    /**
     * A failed load leaves its key stale, so the next caching run fetches it again.
     */
    private void logPrecacheError(Throwable throwable) {
        Logger.e(TAG, "precache", throwable);
    }

    void handleLoadPlansError (Throwable throwable) {
        // Errors whose message contains "setDataSource failed" are dropped. Any other error is
        // converted by AppErrorOnSubscribe on a new thread and delivered to the main thread, where
        // the resulting AppError is discarded.
        if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("setDataSource failed")) {
        } else {
            compositeSubscription.add(
                    Observable.create(new AppErrorOnSubscribe(throwable))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(appError -> { }, error -> { })
            );
        }
    }
}
