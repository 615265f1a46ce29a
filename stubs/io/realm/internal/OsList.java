/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal;

/**
 * A native list column; only the generated proxies name it.
 */
public final class OsList {

    public OsList(UncheckedRow row, long columnKey) {
        throw unsupported();
    }

    public long size() {
        throw unsupported();
    }

    public void addRow(long objectKey) {
        throw unsupported();
    }

    public void setRow(long position, long objectKey) {
        throw unsupported();
    }

    public void removeAll() {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native lists do not exist in the in-memory stand-in");
    }
}
