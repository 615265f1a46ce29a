/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Set;

/**
 * Builds a native row from column values; only the generated proxies name it.
 */
public final class OsObjectBuilder {

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        throw unsupported();
    }

    public void addString(long columnKey, String value) {
        throw unsupported();
    }

    public void addInteger(long columnKey, long value) {
        throw unsupported();
    }

    public void addBoolean(long columnKey, Boolean value) {
        throw unsupported();
    }

    public void addObjectList(long columnKey, RealmList<?> list) {
        throw unsupported();
    }

    public UncheckedRow createNewObject() {
        throw unsupported();
    }

    public void updateExistingTopLevelObject() {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native rows do not exist in the in-memory stand-in");
    }
}
