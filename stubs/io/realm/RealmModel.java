/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

/**
 * Marker for classes the store can hold. Most models get it by extending {@link RealmObject}.
 */
public interface RealmModel {
}
