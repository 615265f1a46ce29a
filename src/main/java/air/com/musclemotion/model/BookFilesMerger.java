package air.com.musclemotion.model;

import java.io.File;
import java.util.List;

/**
 * Joins a book's chapters with its fetched file for BookModel.
 */
final class BookFilesMerger {

    final BookModel model;

    BookFilesMerger(BookModel model) {
        this.model = model;
    }

    static Object combine(BookFilesMerger merger, List chapters, File file) {
        return BookModel.mergeBookFiles(merger.model, chapters, file);
    }
}
