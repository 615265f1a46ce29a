/*
 * Handles a fresh sub-muscle response for ExerciseModel.loadExercise: it runs one Realm
 * transaction through ModelTransactionSubscriber, then returns ExerciseModel.saveSubMuscles, whose
 * save emits a completion and records the sync time.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.entities.response.MuscleItemsEntity;
import air.com.musclemotion.realm.RealmHelper;

import io.reactivex.Completable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Drops all stored muscle items and saves the freshly loaded ones instead.
 */
class ReplaceSubMusclesFunction implements Function<MuscleItemsEntity, ObservableSource<Completable>> {
    public final ExerciseModel model;

    public ReplaceSubMusclesFunction(ExerciseModel model) {
        this.model = model;
    }

    @Override
    public ObservableSource<Completable> apply(MuscleItemsEntity muscleItemsEntity) throws Exception {
        // executeTransaction finishes before the save observable is created, and that observable
        // writes nothing until it is subscribed, so the transaction's changes are committed before
        // the new items are written.
        RealmHelper.get().getRealm().executeTransaction(new ModelTransactionSubscriber(1));
        return ExerciseModel.saveSubMuscles(model, muscleItemsEntity);
    }
}
