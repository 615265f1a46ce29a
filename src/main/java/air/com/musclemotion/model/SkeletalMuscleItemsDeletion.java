package air.com.musclemotion.model;

import air.com.musclemotion.entities.MuscleItemCJ;

import io.realm.Realm;

/**
 * Empties the sub-muscle index before a fresh copy from the server is saved.
 */
final class SkeletalMuscleItemsDeletion {

    private SkeletalMuscleItemsDeletion() {
    }

    static void deleteMuscleItems(Realm realm) {
        realm.delete(MuscleItemCJ.class);
    }
}
