/*
 * Keeps the searchable chapters of a search screen and answers text queries over them. Subclasses
 * supply the chapter ids, the titles and a source of filled chapters. loadSections publishes the
 * titled but empty chapters; onSectionsLoaded then starts loadChapters, whose result fills them
 * and marks the model ready. search numbers every call and ignores non-empty queries until the
 * chapters are ready. Matching runs on the computation scheduler over the selected chapter and
 * section, or over all chapters, and onCombinedResult drops any result whose number is no longer
 * the latest. The remaining static helpers read or store actions, theory items, bones, joints and
 * sub-muscles in Realm.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.ActionPlaneCJ;
import air.com.musclemotion.entities.ActionVideo;
import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.entities.Category;
import air.com.musclemotion.entities.MuscleItemCJ;
import air.com.musclemotion.entities.SearchChapter;
import air.com.musclemotion.entities.SearchVideoItem;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.entities.SubCategory;
import air.com.musclemotion.entities.SubCategoryDetail;
import air.com.musclemotion.entities.SubItem;
import air.com.musclemotion.entities.response.CategoriesEntity;
import air.com.musclemotion.entities.response.MuscleItemsEntity;
import air.com.musclemotion.entities.response.SubCategoryDetailResponce;
import air.com.musclemotion.interfaces.presenter.ISearchPA;
import air.com.musclemotion.network.api.MuscularApiManager;
import air.com.musclemotion.network.api.TheoryApiManager;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

/**
 * The search: its subclass says which chapters there are and loads their items; this class keeps
 * them, filters them by chapter and section and finds the items whose title holds the query,
 * listed chapter by chapter. A result that arrives after a newer query was typed is dropped.
 */
public abstract class BaseSearchModel extends PullToRefreshModel<ISearchPA.MA> {
    private static final String TAG = "BaseSearchModel";

    /**
     * Decides whether cached theory details and categories must be fetched again, and records sync
     * times after successful fetches.
     */
    @Inject
    public DataManager updateChecker;
    @Inject
    public MuscularApiManager muscularApiManager;
    @Inject
    public TheoryApiManager theoryApiManager;

    /**
     * Chapters keyed by chapter id, and null until they are first saved or loaded. The filter, the
     * item listing and both search paths read it.
     */
    @Nullable
    private SparseArray<SearchChapter> chapters;
    /**
     * Null means all chapters are searched. Every change of chapter clears the section.
     */
    @Nullable
    private SearchChapter selectedChapter;
    /**
     * Null means both sections. Only THEORY and EXERCISES narrow the result.
     */
    @Nullable
    private Section section;
    /**
     * Trimmed text of the latest query, never null. It is re-run by setSection, by chapter taps
     * and by onChaptersLoaded.
     */
    private String lastQuery = "";
    /**
     * Incremented on every search call. Each result carries the value it started with and is shown
     * only while that value is still the latest.
     */
    private int searchAttempt;
    /**
     * Set by onChaptersLoaded. Until then a non-empty query is only remembered, and it is run once
     * the chapters are ready.
     */
    private boolean chaptersReady;

    public BaseSearchModel(ISearchPA.MA presenter) {
        super(presenter);
        // Injection comes after super has stored the presenter, whose component injector()
        // prefers.
        injector().inject(this);
    }

    public abstract Observable<SparseArray<SearchChapter>> observeChapters();

    public abstract List<Integer> getChapterIds();

    public abstract String getChapterTitle(int chapter);

