/*
 * Builds one filter button per favorite chapter, gives the view all of them, and selects the first
 * chapter once its button is laid out. Selecting a chapter makes it current, leaves only its
 * button selected, shows or hides the section switch and asks the model to filter; setItems and
 * sectionSelected also go through the model with the current chapter. The model's result arrives
 * in itemsSorted, which keeps a copy and starts an RxJava observable. emitCategoryItems emits a
 * copy of that stored list, and onCategoryItemsLoaded puts a list into the adapter and the view's
 * playlist cache.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.FavoriteChapter;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.model.IFavoritesListMA;
import air.com.musclemotion.interfaces.presenter.IFavoritesListPA;
import air.com.musclemotion.interfaces.view.IFavoritesVA;
import air.com.musclemotion.model.FavoritesListModel;
import air.com.musclemotion.model.FilterClickListener;
import air.com.musclemotion.view.adapters.VideoAdapter;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The "by category" page of the favorites screen: a filter button per chapter on the screen, and
 * the favorites of the selected chapter (and section) in the page's list.
 */
public class FavoritesByCategoryPresenter extends BasePresenter<IFavoritesVA, IFavoritesListMA> implements IFavoritesListPA.MA {

    /**
     * The page's list adapter; each load replaces its items.
     */
    private final VideoAdapter<VideoItem> adapter;
    /**
     * The model's last sorted result; only copies of it leave this class.
     */
    private List<VideoItem> sortedItems = new ArrayList<>();
    /**
     * Null until a chapter is selected, so a setItems call before then passes null to the model.
     */
    @Nullable
    private FavoriteChapter currentChapter;

    public FavoritesByCategoryPresenter(@NonNull IFavoritesVA view, @NonNull List<FavoriteChapter> chapters,
                                        @NonNull VideoAdapter<VideoItem> adapter) {
        super(view);
        this.adapter = adapter;
        List<FilterSectionsTypeButton> buttons = new ArrayList<>();
        for (FavoriteChapter chapter : chapters) {
            FilterSectionsTypeButton button = new FilterSectionsTypeButton(view.getContext(), chapter.getTitle());
            button.setOnClickListener(new FilterClickListener(this, chapter, button, 1));
            buttons.add(button);
        }
        view.filterButtonsCreated(buttons);
        // With no chapters there are no buttons and nothing is selected, so currentChapter stays
        // null.
        if (!buttons.isEmpty()) {
            // Selected once the buttons are on screen.
            buttons.get(0).post(new DispatchRunnable(this, chapters.get(0), 0, buttons.get(0)));
        }
    }

    @Nullable
    @Override
    public IFavoritesListMA createModelInstance() {
        return new FavoritesListModel(this);
    }

    /**
     * All the user's favorites; the page shows those of the selected chapter.
     */
    public void setItems(List<VideoItem> items) {
        if (getModelController() != null) {
            // A copy is passed, so the model's list is separate from the caller's.
            getModelController().processVideoItems(new ArrayList<>(items), currentChapter);
        }
    }

    public void sectionSelected(Section section) {
        // Ignored before a chapter is selected; the section is stored on the chapter object
        // itself, the same one the chapter's button holds.
        if (currentChapter != null) {
            currentChapter.setCurrentSection(section);
            if (getModelController() != null) {
                getModelController().processItems(currentChapter, true);
            }
        }
    }

    /**
     * Returns a copy so callers cannot change the stored result.
     */
    public List<VideoItem> getSortedItems() {
        return new ArrayList<>(sortedItems);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void itemsSorted(List<VideoItem> videos, boolean updateView) {
        // Stored as a copy before the observable starts, so what is emitted is this result.
        sortedItems = new ArrayList<>(videos);
        Observable.create(new VideoClickAndCompleteHandler(this, 1))
                .subscribe(new PresenterDispatchConsumer(this, 5));
    }

    /**
     * Emits exactly one list, a fresh copy of the stored items, then completes.
     */
    public static void emitCategoryItems(FavoritesByCategoryPresenter presenter, io.reactivex.ObservableEmitter emitter) {
        emitter.onNext(presenter.getSortedItems());
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void onCategoryItemsLoaded(FavoritesByCategoryPresenter presenter, List items) {
        presenter.adapter.setItems(items);
        if (presenter.getView() != null) {
            presenter.getView().cacheVideosForPlaylistByCategory(items);
        }
    }

    public static void onChapterFilterClick(FavoritesByCategoryPresenter presenter, FavoriteChapter chapter,
                                            FilterSectionsTypeButton button, View view) {
        selectChapterButton(presenter, chapter, button);
    }

    /**
     * Only one chapter is selected; a chapter with sections also shows the section switch.
     */
    public static void selectChapterButton(FavoritesByCategoryPresenter presenter, FavoriteChapter chapter,
                                           FilterSectionsTypeButton button) {
        // Recorded before the view calls, so the current chapter is set even with no view
        // attached.
        presenter.currentChapter = chapter;
        IFavoritesVA view = presenter.getView();
        if (view != null) {
            // Every button is cleared, then this one is set, so only one chapter shows as
            // selected.
            view.unselectFilterButtons();
            button.setButtonSelected(true);
            view.setCurrentChapter(chapter);
            view.updateSubFiltersVisibility(chapter.hasSections());
        }
        if (presenter.getModelController() != null) {
            presenter.getModelController().processItems(chapter, true);
        }
    }
}
