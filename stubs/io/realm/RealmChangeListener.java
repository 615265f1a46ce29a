/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

/**
 * Called after a committed write that touched the class a result list holds.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
