/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm.internal;

/**
 * The native Realm handle; only the generated proxies name it, and nothing creates one.
 */
public final class OsSharedRealm {

    private OsSharedRealm() {
    }

    /** The snapshot version; compared with equals by the proxies. */
    public Object getVersionID() {
        throw new UnsupportedOperationException("Realm's native handle does not exist in the in-memory stand-in");
    }
}
