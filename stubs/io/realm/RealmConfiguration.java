/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

import java.util.Set;

/**
 * What {@link Realm#getConfiguration()} reports.
 */
public final class RealmConfiguration {

    private final Set<Class<? extends RealmModel>> realmObjectClasses;

    RealmConfiguration(Set<Class<? extends RealmModel>> realmObjectClasses) {
        this.realmObjectClasses = realmObjectClasses;
    }

    /** The model classes stored so far (the schema grows as classes are first stored). */
    public Set<Class<? extends RealmModel>> getRealmObjectClasses() {
        return realmObjectClasses;
    }
}
