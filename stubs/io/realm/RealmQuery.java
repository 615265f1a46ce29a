/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on the Java fields of one model class, all of which must hold. Fields are named
 * as declared (superclass fields included); a name the class does not persist, or a value of
 * the wrong type for the field, is an {@link IllegalArgumentException}, as in Realm.
 */
public class RealmQuery<E> {

    private final Class<E> modelClass;
    private final InMemoryStore.ModelInfo model;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Class<E> modelClass) {
        this.modelClass = modelClass;
        this.model = InMemoryStore.modelInfo(modelClass);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(fieldName, String.class);
        conditions.add(row -> Objects.equals(InMemoryStore.read(field, row), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field field = field(fieldName, Boolean.class);
        conditions.add(row -> Objects.equals(InMemoryStore.read(field, row), value));
        return this;
    }

    /** Substring match on a String field; null fields never match. */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        Field field = field(fieldName, String.class);
        boolean ignoreCase = casing == Case.INSENSITIVE;
        String needle = ignoreCase && value != null ? value.toLowerCase(Locale.ROOT) : value;
        conditions.add(row -> {
            Object stored = InMemoryStore.read(field, row);
            if (stored == null || needle == null) {
                return false;
            }
            String text = ignoreCase ? ((String) stored).toLowerCase(Locale.ROOT) : (String) stored;
            return text.contains(needle);
        });
        return this;
    }

    /** The first stored object (in insertion order) that matches, or null. */
    public E findFirst() {
        return InMemoryStore.INSTANCE.findFirst(modelClass, this::matches);
    }

    /** The stored objects that match, in insertion order. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    Class<E> getModelClass() {
        return modelClass;
    }

    List<E> run() {
        return InMemoryStore.INSTANCE.findAll(modelClass, this::matches);
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private Field field(String fieldName, Class<?> valueType) {
        Field field = model.field(fieldName);
        Class<?> type = field.getType();
        boolean fits = type == valueType || valueType == Boolean.class && type == boolean.class;
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of '" + modelClass.getSimpleName()
                    + "' is a " + type.getSimpleName() + ", not a " + valueType.getSimpleName() + ".");
        }
        return field;
    }
}
