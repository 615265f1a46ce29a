/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Only named by the generated proxies; there are no native columns here.
 */
public final class RealmSchema {

    RealmSchema() {
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native columns do not exist in the in-memory stand-in");
    }
}
