/*
 * Decides at view creation between the guest message and a book load, asking BookModel for the
 * free edition whenever the user is not premium. The loaded chapters are kept in a field that
 * decides whether the table of contents button may show, and a chapter tap logs its title and
 * jumps to its page.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.entities.BookChapter;
import air.com.musclemotion.interfaces.model.IBookMA;
import air.com.musclemotion.interfaces.presenter.IBookPA;
import air.com.musclemotion.interfaces.view.IBookVA;
import air.com.musclemotion.model.BookModel;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the book screen: a guest gets the guest message, everyone else the edition of their
 * status (free or paid) with its table of contents.
 */
public class BookPresenter extends BasePresenter<IBookVA, IBookMA> implements IBookPA.VA, IBookPA.MA {

    /**
     * Empty until a book loads, so canShowTableOfContentButton answers false before then and after
     * a book with no chapters.
     */
    private List<BookChapter> chapters = new ArrayList<>();

    public BookPresenter(@NonNull IBookVA view) {
        super(view);
    }

    @Override
    public IBookMA createModelInstance() {
        return new BookModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getView() == null || getModelController() == null) {
            return;
        }
        if (App.getApp().isGuest()) {
            getView().showGuestErrorInfo();
            return;
        }
        getView().lockUi();
        // The argument is true for a user without premium: a premium user loads with false and
        // gets the paid edition.
        getModelController().loadBook(!App.getApp().isPremium());
    }

    @Override
    public void bookLoaded(File bookFile, List<BookChapter> chapters) {
        // Stored before the view check, so canShowTableOfContentButton answers from the loaded
        // book even when the view was already gone.
        this.chapters = new ArrayList<>(chapters);
        if (getView() == null) {
            return;
        }
        getView().unlockUi();
        getView().displayFromFile(bookFile);
        // A book without chapters shows no table of contents button.
        if (!this.chapters.isEmpty()) {
            getView().makeTableOfContentButtonVisible(this.chapters);
        }
    }

    @Override
    public void bookNotFound() {
        if (getView() != null) {
            getView().showEmptyState();
        }
    }

    @Override
    public boolean canShowTableOfContentButton() {
        return !chapters.isEmpty();
    }

    @Override
    public void processBookChapterClick(BookChapter bookChapter) {
        if (getView() != null) {
            getView().logChapter(bookChapter.getTitle());
            getView().showPage(bookChapter.getPage());
        }
    }
}
