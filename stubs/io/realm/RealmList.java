/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list field of a model. Created by the app it is a plain list (unmanaged); the store gives
 * each stored object its own managed lists. Adding an unmanaged model to a managed list stores
 * a copy of it (upserted when it has a primary key) and adds the stored instance, as Realm does.
 */
public class RealmList<E> extends ArrayList<E> {

    private transient boolean managed;

    public RealmList() {
    }

    /** The constructor the generated proxies use for lists backed by native rows. */
    RealmList(BaseRealm realm, OsList osList, Class<E> clazz) {
        throw new UnsupportedOperationException("Realm's native lists do not exist in the in-memory stand-in");
    }

    public boolean isManaged() {
        return managed;
    }

    void markManaged() {
        managed = true;
    }

    /**
     * Deletes the listed objects from the store and empties the list.
     *
     * @throws UnsupportedOperationException on an unmanaged list, as in Realm
     */
    public boolean deleteAllFromRealm() {
        if (!managed) {
            throw new UnsupportedOperationException("deleteAllFromRealm() is only available on managed lists.");
        }
        if (isEmpty()) {
            return false;
        }
        InMemoryStore.INSTANCE.deleteObjects(new ArrayList<>(this));
        super.clear();
        return true;
    }

    @Override
    public boolean add(E element) {
        return super.add(adopt(element));
    }

    @Override
    public void add(int index, E element) {
        super.add(index, adopt(element));
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, adopt(element));
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        return super.addAll(adoptAll(elements));
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> elements) {
        return super.addAll(index, adoptAll(elements));
    }

    @SuppressWarnings("unchecked")
    private E adopt(E element) {
        if (managed && element instanceof RealmModel model && !InMemoryStore.INSTANCE.isManaged(model)) {
            return (E) InMemoryStore.INSTANCE.copyIn(model, true);
        }
        return element;
    }

    private Collection<? extends E> adoptAll(Collection<? extends E> elements) {
        if (!managed) {
            return elements;
        }
        ArrayList<E> adopted = new ArrayList<>(elements.size());
        for (E element : elements) {
            adopted.add(adopt(element));
        }
        return adopted;
    }
}
