package air.com.musclemotion.model;

import air.com.musclemotion.entities.MuscleItemCJ;

import io.realm.Realm;

/**
 * Empties the stored sub-muscle index before a fresh one from the server is stored.
 */
public final class SearchMuscleItemsDeletion {

    private SearchMuscleItemsDeletion() {
    }

    public static void deleteMuscleItems(Realm realm) {
        realm.delete(MuscleItemCJ.class);
    }
}
