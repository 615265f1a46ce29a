/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal;

/**
 * The native schema; only the generated proxies name it.
 */
public final class OsSchemaInfo {

    private OsSchemaInfo() {
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        throw new UnsupportedOperationException("Realm's native schema does not exist in the in-memory stand-in");
    }
}
