/*
 * Keeps the favorite videos handed in by the presenter and returns the subset that belongs to a
 * chosen chapter or chapter section. processVideoItems stores the list and starts a filter, and
 * processItems can be called again later to filter the same stored list. Filtering runs on an io
 * thread, and the result reaches the presenter on the main thread together with the caller's
 * updateView flag.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.model.IFavoritesListMA;
import air.com.musclemotion.interfaces.presenter.IFavoritesListPA;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FavoritesListModel extends BaseModel<IFavoritesListPA.MA> implements IFavoritesListMA {

    /**
     * This is null until processVideoItems runs, and until then processItems delivers nothing. The
     * caller's list is stored by reference, not copied.
     */
    private List<VideoItem> cachedFavoriteItems;

    public FavoritesListModel(IFavoritesListPA.MA presenter) {
        super(presenter);
    }

    /**
     * The subscription has only a success consumer and joins the composite disposable; when the
     * filter completes without emitting, the presenter is not called.
     */
    @Override
    public void processItems(FavoriteChapter favoriteChapter, final boolean updateView) {
        Disposable disposable = sortedList(favoriteChapter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoItem>>() {
                    @Override
                    public void accept(List<VideoItem> videoItems) throws Exception {
                        if (getPresenter() != null) getPresenter().itemsSorted(videoItems, updateView);
                    }
                });

        getCompositeDisposable().add(disposable);
    }

    private Observable<List<VideoItem>> sortedList(final FavoriteChapter favoriteChapter) {
        return Observable.create(emitter -> filterCachedItems(favoriteChapter, emitter));
    }

    /**
     * Maps the chosen name to the chapter and section values that items carry. It then keeps, in
     * their stored order, the items whose chapter matches and whose section also matches when a
     * section applies.
     */
    void filterCachedItems(FavoriteChapter favoriteChapter, ObservableEmitter<List<VideoItem>> emitter) {

        if (cachedFavoriteItems == null) {
            emitter.onComplete();
            return;
        }

        // With no chapter chosen, the stored list itself is passed on, not a filtered copy.
        if (favoriteChapter == null) {
            emitter.onNext(cachedFavoriteItems);
            emitter.onComplete();
            return;
        }

        String chapter = favoriteChapter.getType();
        String section = null;

        // A current section's name overrides the chapter type, so choosing the exercises section
        // of asanas filters by asanas_exercises.
        FavoriteChapter.ChapterSection currentChapterSection = favoriteChapter.getCurrentChapterSection();
        if (currentChapterSection != null) {
            chapter = currentChapterSection.getName();
        }

        // theory sections are stored under the theory chapter, exercise sections under the exercise chapter
        if (chapter.equals("therapeutics")
                || chapter.equals("postural")
                || chapter.equals("asanas")
                || chapter.equals("therapeutic_asanas")
                || chapter.equals("myofascial")
                || chapter.equals("postural_tests")) {

            // Example: asanas becomes chapter theory with section asanas.
            section = chapter;
            chapter = "theory";

        } else if (chapter.equals("therapeutics_exercises")
                || chapter.equals("postural_exercises")
                || chapter.equals("asanas_exercises")
                || chapter.equals("therapeutic_asanas_exercises")
                || chapter.equals("myofascial_exercises")
                || chapter.equals("postural_tests_exercises")) {

            // Example: "postural_exercises" becomes chapter "exercise", section "postural", and
            // "therapeutic_asanas_exercises" section "therapeutic_asanas". Names not listed, such
            // as "muscular", keep their chapter and get no section, so every item of that chapter
            // matches.
            switch (chapter) {
                case "postural_exercises":
                    section = "postural";
                    break;
                case "asanas_exercises":
                    section = "asanas";
                    break;
                case "therapeutic_asanas_exercises":
                    section = "therapeutic_asanas";
                    break;
                case "therapeutics_exercises":
                    section = "therapeutics";
                    break;
                case "myofascial_exercises":
                    section = "myofascial";
                    break;
                case "postural_tests_exercises":
                    section = "postural_tests";
                    break;
            }

            // Every name that reaches this branch is one of the six switch cases, so section is
            // always set before chapter becomes exercise.
            chapter = "exercise";
        }

        List<VideoItem> videoItems = new ArrayList<>();

        // Items without a chapter never match, and a null section accepts any item section,
        // including a missing one.
        for (VideoItem videoItem : cachedFavoriteItems) {
            if (!TextUtils.isEmpty(videoItem.getVideoChapter())
                    && videoItem.getVideoChapter().equals(chapter)) {

                if ((TextUtils.isEmpty(section)
                        || section.equals(videoItem.getSection()))) {

                    videoItems.add(videoItem);
                }
            }
        }

        emitter.onNext(videoItems);
        emitter.onComplete();
    }

    @Override
    public void processVideoItems(List<VideoItem> cachedFavoriteItems,
                                  FavoriteChapter favoriteChapter) {

        // The new list replaces any earlier one before filtering with updateView set to false.
        this.cachedFavoriteItems = cachedFavoriteItems;
        processItems(favoriteChapter, false);
    }
}
