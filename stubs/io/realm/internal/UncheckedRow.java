/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal;

/**
 * A native row; only the generated proxies name it, and nothing creates one.
 */
public final class UncheckedRow implements Row {

    private UncheckedRow() {
    }

    @Override
    public long getObjectKey() {
        throw unsupported();
    }

    @Override
    public Table getTable() {
        throw unsupported();
    }

    @Override
    public long getLong(long columnKey) {
        throw unsupported();
    }

    @Override
    public boolean getBoolean(long columnKey) {
        throw unsupported();
    }

    @Override
    public String getString(long columnKey) {
        throw unsupported();
    }

    @Override
    public OsList getModelList(long columnKey) {
        throw unsupported();
    }

    @Override
    public void setLong(long columnKey, long value) {
        throw unsupported();
    }

    @Override
    public void setBoolean(long columnKey, boolean value) {
        throw unsupported();
    }

    @Override
    public void setString(long columnKey, String value) {
        throw unsupported();
    }

    @Override
    public void setNull(long columnKey) {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native rows do not exist in the in-memory stand-in");
    }
}
