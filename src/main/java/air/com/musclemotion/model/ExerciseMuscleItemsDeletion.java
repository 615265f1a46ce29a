package air.com.musclemotion.model;

import air.com.musclemotion.entities.MuscleItemCJ;

import io.realm.Realm;

/**
 * The transaction that empties the stored sub-muscles before a fresh list is saved
 * (ModelTransactionSubscriber kind 1).
 */
public final class ExerciseMuscleItemsDeletion {

    private ExerciseMuscleItemsDeletion() {
    }

    public static void deleteMuscleItems(Realm realm) {
        realm.delete(MuscleItemCJ.class);
    }
}