    /**
     * The chapters (with their titles) come first, so the filter row shows at once; their items
     * follow.
     */
    @SuppressWarnings("unchecked")
    public void loadSections() {
        // Both stages run on io, and the second receives the chapters the first produced. Only the
        // second stage's output reaches the consumers.
        getCompositeDisposable().add(Observable.create(new SearchCombiner(this, 2))
                .flatMap(sections -> Observable.create(new ModelDataDispatcher(4, this, sections)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultConsumer(this, 1), new SearchResultConsumer(this, 2)));
    }

    @SuppressWarnings("unchecked")
    public void loadChapters() {
        // defer builds the chapter source at subscription, so the subclass's work starts on the io
        // thread.
        getCompositeDisposable().add(Observable.defer(new ModelCallable(this, 4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultConsumer(this, 3), new SearchResultConsumer(this, 4)));
    }

    @SuppressWarnings("unchecked")
    public void search(@Nullable String query) {
        // A null query counts as empty, and surrounding spaces are ignored, so "  knee " searches
        // for "knee".
        lastQuery = query == null ? "" : query.trim();
        // The number is taken before either branch, so even an empty query makes every older
        // pending result stale.
        int attempt = ++searchAttempt;
        if (lastQuery.isEmpty()) {
            // An empty query is answered without reading the chapters and without switching
            // threads.
            getCompositeDisposable().add(Observable.create(new ModelTransactionSubscriber(4))
                    .subscribe(new ModelResultConsumer(new EmptyQueryResultsHandler(this), 0), new ResultConsumer(3)));
        } else if (chaptersReady) {
            // Matching goes to the computation scheduler because it walks every loaded item. The
            // query and number are captured now, so later typing cannot change this run.
            getCompositeDisposable().add(Observable.create(new SearchQuerySubscriber(attempt, this, lastQuery))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchResultConsumer(this, 0), new ResultConsumer(3)));
        }
    }

    /**
     * Opens the search on one chapter (the tab the screen was started with).
     */
    public void selectChapter(int chapterId) {
        // An unknown id, or a call before the chapters exist, leaves the selection unchanged.
        SearchChapter chapter = chapters != null ? chapters.get(chapterId) : null;
        if (chapter != null) {
            selectChapter(chapter);
        }
    }

    private void selectChapter(@Nullable SearchChapter chapter) {
        selectedChapter = chapter;
        // The section filter is dropped on every chapter change, including a change back to all
        // chapters (null).
        section = null;
        if (getPresenter() != null) {
            getPresenter().chapterSelected(chapter);
        }
    }

    @Nullable
    public SearchChapter getSelectedChapter() {
        return selectedChapter;
    }

    public void setSection(@Nullable Section section) {
        this.section = section;
        // The current query is re-run at once, so the results follow the new section.
        search(lastQuery);
    }

    @Nullable
    public Section getSection() {
        return section;
    }

    public String getLastQuery() {
        return lastQuery;
    }

    @Nullable
    public SparseArray<SearchChapter> getChapters() {
        return chapters;
    }

    /**
     * The items of a theory section: every item of every sub-chapter of its chapters, from the
     * cache while current, from the server otherwise (an item listed in two sub-chapters once).
     */
    @SuppressWarnings("unchecked")
    public List<SearchVideoItem> loadItems(int chapterId, String section) {
        List<SearchVideoItem> items = new ArrayList<>();
        // The id set keeps only the first copy of an item listed in more than one sub-chapter. For
        // example, sub-chapters [x, y] and [y, z] give x, y, z.
        Set<String> ids = new HashSet<>();
        for (Category category : loadCategories(section)) {
            for (SubCategory subCategory : category.getSubcategories()) {
                SubCategoryDetail detail = queryDetail(subCategory.getId());
                // A detail is fetched when none is stored, or when the checker calls it stale from
                // its last sync time and language. blockingFirst blocks the calling thread, so
                // this method belongs off the main thread.
                if (detail == null || updateChecker.isNeedUpdateFromServer(TheorySubSubChapterModel.DETAILS_URL,
                        detail.getLastSync(), detail.getLanguage()).blockingFirst()) {
                    try {
                        SubCategoryDetailResponce response = theoryApiManager.getSubCategoryDetail(subCategory.getId()).blockingFirst();
                        detail = (SubCategoryDetail) Observable.create(new ModelDataDispatcher(5, response, subCategory.getId())).blockingFirst();
                    } catch (RuntimeException e) {
                        Logger.e(TAG, "loadItems " + subCategory.getId(), e);
                    }
                }
                // A sub-chapter with neither a stored nor a fetched detail adds nothing.
                if (detail == null) {
                    continue;
                }
                for (SubItem subItem : detail.getItems()) {
                    if (ids.add(subItem.getId())) {
                        items.add(SearchVideoItem.fromSubItem(chapterId, subItem));
                    }
                }
            }
        }
        return items;
    }

    /**
     * A theory chapter's two sections: its videos, then its exercises.
     */
    public List<List<SearchVideoItem>> splitItems(List<SearchVideoItem> items) {
        // Items are split by isExercise alone, and each list keeps the input order.
        List<SearchVideoItem> theory = new ArrayList<>();
        List<SearchVideoItem> exercises = new ArrayList<>();
        for (SearchVideoItem item : items) {
            (item.isExercise() ? exercises : theory).add(item);
        }
        // The outer list has a fixed size: index 0 holds the videos, index 1 the exercises.
        return Arrays.asList(theory, exercises);
    }

    /**
     * The sub-muscle index from the server when it is stale (none when it is current or the
     * server cannot be reached).
     */
    public ObservableSource<List<MuscleItemCJ>> loadMusclesOnline(Boolean needUpdate) {
        // An empty list means nothing was fetched, which tells updatePartsFromServer to keep the
        // stored index.
        if (!needUpdate) {
            return Observable.just(Collections.emptyList());
        }
        return muscularApiManager.getSubMuscles()
                .map((MuscleItemsEntity entity) -> {
                    // The sync time is saved only after a successful fetch, and it uses the
                    // server's own timestamp.
                    updateChecker.saveLastSync("muscular/submuscles", entity.getCurrentTimestamp());
                    return entity.getMuscleItems();
                })
                .onErrorReturn(throwable -> {
                    Logger.e(TAG, "loadMusclesOnline", throwable);
                    return Collections.emptyList();
                });
    }

    /**
     * Fetched sub-muscles replace the stored index; the stored index is what the search uses.
     */
    public ObservableSource<List<MuscleItemCJ>> updatePartsFromServer(List<MuscleItemCJ> fetched) {
        // The callable runs on whatever thread subscribes, and it opens and closes its own Realm
        // there.
        return Observable.fromCallable(() -> {
            Realm realm = RealmHelper.get().getRealm();
            try {
                // With nothing fetched, both transactions are skipped and the stored index is read
                // as it is.
                if (!fetched.isEmpty()) {
                    realm.executeTransaction(new ModelTransactionSubscriber(0));
                    realm.beginTransaction();
                    // The fetched items are written in their own transaction, after the first one
                    // has committed. insertOrUpdate overwrites items with the same key.
                    realm.insertOrUpdate(fetched);
                    realm.commitTransaction();
                }
                // Copied out before the finally closes the Realm, because managed results cannot
                // be read once it is closed.
                return realm.copyFromRealm(realm.where(MuscleItemCJ.class).findAll());
            } finally {
                RealmHelper.get().closeRealm(realm);
            }
        });
    }

    /**
     * One search item per stored sub-muscle, in the given order, in the muscular chapter, with its
     * paid flag kept.
     */
    public List<SearchVideoItem> toSubmuscleList(List<MuscleItemCJ> muscles) {
        List<SearchVideoItem> items = new ArrayList<>();
        for (MuscleItemCJ muscle : muscles) {
            SearchVideoItem item = new SearchVideoItem(2, muscle.getId(), muscle.getName(), null);
            item.setSubType("muscle");
            item.setVideoChapter("muscular");
            item.setPaid(muscle.isPaid());
            items.add(item);
        }
        return items;
    }

    /**
     * The bones and joints the precache stored.
     */
    public List<SearchVideoItem> getBoneItems() {
        List<SearchVideoItem> items = new ArrayList<>();
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            // Copied out of Realm before the finally closes it. Each item's subtype is taken from
            // the stored record's type.
            for (BonesJointsCJ bonesJoints : realm.copyFromRealm(realm.where(BonesJointsCJ.class).findAll())) {
                SearchVideoItem item = new SearchVideoItem(3, bonesJoints.getId(), bonesJoints.getName(), null);
                item.setSubType(bonesJoints.getType());
                item.setVideoChapter("skeletal");
                item.setPaid(bonesJoints.isPaid());
                items.add(item);
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        return items;
    }

    /**
     * Categories of a theory section, fetched again when none are stored or the section is stale.
     * If the fetch fails it is logged, and the stored categories, possibly none, are returned.
     */
    private List<Category> loadCategories(String section) {
        String key = TheoryScreenModel.getSectionKey(section);
        List<Category> categories = queryCategories(section);
        if (categories.isEmpty() || TheoryScreenModel.isSectionStale(updateChecker, section)) {
            try {
                CategoriesEntity entity = theoryApiManager.getAllCategories(section).blockingFirst();
                // The sync time is saved only if storing did not throw. The categories are then
                // read back, so the caller always gets what Realm holds.
                TheoryScreenModel.storeCategories(entity.getCategories(), section);
                updateChecker.saveLastSync(key, entity.getCurrentTimestamp());
                categories = queryCategories(section);
            } catch (RuntimeException e) {
                Logger.e(TAG, "loadCategories " + section, e);
            }
        }
        return categories;
    }

    private static List<Category> queryCategories(String section) {
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            // Copies detached from Realm, since the finally closes it before the caller reads the
            // list.
            return realm.copyFromRealm(realm.where(Category.class).equalTo("section", section).findAll());
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    @Nullable
    private static SubCategoryDetail queryDetail(String id) {
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            // The first match by id, or null, copied out before the Realm closes.
            SubCategoryDetail detail = realm.where(SubCategoryDetail.class).equalTo("id", id).findFirst();
            return detail == null ? null : realm.copyFromRealm(detail);
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    /**
     * The result of one search, with the number of the query it answers.
     */
    public static final class CombinedResult {
        /**
         * Value of searchAttempt when this search began. onCombinedResult compares it with the
         * current value.
         */
        public final int attempt;
        public final String query;
        public final List<SearchVideoItem> items;

        public CombinedResult(int attempt, String query, List<SearchVideoItem> items) {
            this.attempt = attempt;
            this.query = query;
            this.items = items;
        }
    }

    public static ObservableSource getSearchRequest(BaseSearchModel model) {
        return Observable.create(new SearchCombiner(model, 0));
    }

    /**
     * Everything the current filter shows: the selected chapter's items, or every chapter's.
     */
    @SuppressWarnings("unchecked")
    public static void loadSearchItems(BaseSearchModel model, ObservableEmitter emitter) {
        List<SearchVideoItem> items = new ArrayList<>();
        // With no chapters yet, the result is an empty list.
        SparseArray<SearchChapter> chapters = model.chapters;
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                SearchChapter chapter = chapters.valueAt(i);
                // Chapters are compared by reference, so the selection must be one of the objects
                // held in chapters.
                if (model.selectedChapter == null || model.selectedChapter == chapter) {
                    items.addAll(combineResults(model, chapter.getTheoryItems(), chapter.getExerciseItems()));
                }
            }
        }
        emitter.onNext(items);
        emitter.onComplete();
    }

    public static void loadSearchChapters(BaseSearchModel model, ObservableEmitter emitter) {
        emitCategorizedVideos(model, emitter);
    }

    /**
     * Every chapter with its items and title.
     */
    @SuppressWarnings("unchecked")
    public static void emitCategorizedVideos(BaseSearchModel model, ObservableEmitter emitter) {
        // blockingFirst waits on the calling thread for the subclass's chapters. Each title comes
        // from getChapterTitle for that chapter's key.
        SparseArray<SearchChapter> chapters = model.observeChapters().blockingFirst();
        for (int i = 0; i < chapters.size(); i++) {
            SearchChapter chapter = chapters.valueAt(i);
            chapter.setTitle(model.getChapterTitle(chapters.keyAt(i)));
            // Each result names the chapter it was found in.
            for (SearchVideoItem item : chapter.getTheoryItems()) {
                // Setting the subtitle changes the items held by the chapter, so every later
                // search result carries it.
                item.setSubtitle(chapter.getTitle());
            }
            for (SearchVideoItem item : chapter.getExerciseItems()) {
                item.setSubtitle(chapter.getTitle());
            }
        }
        emitter.onNext(chapters);
        emitter.onComplete();
    }

    /**
     * The chapters, titled and still empty, in their order.
     */
    @SuppressWarnings("unchecked")
    public static void loadSearchSections(BaseSearchModel model, ObservableEmitter emitter) {
        // A SparseArray is kept sorted by key, so append preserves the order of getChapterIds only
        // when the ids rise. For example, ids [3, 1, 2] are stored as 1, 2, 3, which is why
        // onSectionsLoaded rebuilds the order.
        SparseArray<SearchChapter> sections = new SparseArray<>();
        for (int id : model.getChapterIds()) {
            SearchChapter chapter = new SearchChapter(id, null);
            chapter.setTitle(model.getChapterTitle(id));
            sections.append(id, chapter);
        }
        emitter.onNext(sections);
        emitter.onComplete();
    }

    /**
     * The filter row works on these chapters; loaded items are filled into them.
     */
    @SuppressWarnings("unchecked")
    public static void saveSearchSections(BaseSearchModel model, SparseArray sections, ObservableEmitter emitter) {
        // From here on, chapters holds these same objects, so the items onChaptersLoaded fills in
        // belong to the chapters the presenter was given.
        model.chapters = (SparseArray<SearchChapter>) sections;
        emitter.onNext(sections);
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void onSectionsLoaded(BaseSearchModel model, SparseArray sections) {
        if (model.getPresenter() != null) {
            // The list follows getChapterIds, not the key order, and ids with no chapter are
            // skipped.
            List<SearchChapter> ordered = new ArrayList<>();
            for (int id : model.getChapterIds()) {
                SearchChapter chapter = ((SparseArray<SearchChapter>) sections).get(id);
                if (chapter != null) {
                    ordered.add(chapter);
                }
            }
            model.getPresenter().chaptersCreated(ordered);
        }
        // Items are loaded only after the chapters were handed over, and the load starts even when
        // no presenter is attached.
        model.loadChapters();
    }

    public static void onSectionsError(BaseSearchModel model, Throwable throwable) {
        model.handleError(throwable, null);
    }

    @SuppressWarnings("unchecked")
    public static void onChaptersLoaded(BaseSearchModel model, SparseArray loaded) {
        // If loadSections has not saved chapters, the loaded ones are taken as they are. Otherwise
        // only their items are copied into the existing objects, and a chapter missing from the
        // loaded set gets setItems(null).
        if (model.chapters == null) {
            model.chapters = (SparseArray<SearchChapter>) loaded;
        } else {
            for (int i = 0; i < model.chapters.size(); i++) {
                model.chapters.valueAt(i).setItems(((SparseArray<SearchChapter>) loaded).get(model.chapters.keyAt(i)));
            }
        }
        // The ready flag is set before the last query is re-run, so a query typed during loading
        // is answered now.
        model.chaptersReady = true;
        if (model.getPresenter() != null) {
            model.getPresenter().chaptersLoaded();
        }
        model.search(model.lastQuery);
    }

    public static void onChaptersError(BaseSearchModel model, Throwable throwable) {
        // The retry reloads the chapters, which marks the model ready and re-runs the query again
        // on success.
        model.handleError(throwable, () -> {
            model.loadChapters();
            return null;
        });
    }

    /**
     * Looks in the selected chapter (and section), or in every chapter.
     */
    @SuppressWarnings("unchecked")
    public static void search(BaseSearchModel model, String query, int attempt, ObservableEmitter emitter) {
        List<SearchVideoItem> items;
        SearchChapter chapter = model.selectedChapter;
        // With no chapter selected, every chapter is searched. Otherwise the selected chapter's
        // videos and exercises are matched separately and zipped through a combiner.
        if (chapter == null) {
            items = (List<SearchVideoItem>) Observable.create(new ModelDataDispatcher(3, query, model.chapters)).blockingFirst();
        } else {
            items = (List<SearchVideoItem>) Observable.zip(
                    Observable.create(new StringListSubscriber(query, chapter.getTheoryItems())),
                    Observable.create(new StringListSubscriber(query, chapter.getExerciseItems())),
                    new SearchCombiner(model, 0)).blockingFirst();
        }
        // Results come chapter by chapter, in the chapters' order.
        List<Integer> order = model.getChapterIds();
        List<SearchVideoItem> sorted = new ArrayList<>(items);
        // Collections.sort is stable, so items keep their order within a chapter. A chapter id
        // missing from getChapterIds has index -1 and sorts first. For example, with order [5, 2],
        // chapter 2's items come after chapter 5's.
        Collections.sort(sorted, (first, second) ->
                Integer.compare(order.indexOf(first.getChapterId()), order.indexOf(second.getChapterId())));
        emitter.onNext(new CombinedResult(attempt, query, sorted));
        emitter.onComplete();
    }

    /**
     * The items whose title holds the query, whatever the case.
     */
    @SuppressWarnings("unchecked")
    public static void searchInList(String query, List items, ObservableEmitter emitter) {
        List<SearchVideoItem> found = new ArrayList<>();
        // Query and titles are lowercased with the device locale and compared as plain text, so
        // "Knee" matches "knee"; a null or empty title never matches.
        String needle = query.toLowerCase(Locale.getDefault());
        for (SearchVideoItem item : (List<SearchVideoItem>) items) {
            if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().toLowerCase(Locale.getDefault()).contains(needle)) {
                found.add(item);
            }
        }
        emitter.onNext(found);
        emitter.onComplete();
    }

    /**
     * The matches of every chapter, chapter after chapter.
     */
    @SuppressWarnings("unchecked")
    public static void searchInSections(String query, SparseArray chapters, ObservableEmitter emitter) {
        List<SearchVideoItem> found = new ArrayList<>();
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                SearchChapter chapter = (SearchChapter) chapters.valueAt(i);
                // A chapter's videos and exercises are matched together, videos first. The section
                // filter does not apply on this path.
                List<SearchVideoItem> all = new ArrayList<>(chapter.getTheoryItems());
                all.addAll(chapter.getExerciseItems());
                found.addAll((List<SearchVideoItem>) Observable.create(new StringListSubscriber(query, all)).blockingFirst());
            }
        }
        emitter.onNext(found);
        emitter.onComplete();
    }

