package air.com.musclemotion.model;

import air.com.musclemotion.entities.SubMuscleCJ;

import io.reactivex.ObservableEmitter;

/**
 * Hands the saved sub-muscle on once the sub-muscle index has been brought up to date.
 */
final class SubMuscleEmitter {

    private SubMuscleEmitter() {
    }

    static void emitSubMuscle(SubMuscleCJ subMuscle, ObservableEmitter<SubMuscleCJ> emitter) {
        emitter.onNext(subMuscle);
        emitter.onComplete();
    }
}
