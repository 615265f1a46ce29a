/*
 * Supplies the subscribe body for an Observable that loads exercise data for one key: on each
 * subscription it passes the model, the key and that subscription's emitter to a static loader
 * chosen by case id.
 */
package air.com.musclemotion.model;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ExercisePlayerSubscriber implements ObservableOnSubscribe {

    public final int caseId;
    public final BaseExercisePlayerModel model;
    public final String key;

    public ExercisePlayerSubscriber(BaseExercisePlayerModel model, String key,
                           int caseId){
        this.caseId = caseId;
        this.model = model;
        this.key = key;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Id 0 loads the exercise, 1 its video, and any other id its details.
        switch (caseId) {
            case 0:
                BaseExercisePlayerModel.loadExercise(model, key, emitter);
                break;
            case 1:
                BaseExercisePlayerModel.loadExerciseVideo(model, key, emitter);
                break;
            default:
                BaseExercisePlayerModel.loadExerciseDetails(model, key, emitter);
                break;
        }
    }
}
