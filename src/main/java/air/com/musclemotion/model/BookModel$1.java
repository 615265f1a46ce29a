package air.com.musclemotion.model;

import java.io.File;
import java.util.List;

/**
 * Joins a book's chapters with its fetched file for BookModel.
 */
final class BookModel$1 {

    final BookModel model;

    BookModel$1(BookModel model) {
        this.model = model;
    }

    static Object combine(BookModel$1 inst, List chapters, File file) {
        return BookModel.mergeBookFiles(inst.model, chapters, file);
    }
}
