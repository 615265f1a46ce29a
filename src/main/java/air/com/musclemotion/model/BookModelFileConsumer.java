/*
 * Dispatches a book-loading stream's values to BookModel by kind: kinds 1 and 2 pass a File to
 * onBookFileReceived, while kind 0 and every other kind pass a Throwable to onBookLoadError.
 */
package air.com.musclemotion.model;

import io.reactivex.functions.Consumer;

import java.io.File;

public final class BookModelFileConsumer implements Consumer {

    public final BookModel model;
    // selects the target callback
    public final int kind;

    public BookModelFileConsumer(BookModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BookModel.onBookLoadError(model, (Throwable) o);
                break;
            case 1:
                BookModel.onBookFileReceived(model, (File) o);
                break;
            // Kind 2 shares the file handler with kind 1.
            case 2:
                BookModel.onBookFileReceived(model, (File) o);
                break;
            default:
                BookModel.onBookLoadError(model, (Throwable) o);
                break;
        }
    }
}
