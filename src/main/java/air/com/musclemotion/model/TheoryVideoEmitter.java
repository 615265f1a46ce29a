/*
 * Supplies the body of an Observable for theory videos: on subscribe it passes the model, the id,
 * section and senderId strings captured at construction, and the live emitter to
 * TheoryBaseVideoModel, which does the emitting.
 */
package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TheoryVideoEmitter implements ObservableOnSubscribe {

    public final TheoryBaseVideoModel model;
    public final String id;
    public final String section;
    public final String senderId;
    // selects the target callback
    public final int kind;

    public TheoryVideoEmitter(TheoryBaseVideoModel model, String id, String section, String senderId, int kind) {
        this.kind = kind;
        this.model = model;
        this.id = id;
        this.section = section;
        this.senderId = senderId;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 0:
                TheoryBaseVideoModel.emitTheoryVideo(model, id, section, senderId, emitter);
                break;
            // Every kind other than 0 uses emitTheoryVideos with the same arguments.
            default:
                TheoryBaseVideoModel.emitTheoryVideos(model, id, section, senderId, emitter);
                break;
        }
    }
}
