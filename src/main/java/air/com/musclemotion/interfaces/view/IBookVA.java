package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.BookChapter;

import java.io.File;
import java.util.List;

/**
 * The book screen: the ebook with its table of contents, or an empty or guest message.
 */
public interface IBookVA extends IBaseVA {
    void displayFromFile(File file);

    void lockDrawer(boolean shouldLock);

    void showPage(int page);

    void onReady();

    void showEmptyState();

    void showGuestErrorInfo();

    void makeTableOfContentButtonVisible(List<BookChapter> chapters);

    void hideTableOfContentsLayout();

    void logChapter(String chapter);
}
