/*
 * Shows the sub-chapters of one chapter. onViewCreated asks the model for the category by id and
 * mode. categoryLoaded stores the category and starts an Observable whose emission goes through
 * emitSubChapterItems to SubChapterItemsEmitter. The result reaches the view through
 * onSubChapterItemsLoaded, and errors go through onSubChapterLoadError. A finished sync repeats
 * the whole load.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.Category;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.presenter.ITheorySubChapterPA;
import air.com.musclemotion.interfaces.view.ITheorySubChapterVA;
import air.com.musclemotion.model.SubChapterItemsEmitter;
import air.com.musclemotion.model.TheorySubChapterModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Collections;
import java.util.List;

/**
 * Shows the sub-chapters of one theory chapter (id) of a section (mode).
 */
public class TheorySubChapterPresenter extends PullToRefreshPresenter<ITheorySubChapterVA, TheorySubChapterModel>
        implements ITheorySubChapterPA.VA, ITheorySubChapterPA.MA {

    private final String id;
    private final String mode;
    /**
     * Null until the first categoryLoaded; emitting before then gives the emitter an empty list.
     */
    @Nullable
    private Category category;

    public TheorySubChapterPresenter(@NonNull ITheorySubChapterVA view, String id, String mode) {
        super(view);
        this.id = id;
        this.mode = mode;
    }

    @Override
    public TheorySubChapterModel createModelInstance() {
        return new TheorySubChapterModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getModelController() != null) {
            getModelController().loadCategory(id, mode);
        }
    }

    @Override
    public void syncFinishedSuccessfully() {
        // A successful sync reloads the category from the model, using the same id and mode as the
        // first load.
        onViewCreated();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void categoryLoaded(Category category) {
        // Stored before the Observable is created, so the emission reads this category and not an
        // older one.
        this.category = category;
        getCompositeSubscription().add(Observable.create(new VideoClickAndCompleteHandler(this, 0))
                .subscribe(new TheorySubChapterConsumer(this, 0), new TheorySubChapterConsumer(this, 1)));
    }

    public static void emitSubChapterItems(TheorySubChapterPresenter presenter, ObservableEmitter emitter) {
        Category category = presenter.category;
        // The mode travels with the sub-categories, so the emitter can shape the rows for the
        // section.
        SubChapterItemsEmitter.emitSubChapters(presenter.mode,
                category == null ? Collections.emptyList() : category.getSubcategories(), emitter);
    }

    @SuppressWarnings("unchecked")
    public static void onSubChapterItemsLoaded(TheorySubChapterPresenter presenter, List items) {
        if (presenter.getView() != null) {
            presenter.getView().showItems((List<VideoItem>) items);
        }
    }

    public static void onSubChapterLoadError(TheorySubChapterPresenter presenter, Throwable throwable) {
        // The throwable is wrapped in an AppError so the base's onError handles it like the other
        // load errors.
        presenter.onError(new AppError(throwable));
    }
}
