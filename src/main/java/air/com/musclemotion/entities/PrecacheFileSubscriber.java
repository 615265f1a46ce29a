/*
 * One object fills two Rx roles. As a BiFunction it combines a chapter list with a file through
 * BookFileAfterZip.keepFileAfterZip and ignores kind. As an ObservableOnSubscribe it hands the
 * emitter to a handler chosen by kind.
 */
package air.com.musclemotion.entities;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.util.List;

public final class PrecacheFileSubscriber implements ObservableOnSubscribe, BiFunction {
    public final int kind;

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object chapters, Object file) {
        // Argument order matters: the first value must be the List and the second the File, or a
        // cast throws ClassCastException.
        List list = (List) chapters;
        return BookFileAfterZip.keepFileAfterZip((File) file, list);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // Only kind 0 calls emitMissingFieldError. Any other value calls clearDatabase.
        switch (this.kind) {
            case 0:
                MissingBookFileError.emitMissingFieldError(observableEmitter);
                return;
            default:
                DataFromServerPrecacheBase.clearDatabase(observableEmitter);
                return;
        }
    }

    public PrecacheFileSubscriber(int kind) {
        this.kind = kind;
    }
}
