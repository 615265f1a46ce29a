/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.List;

/**
 * Base of {@link Realm}. Besides the path, everything here is only named by the generated
 * {@code *RealmProxy} classes, which the in-memory store never uses.
 */
public abstract class BaseRealm {

    private static final String PATH = "in-memory/default.realm";

    /** Per-thread hand-off that a proxy reads in its constructor. */
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    /** The thread that opened this instance. */
    final long threadId;
    /** Never set: there is no native shared Realm. */
    OsSharedRealm sharedRealm;

    BaseRealm() {
        this.threadId = Thread.currentThread().getId();
    }

    public String getPath() {
        return PATH;
    }

    public boolean isFrozen() {
        return false;
    }

    /** Nothing to check: the store is usable from any thread. */
    public void checkIfValid() {
    }

    public RealmSchema getSchema() {
        return new RealmSchema();
    }

    /** What a proxy picks up when it is constructed. */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields = Collections.emptyList();

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                        List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void clear() {
            set(null, null, null, false, Collections.emptyList());
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }
    }
}
