/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

/**
 * Column types named by the generated proxies' schema builders.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    LIST
}
