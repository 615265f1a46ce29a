/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal;

/**
 * A native table; only the generated proxies name it, and nothing creates one.
 */
public final class Table {

    /** What the find methods return when no row matches. */
    public static final long NO_MATCH = -1;

    private Table() {
    }

    /**
     * Unlike Realm's Table, which reads and writes a native table, each instance method here
     * throws UnsupportedOperationException, and the private constructor leaves nothing to call
     * them on.
     */
    public String getName() {
        throw unsupported();
    }

    public long getNativePtr() {
        throw unsupported();
    }

    public UncheckedRow getUncheckedRow(long objectKey) {
        throw unsupported();
    }

    public long findFirstNull(long columnKey) {
        throw unsupported();
    }

    public long findFirstString(long columnKey, String value) {
        throw unsupported();
    }

    public void setLong(long columnKey, long objectKey, long value, boolean isDefault) {
        throw unsupported();
    }

    public void setBoolean(long columnKey, long objectKey, boolean value, boolean isDefault) {
        throw unsupported();
    }

    public void setString(long columnKey, long objectKey, String value, boolean isDefault) {
        throw unsupported();
    }

    public void setNull(long columnKey, long objectKey, boolean isDefault) {
        throw unsupported();
    }

    /**
     * The static native setters and finders also throw here, where Realm's act on the table at the
     * given pointer.
     */
    public static void nativeSetLong(long nativeTablePtr, long columnKey, long objectKey, long value,
                                     boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnKey, long objectKey, boolean value,
                                        boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetString(long nativeTablePtr, long columnKey, long objectKey, String value,
                                       boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnKey, long objectKey, boolean isDefault) {
        throw unsupported();
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnKey) {
        throw unsupported();
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnKey, String value) {
        throw unsupported();
    }

    public static void throwDuplicatePrimaryKeyException(Object primaryKeyValue) {
        throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native tables do not exist in the in-memory stand-in");
    }
}
