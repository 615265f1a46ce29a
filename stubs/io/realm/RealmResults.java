/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

import io.reactivex.Observable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stored objects a query found, as a read-only list of the stored instances. The list is
 * taken when the query runs; once it has a change listener it is brought up to date, and the
 * listener called, after each committed write to its model class (while the app holds on to
 * the results).
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private volatile List<E> rows;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.rows = query.run();
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes the found objects from the store; the results become empty. */
    public boolean deleteAllFromRealm() {
        List<E> found = rows;
        rows = new ArrayList<>();
        return InMemoryStore.INSTANCE.deleteObjects(found);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        InMemoryStore.INSTANCE.watch(this);
    }

    /** Emits these results once; change notifications go through {@link #addChangeListener}. */
    public Observable<RealmResults<E>> asChangesetObservable() {
        return Observable.just(this);
    }

    Class<E> modelClass() {
        return query.getModelClass();
    }

    void reload() {
        rows = query.run();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
