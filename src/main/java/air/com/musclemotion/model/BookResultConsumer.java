/*
 * Delivers a book result to BookModel together with the Context captured at construction: kind 0
 * passes a loaded Book to onBookLoaded, and every other kind passes a Throwable to onBookError.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.Book;

import android.content.Context;

import io.reactivex.functions.Consumer;

public final class BookResultConsumer implements Consumer {

    public final BookModel model;
    /**
     * Held so that both callbacks receive the same Context the subscription was built with.
     */
    public final Context context;
    // selects the target callback
    public final int kind;

    public BookResultConsumer(BookModel model, Context context, int kind) {
        this.kind = kind;
        this.model = model;
        this.context = context;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                BookModel.onBookLoaded(model, context, (Book) o);
                break;
            default:
                BookModel.onBookError(model, context, (Throwable) o);
                break;
        }
    }
}