    /**
     * A chapter's matches in the chosen section, or in both (videos first).
     */
    @SuppressWarnings("unchecked")
    public static List combineResults(BaseSearchModel model, List theory, List exercises) {
        // With THEORY or EXERCISES the input list itself is returned. Otherwise a new list joins
        // both, videos first, and neither input changes.
        if (model.section == Section.THEORY) {
            return theory;
        }
        if (model.section == Section.EXERCISES) {
            return exercises;
        }
        List combined = new ArrayList(theory);
        combined.addAll(exercises);
        return combined;
    }

    public static void onCombinedResult(BaseSearchModel model, CombinedResult result) {
        // Only a result whose number is still the latest is shown. Older ones are dropped without
        // notice.
        if (result.attempt == model.searchAttempt) {
            onSearchResults(model, result.items);
        }
    }

    @SuppressWarnings("unchecked")
    public static void onSearchResults(BaseSearchModel model, List results) {
        if (model.getPresenter() != null) {
            // The presenter gets lastQuery, the query current at delivery time.
            model.getPresenter().searchResults((List<SearchVideoItem>) results, model.lastQuery);
        }
    }

    public static void onSearchError(Throwable throwable) {
        // Search failures are only logged, and no error reaches the presenter.
        Logger.e(TAG, "onSearchError", throwable);
    }

