package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.BookChapter;

import java.io.File;
import java.util.List;

/**
 * The book screen's presenter as its screen and its model see it.
 */
public interface IBookPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        void processBookChapterClick(BookChapter bookChapter);

        boolean canShowTableOfContentButton();
    }

    interface MA extends IBasePA.MA {
        void bookLoaded(File bookFile, List<BookChapter> chapters);

        void bookNotFound();
    }
}
