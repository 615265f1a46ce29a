/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal;

/**
 * Native row creation; only the generated proxies name it.
 */
public final class OsObject {

    private OsObject() {
    }

    public static long createRow(Table table) {
        throw unsupported();
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnKey, Object primaryKeyValue) {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native rows do not exist in the in-memory stand-in");
    }
}
