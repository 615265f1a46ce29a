/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal;

/**
 * Base of the generated proxies' column-key holders. There are no native columns here; only
 * the proxies name it.
 */
public abstract class ColumnInfo {

    protected ColumnInfo(int columnCount) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo schemaInfo) {
        throw unsupported();
    }

    /** Copies column keys; each proxy overrides this. */
    protected void copy(ColumnInfo src, ColumnInfo dst) {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native columns do not exist in the in-memory stand-in");
    }
}
