package air.com.musclemotion.entities;

import java.io.File;
import java.util.List;

/**
 * The book's zip step of DataFromServerPrecacheBase.loadBook: the chapters only had to be read,
 * the downloaded book file is what goes on.
 */
final class BookFileAfterZip {
    private BookFileAfterZip() {
    }

    static File keepFileAfterZip(File file, List chapters) {
        return file;
    }
}
