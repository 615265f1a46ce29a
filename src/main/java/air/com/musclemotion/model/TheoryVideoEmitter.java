package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The three stored strings are forwarded unchanged, in stored order, together with the
 * subscriber's emitter.
 */
public final class TheoryVideoEmitter implements ObservableOnSubscribe {

    public final TheoryBaseVideoModel model;
    public final String arg1;
    public final String arg2;
    public final String arg3;
    // selects the target callback
    public final int kind;

    public TheoryVideoEmitter(TheoryBaseVideoModel model, String arg1, String arg2, String arg3, int kind) {
        this.kind = kind;
        this.model = model;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Kind 0 goes to emitTheoryVideo; any other kind goes to emitTheoryVideos with the same
        // arguments.
        switch (kind) {
            case 0:
                TheoryBaseVideoModel.emitTheoryVideo(model, arg1, arg2, arg3, emitter);
                break;
            default:
                TheoryBaseVideoModel.emitTheoryVideos(model, arg1, arg2, arg3, emitter);
                break;
        }
    }
}
