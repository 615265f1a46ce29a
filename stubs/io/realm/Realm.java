/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.Table;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A handle on the process-wide in-memory database ({@link InMemoryStore}). Every instance sees
 * the same data at once, so {@link #refresh()} has nothing to do.
 *
 * <p>Writes are allowed inside and outside transactions and take effect immediately; a
 * transaction (tracked per thread) only holds back the change notifications until it ends.
 * Closing an instance only marks it closed: a closed instance still works, because handles may
 * be shared by the app's own Realm helper.
 */
public final class Realm extends BaseRealm {

    private static final InMemoryStore STORE = InMemoryStore.INSTANCE;

    private volatile boolean closed;

    private Realm() {
    }

    /** Nothing to set up: the store lives in memory. */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public RealmConfiguration getConfiguration() {
        return new RealmConfiguration(STORE.storedClasses());
    }

    // ---- queries

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** The store is shared and always current. */
    public void refresh() {
    }

    // ---- writes

    /**
     * Stores a copy of the object and of the models it links to.
     *
     * @throws io.realm.exceptions.RealmException if an object with its primary key is stored
     */
    public void insert(RealmModel object) {
        STORE.insert(Collections.singletonList(object), false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        STORE.insert(objects, false);
    }

    /** Stores a copy of the object, replacing the stored one with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        STORE.insert(Collections.singletonList(object), true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        STORE.insert(objects, true);
    }

    /** Stores a copy of the object and returns the stored instance. */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return STORE.copyIn(object, false);
    }

    /** Upserts a copy of the object and returns the stored instance. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return STORE.copyIn(object, true);
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        STORE.deleteClass(clazz);
    }

    /** Deletes everything. */
    public void deleteAll() {
        STORE.deleteAll();
    }

    // ---- copies

    /** An unmanaged deep copy of the object (linked models and lists copied too). */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return STORE.detachedCopy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        return STORE.detachedCopies(objects);
    }

    // ---- transactions

    public void beginTransaction() {
        STORE.beginTransaction();
    }

    /** Ends the transaction and calls the change listeners of what it wrote. */
    public void commitTransaction() {
        STORE.endTransaction();
    }

    /**
     * Ends the transaction. Writes are applied as they happen, so they are not undone; listeners
     * are told about them as on a commit.
     */
    public void cancelTransaction() {
        STORE.endTransaction();
    }

    public boolean isInTransaction() {
        return STORE.isInTransaction();
    }

    /** Runs the block in a transaction; on an exception the transaction is cancelled and it is rethrown. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    // ---- lifecycle

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    // ---- members named only by the generated proxies (no native tables here)

    public Table getTable(Class<? extends RealmModel> clazz) {
        throw unsupported();
    }

    /** Creating a proxy object with a primary key; proxies are not used here. */
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        throw unsupported();
    }

    /** Creating a proxy object without a primary key; proxies are not used here. */
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native tables do not exist in the in-memory stand-in");
    }

    /** A block of writes for {@link #executeTransaction(Transaction)}. */
    public interface Transaction {
        void execute(Realm realm);
    }
}
