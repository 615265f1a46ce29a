package air.com.musclemotion.entities;

import io.reactivex.ObservableEmitter;

/**
 * The book answer of the server without a book file: DataFromServerPrecacheBase falls back to the
 * error path instead of storing it.
 */
final class MissingBookFileError {
    private MissingBookFileError() {
    }

    static void emitMissingFieldError(ObservableEmitter emitter) {
        emitter.onError(new NoSuchFieldException());
    }
}
