/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal;

/**
 * A native row; only the generated proxies name it.
 */
public interface Row {

    long getObjectKey();

    Table getTable();

    long getLong(long columnKey);

    boolean getBoolean(long columnKey);

    String getString(long columnKey);

    OsList getModelList(long columnKey);

    void setLong(long columnKey, long value);

    void setBoolean(long columnKey, boolean value);

    void setString(long columnKey, String value);

    void setNull(long columnKey);
}
