/*
 * Runs the search screen. onViewCreated locks the UI and asks the model for sections.
 * chaptersCreated builds one filter button per chapter and then selects the starting tab.
 * chaptersLoaded unlocks the UI and sets whether sections show. Queries, chapter choices and
 * section choices go to the model, and results come back in searchResults. Likes go through a
 * FavoritePresenter made on the first like and released in onDestroy.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.SearchChapter;
import air.com.musclemotion.entities.SearchVideoItem;
import air.com.musclemotion.entities.Section;
import air.com.musclemotion.interfaces.presenter.ISearchPA;
import air.com.musclemotion.interfaces.view.ISearchVA;
import air.com.musclemotion.model.BaseSearchModel;
import air.com.musclemotion.model.FilterClickListener;
import air.com.musclemotion.model.SearchModel;
import air.com.musclemotion.view.custom.FilterSectionsTypeButton;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's presenter: the chapter filter row, the query and its results, likes.
 */
public class SearchPresenter extends PullToRefreshPresenter<ISearchVA, BaseSearchModel>
        implements ISearchPA.VA, ISearchPA.MA {

    /**
     * Filter buttons keyed by chapter id, rebuilt on each chaptersCreated so that chapterSelected
     * can mark the matching one.
     */
    private final SparseArray<FilterSectionsTypeButton> buttons = new SparseArray<>();
    /**
     * The chapter to select once the buttons exist; it is set in onViewCreated and read in
     * chaptersCreated.
     */
    private int tab;
    @Nullable
    private FavoritePresenter favoritePresenter;

    public SearchPresenter(@NonNull ISearchVA view) {
        super(view);
    }

    @Override
    public BaseSearchModel createModelInstance() {
        return new SearchModel(this);
    }

    /**
     * @param tab the chapter the search opens on; a tab that is no chapter opens on all of them
     */
    @Override
    public void onViewCreated(int tab) {
        this.tab = tab;
        if (getView() != null) {
            // The UI stays locked until chaptersLoaded.
            getView().lockUi();
        }
        if (getModelController() != null) {
            getModelController().loadSections();
        }
    }

    @Override
    public void search(String query) {
        if (getModelController() != null) {
            getModelController().search(query);
        }
    }

    @Override
    public void chaptersCreated(List<SearchChapter> chapters) {
        Context context = getContext();
        // Without a view, context or model no buttons are built, and the earlier ones stay in the
        // map.
        if (getView() == null || context == null || getModelController() == null) {
            return;
        }
        // Clearing first means a later call replaces the buttons instead of adding to them. If two
        // chapters share an id, the map keeps only the later button, though the view gets both.
        buttons.clear();
        List<FilterSectionsTypeButton> created = new ArrayList<>();
        for (SearchChapter chapter : chapters) {
            FilterSectionsTypeButton button = new FilterSectionsTypeButton(context, chapter.getTitle());
            // Each button's clicks go to a FilterClickListener that holds the model, the chapter
            // and the button itself.
            button.setOnClickListener(new FilterClickListener(getModelController(), chapter, button, 0));
            buttons.put(chapter.getId(), button);
            created.add(button);
        }
        getView().filterButtonsCreated(created);
        // The tab is selected only after the map is filled, so chapterSelected can find the button
        // to mark.
        getModelController().selectChapter(tab);
    }

    @Override
    public void chaptersLoaded() {
        if (getView() != null) {
            getView().unlockUi();
            // Sections show only when the selected chapter has them; with no model or no selection
            // they are hidden.
            SearchChapter selected = getModelController() != null ? getModelController().getSelectedChapter() : null;
            getView().updateSectionsVisibility(selected != null && selected.hasSections());
        }
    }

    @Override
    public void chapterSelected(@Nullable SearchChapter chapter) {
        if (getView() == null) {
            return;
        }
        // All buttons are unselected first. A null chapter, or one with no button in the map,
        // leaves none selected.
        getView().unselectFilterButtons();
        if (chapter != null && buttons.get(chapter.getId()) != null) {
            buttons.get(chapter.getId()).setButtonSelected(true);
        }
        getView().updateSectionsVisibility(chapter != null && chapter.hasSections());
    }

    @Override
    public void searchResults(List<SearchVideoItem> items, String query) {
        if (getView() != null) {
            // The flag is true only for a non-empty query; both "" and null give false.
            getView().showResults(items, query != null && !query.isEmpty());
        }
    }

    /**
     * The like flips on the shown item and goes to the favorites (and through them the server).
     */
    @Override
    public void onLikeClicked(SearchVideoItem item) {
        // The new state is taken from the item before anything changes it.
        boolean liked = !item.isLiked();
        if (favoritePresenter == null) {
            favoritePresenter = new FavoritePresenter(injector());
        }
        // Chapter 2 files the like under "muscular" and chapter 3 under "skeletal". Other chapters
        // use "exercise" for exercises and otherwise the item's own section; a chapter 5 item with
        // section "theory", for example, gives "theory".
        String category = item.getChapterId() == 2 ? "muscular"
                : item.getChapterId() == 3 ? "skeletal"
                : item.isExercise() ? "exercise" : item.getSection();
        favoritePresenter.changeFavorite(liked, item.getItemId(), item.getTitle(), category, "search");
        // The item flips locally at once, then the last query runs again so the shown results are
        // rebuilt.
        item.setLiked(liked);
        if (getModelController() != null) {
            getModelController().search(getModelController().getLastQuery());
        }
    }

    @Override
    public void sectionSelected(Section section) {
        if (getModelController() != null) {
            getModelController().setSection(section);
        }
    }

    @Nullable
    @Override
    public Section getCurrentSection() {
        // Null when there is no model.
        return getModelController() != null ? getModelController().getSection() : null;
    }

    @Override
    public void syncFinishedSuccessfully() {
        if (getModelController() != null) {
            // After a sync the chapters are read again through the model.
            getModelController().loadChapters();
        }
    }

    @Override
    public void onDestroy() {
        // The favorites presenter is released before the base teardown runs.
        if (favoritePresenter != null) {
            favoritePresenter.release();
        }
        super.onDestroy();
    }
}
