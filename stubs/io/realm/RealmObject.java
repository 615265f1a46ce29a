/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

/**
 * Base class of the app's stored models. It has no instance state, so Gson and the models'
 * own equals/hashCode see only their own fields.
 */
public abstract class RealmObject implements RealmModel {

    /** True when the object is one of the instances held by the store. */
    public static <E extends RealmModel> boolean isManaged(E object) {
        return object != null && InMemoryStore.INSTANCE.isManaged(object);
    }

    /** Objects are never frozen here. */
    public static <E extends RealmModel> boolean isFrozen(E object) {
        return false;
    }

    /**
     * Unmanaged objects are valid, and so are stored ones; the store does not track deleted
     * instances, so any non-null object counts as valid.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null;
    }
}
