/*
 * Runs as an Observable.create source that hands a query and a filter string, plus the emitter, to
 * one of three static methods. Mode 0 goes to ExerciseModel.emitExerciseData, mode 1 to
 * emitSubSubChapterData, and any other mode to emitSubSubChapterDetails. No model instance is
 * kept.
 */
package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ModelQuerySubscriber implements ObservableOnSubscribe {
    public final int mode;
    public final String query;
    public final String filter;

    public ModelQuerySubscriber(String query, String filter, int mode) {
        this.mode = mode;
        this.query = query;
        this.filter = filter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch(mode) {
            case 0:
                ExerciseModel.emitExerciseData(query, filter, emitter);
                break;
            case 1:
                TheorySubSubChapterModel.emitSubSubChapterData(query, filter, emitter);
                break;
            default:
                TheorySubSubChapterModel.emitSubSubChapterDetails(query, filter, emitter);
                break;
        }
    }
}