    /**
     * What an empty query finds.
     */
    @SuppressWarnings("unchecked")
    public static void emitSearchResults(ObservableEmitter emitter) {
        // An empty query shows no results, not every item.
        emitter.onNext(new ArrayList<SearchVideoItem>());
        emitter.onComplete();
    }

    /**
     * A tap on a chapter button selects that chapter, a second tap goes back to all chapters.
     */
    public static void onChapterFilterClick(BaseSearchModel model, SearchChapter chapter, FilterSectionsTypeButton button,
                                            View view) {
        // Tapping the selected chapter again gives null, meaning all chapters. The selection
        // changes before the query is re-run, so the new filter applies.
        SearchChapter selected = model.selectedChapter == chapter ? null : chapter;
        model.selectChapter(selected);
        button.setButtonSelected(selected != null);
        model.search(model.lastQuery);
    }

    /**
     * The stored actions with the given ids.
     */
    @SuppressWarnings("unchecked")
    public static void findActions(List ids, ObservableEmitter emitter) {
        emitter.onNext(queryActions((List<String>) ids));
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void findAction(List ids, ObservableEmitter emitter) {
        List<ActionPlaneCJ> actions = queryActions((List<String>) ids);
        // Only the first action found is emitted. With none, the source completes without a value.
        if (!actions.isEmpty()) {
            emitter.onNext(actions.get(0));
        }
        emitter.onComplete();
    }

    /**
     * The stored actions that show one of the given videos.
     */
    @SuppressWarnings("unchecked")
    public static void findActionsByIds(List videoIds, ObservableEmitter emitter) {
        List<ActionPlaneCJ> found = new ArrayList<>();
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            // Every stored action is copied and its videos checked in turn. The break adds an
            // action once, even if several of its videos match.
            for (ActionPlaneCJ action : realm.copyFromRealm(realm.where(ActionPlaneCJ.class).findAll())) {
                for (ActionVideo video : action.getVideosCJ()) {
                    if (videoIds.contains(video.getId())) {
                        found.add(action);
                        break;
                    }
                }
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        emitter.onNext(found);
        emitter.onComplete();
    }

    /**
     * The stored theory items with the given ids.
     */
    @SuppressWarnings("unchecked")
    public static void findTheories(List ids, ObservableEmitter emitter) {
        List<SubItem> found = new ArrayList<>();
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            // Ids with no stored item are skipped, and the output follows the order of the ids.
            for (String id : (List<String>) ids) {
                SubItem item = realm.where(SubItem.class).equalTo("id", id).findFirst();
                if (item != null) {
                    found.add(realm.copyFromRealm(item));
                }
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        emitter.onNext(found);
        emitter.onComplete();
    }

    /**
     * Stores a bone or joint and hands it on.
     */
    @SuppressWarnings("unchecked")
    public static void emitBonesJoints(BonesJointsCJ bonesJoints, ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            // executeTransaction commits when the body returns and cancels the transaction if it
            // throws. The finally closes the Realm either way.
            realm.executeTransaction(new ModelDataDispatcher(0, bonesJoints, emitter));
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    @SuppressWarnings("unchecked")
    public static void saveBonesJoints(BonesJointsCJ bonesJoints, ObservableEmitter emitter, Realm realm) {
        // Requires realm to be in a write transaction, as insertOrUpdate needs one. The value is
        // emitted before that transaction commits.
        realm.insertOrUpdate(bonesJoints);
        emitter.onNext(bonesJoints);
        emitter.onComplete();
    }

    /**
     * Each id is looked up on its own and matches are copied out, in the order of the ids. Missing
     * ids are skipped, and a repeated id gives the action twice.
     */
    private static List<ActionPlaneCJ> queryActions(List<String> ids) {
        List<ActionPlaneCJ> found = new ArrayList<>();
        Realm realm = AppHelpers.getRefreshedRealm();
        try {
            for (String id : ids) {
                ActionPlaneCJ action = realm.where(ActionPlaneCJ.class).equalTo("id", id).findFirst();
                if (action != null) {
                    found.add(realm.copyFromRealm(action));
                }
            }
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        return found;
    }
}
