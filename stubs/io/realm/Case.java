/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

/**
 * Case handling of string conditions in {@link RealmQuery}.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
