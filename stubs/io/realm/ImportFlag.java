/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

/**
 * Options of the copy-into-Realm path; only passed around as a set by the generated proxies.
 */
public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
