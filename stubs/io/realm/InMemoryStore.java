/*
 * Stand-in for the Realm library (io.realm), in memory, for running the app on the JVM.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The one process-wide database behind every {@link Realm} instance.
 *
 * <p>Each model class has its own table of stored instances, kept in insertion order. Storing an
 * object stores a copy of it (and, recursively, of the models it links to), the way Realm copies
 * unmanaged objects into the file; queries return the stored instances, so changes made to them
 * stay. Objects with a {@link PrimaryKey} field are upserted by that value.
 *
 * <p>Persisted fields are the non-static, non-transient fields of the types Realm can hold:
 * primitives and their boxes, String, Date, byte[], models and {@link RealmList}s. Other fields
 * are treated like Realm's ignored fields: they are not stored and copies leave them at the value
 * the no-argument constructor gives.
 *
 * <p>Writes are applied at once under one lock; a transaction only groups the change
 * notifications, which are delivered when it ends.
 */
final class InMemoryStore {

    static final InMemoryStore INSTANCE = new InMemoryStore();

    private static final Set<Class<?>> VALUE_TYPES = Set.of(String.class, Boolean.class, Byte.class,
            Short.class, Integer.class, Long.class, Float.class, Double.class, Date.class, byte[].class);

    private static final ClassValue<ModelInfo> MODEL_INFO = new ClassValue<>() {
        @Override
        protected ModelInfo computeValue(Class<?> type) {
            return new ModelInfo(type);
        }
    };

    private final Map<Class<?>, ClassRows> tables = new LinkedHashMap<>();
    private final List<WeakReference<RealmResults<?>>> watchedResults = new ArrayList<>();
    private final ThreadLocal<Set<Class<?>>> openTransaction = new ThreadLocal<>();
    private long nextRowId;

    private InMemoryStore() {
    }

    // ----------------------------------------------------------------------------------------
    // Transactions (per thread, like Realm instances)

    void beginTransaction() {
        if (openTransaction.get() == null) {
            openTransaction.set(new HashSet<>());
        }
    }

    boolean isInTransaction() {
        return openTransaction.get() != null;
    }

    /** Ends the current thread's transaction and notifies listeners of what it changed. */
    void endTransaction() {
        Set<Class<?>> changed = openTransaction.get();
        openTransaction.remove();
        if (changed != null) {
            publish(changed);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Writes

    /**
     * Stores copies of the objects. With {@code update} false, an object whose primary key is
     * already stored is an error; linked models are always upserted.
     */
    void insert(Iterable<? extends RealmModel> objects, boolean update) {
        Write write = new Write();
        synchronized (this) {
            for (RealmModel object : objects) {
                if (object != null) {
                    stage(object, !update, write);
                }
            }
        }
        recordChanges(write.touched);
    }

    /** Stores (or upserts) one object and returns the stored instance. */
    <E extends RealmModel> E copyIn(E object, boolean update) {
        Write write = new Write();
        Object stored;
        synchronized (this) {
            stored = stage(object, !update, write);
        }
        recordChanges(write.touched);
        @SuppressWarnings("unchecked")
        E result = (E) stored;
        return result;
    }

    /** Removes every stored object of the class, and every link to them. */
    void deleteClass(Class<?> type) {
        Set<Class<?>> touched = new HashSet<>();
        synchronized (this) {
            ClassRows table = tables.get(type);
            if (table == null || table.rows.isEmpty()) {
                return;
            }
            Set<Object> victims = identitySet();
            victims.addAll(table.rows.values());
            table.clear();
            touched.add(type);
            unlink(victims, touched);
        }
        recordChanges(touched);
    }

    /** Removes the given stored objects (others are ignored), and every link to them. */
    boolean deleteObjects(Collection<?> objects) {
        Set<Class<?>> touched = new HashSet<>();
        synchronized (this) {
            Set<Object> victims = identitySet();
            for (Object object : objects) {
                if (object == null) {
                    continue;
                }
                ClassRows table = tables.get(object.getClass());
                if (table != null && table.remove(object)) {
                    victims.add(object);
                    touched.add(object.getClass());
                }
            }
            if (victims.isEmpty()) {
                return false;
            }
            unlink(victims, touched);
        }
        recordChanges(touched);
        return true;
    }

    /** Empties the whole database. */
    void deleteAll() {
        Set<Class<?>> touched;
        synchronized (this) {
            touched = new HashSet<>(tables.keySet());
            tables.clear();
        }
        recordChanges(touched);
    }

    // ----------------------------------------------------------------------------------------
    // Reads

    synchronized boolean isManaged(Object object) {
        ClassRows table = tables.get(object.getClass());
        return table != null && table.contains(object);
    }

    synchronized <E> E findFirst(Class<E> type, Predicate<Object> condition) {
        ClassRows table = tables.get(type);
        if (table != null) {
            for (Object row : table.rows.values()) {
                if (condition.test(row)) {
                    return type.cast(row);
                }
            }
        }
        return null;
    }

    synchronized <E> List<E> findAll(Class<E> type, Predicate<Object> condition) {
        List<E> found = new ArrayList<>();
        ClassRows table = tables.get(type);
        if (table != null) {
            for (Object row : table.rows.values()) {
                if (condition.test(row)) {
                    found.add(type.cast(row));
                }
            }
        }
        return found;
    }

    /** The model classes that have been stored since the last {@link #deleteAll()}. */
    @SuppressWarnings("unchecked")
    synchronized Set<Class<? extends RealmModel>> storedClasses() {
        Set<Class<? extends RealmModel>> classes = new LinkedHashSet<>();
        for (Class<?> type : tables.keySet()) {
            classes.add((Class<? extends RealmModel>) type);
        }
        return classes;
    }

    /** A deep, unmanaged copy: linked models and lists are copied too. */
    synchronized <E> E detachedCopy(E object) {
        return object == null ? null : detach(object, new IdentityHashMap<>());
    }

    /** Deep copies of each element; a model linked from several elements is copied once. */
    synchronized <E> List<E> detachedCopies(Iterable<E> objects) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(object == null ? null : detach(object, copies));
        }
        return result;
    }

    // ----------------------------------------------------------------------------------------
    // Change listeners

    /** Keeps the results informed of commits for as long as the app holds on to them. */
    synchronized void watch(RealmResults<?> results) {
        for (WeakReference<RealmResults<?>> reference : watchedResults) {
            if (reference.get() == results) {
                return;
            }
        }
        watchedResults.add(new WeakReference<>(results));
    }

    private void recordChanges(Set<Class<?>> touched) {
        if (touched.isEmpty()) {
            return;
        }
        Set<Class<?>> pending = openTransaction.get();
        if (pending != null) {
            pending.addAll(touched);
        } else {
            publish(touched);
        }
    }

    /** Reloads the watched results of the changed classes, then calls their listeners. */
    private void publish(Set<Class<?>> changed) {
        if (changed.isEmpty()) {
            return;
        }
        List<RealmResults<?>> due = new ArrayList<>();
        synchronized (this) {
            for (Iterator<WeakReference<RealmResults<?>>> it = watchedResults.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else if (changed.contains(results.modelClass())) {
                    results.reload();
                    due.add(results);
                }
            }
        }
        for (RealmResults<?> results : due) {
            results.notifyListeners();
        }
    }

    // ----------------------------------------------------------------------------------------
    // Copying in

    /** The state of one write call: source → stored instance, and the classes it touched. */
    private static final class Write {
        final Map<Object, Object> staged = new IdentityHashMap<>();
        final Set<Class<?>> touched = new HashSet<>();
    }

    private Object stage(Object source, boolean failOnDuplicate, Write write) {
        Object done = write.staged.get(source);
        if (done != null) {
            return done;
        }
        ClassRows table = tableFor(source.getClass());
        ModelInfo info = table.info;
        if (table.contains(source)) {
            write.staged.put(source, source);
            adoptLinks(source, info, write);
            return source;
        }
        Object target = null;
        if (info.primaryKey != null) {
            Object key = read(info.primaryKey, source);
            target = table.findByKey(key);
            if (target != null && failOnDuplicate) {
                throw new RealmException("Primary key value already exists: " + key + " ("
                        + info.type.getSimpleName() + "." + info.primaryKey.getName() + ")");
            }
        }
        boolean created = target == null;
        if (created) {
            target = info.newInstance();
        }
        write.staged.put(source, target);
        for (Field field : info.fields) {
            write(field, target, storedValue(read(field, source), write));
        }
        if (created) {
            table.add(target, nextRowId++);
        }
        write.touched.add(info.type);
        return target;
    }

    private Object storedValue(Object value, Write write) {
        if (value instanceof RealmModel) {
            return stage(value, false, write);
        }
        if (value instanceof RealmList<?> list) {
            RealmList<Object> stored = new RealmList<>();
            for (Object element : list) {
                stored.add(element instanceof RealmModel ? stage(element, false, write) : copyValue(element));
            }
            stored.markManaged();
            return stored;
        }
        return copyValue(value);
    }

    /**
     * For an object already stored: links set on it to unmanaged models are replaced by stored
     * copies, and lists that are not the store's own (or hold unmanaged models) are rebuilt.
     */
    private void adoptLinks(Object managed, ModelInfo info, Write write) {
        for (Field field : info.linkFields) {
            Object value = read(field, managed);
            if (value instanceof RealmModel) {
                Object stored = stage(value, false, write);
                if (stored != value) {
                    write(field, managed, stored);
                }
            } else if (value instanceof RealmList<?> list) {
                boolean rebuild = !list.isManaged();
                for (Object element : list) {
                    if (element instanceof RealmModel && stage(element, false, write) != element) {
                        rebuild = true;
                    }
                }
                if (rebuild) {
                    write(field, managed, storedValue(list, write));
                }
            }
        }
    }

    /** Drops every link from a stored object to one of the victims. */
    private void unlink(Set<Object> victims, Set<Class<?>> touched) {
        for (ClassRows table : tables.values()) {
            if (table.info.linkFields.isEmpty()) {
                continue;
            }
            for (Object row : table.rows.values()) {
                for (Field field : table.info.linkFields) {
                    Object value = read(field, row);
                    if (value instanceof RealmList<?> list) {
                        if (list.removeIf(victims::contains)) {
                            touched.add(table.info.type);
                        }
                    } else if (value != null && victims.contains(value)) {
                        write(field, row, null);
                        touched.add(table.info.type);
                    }
                }
            }
        }
    }

    private ClassRows tableFor(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ClassRows(modelInfo(t)));
    }

    // ----------------------------------------------------------------------------------------
    // Copying out

    @SuppressWarnings("unchecked")
    private <E> E detach(E source, Map<Object, Object> copies) {
        Object done = copies.get(source);
        if (done != null) {
            return (E) done;
        }
        ModelInfo info = modelInfo(source.getClass());
        Object copy = info.newInstance();
        copies.put(source, copy);
        for (Field field : info.fields) {
            write(field, copy, detachedValue(read(field, source), copies));
        }
        return (E) copy;
    }

    private Object detachedValue(Object value, Map<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return detach(value, copies);
        }
        if (value instanceof RealmList<?> list) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : list) {
                copy.add(element instanceof RealmModel ? detach(element, copies) : copyValue(element));
            }
            return copy;
        }
        return copyValue(value);
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date date) {
            return new Date(date.getTime());
        }
        if (value instanceof byte[] bytes) {
            return bytes.clone();
        }
        return value;
    }

    // ----------------------------------------------------------------------------------------
    // Reflection

    static ModelInfo modelInfo(Class<?> type) {
        return MODEL_INFO.get(type);
    }

    static Object read(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field, e);
        }
    }

    private static void write(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + field, e);
        }
    }

    private static Set<Object> identitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }

    /** What the store needs to know about a model class, found once by reflection. */
    static final class ModelInfo {
        final Class<?> type;
        /** Persisted fields, the subclass's first. */
        final List<Field> fields = new ArrayList<>();
        /** The persisted fields holding a model or a RealmList. */
        final List<Field> linkFields = new ArrayList<>();
        private final Map<String, Field> fieldsByName = new HashMap<>();
        final Field primaryKey;
        private final Constructor<?> constructor;

        ModelInfo(Class<?> type) {
            this.type = type;
            Field key = null;
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!isPersisted(field) || fieldsByName.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    fieldsByName.put(field.getName(), field);
                    Class<?> fieldType = field.getType();
                    if (RealmModel.class.isAssignableFrom(fieldType) || RealmList.class.isAssignableFrom(fieldType)) {
                        linkFields.add(field);
                    }
                    if (key == null && field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            this.primaryKey = key;
            Constructor<?> noArgs;
            try {
                noArgs = type.getDeclaredConstructor();
                noArgs.setAccessible(true);
            } catch (NoSuchMethodException e) {
                noArgs = null;
            }
            this.constructor = noArgs;
        }

        private static boolean isPersisted(Field field) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                return false;
            }
            Class<?> fieldType = field.getType();
            return fieldType.isPrimitive() && fieldType != char.class
                    || VALUE_TYPES.contains(fieldType)
                    || RealmModel.class.isAssignableFrom(fieldType)
                    || RealmList.class.isAssignableFrom(fieldType);
        }

        /**
         * The persisted field a query names.
         *
         * @throws IllegalArgumentException when the class has no such field, as Realm does
         */
        Field field(String name) {
            Field field = fieldsByName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                        + type.getSimpleName() + "'.");
            }
            return field;
        }

        Object newInstance() {
            if (constructor == null) {
                throw new RealmException(type.getName() + " needs a constructor without arguments.");
            }
            try {
                return constructor.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RealmException("Cannot create " + type.getName(), e);
            } catch (InvocationTargetException e) {
                throw new RealmException("Cannot create " + type.getName(), e.getCause());
            }
        }
    }

    /** The stored instances of one class, in insertion order, with a primary-key index. */
    private static final class ClassRows {
        final ModelInfo info;
        final LinkedHashMap<Long, Object> rows = new LinkedHashMap<>();
        private final Map<Object, Long> rowIds = new IdentityHashMap<>();
        private final Map<Object, Object> byKey = new HashMap<>();

        ClassRows(ModelInfo info) {
            this.info = info;
        }

        boolean contains(Object object) {
            return rowIds.containsKey(object);
        }

        void add(Object object, long rowId) {
            rows.put(rowId, object);
            rowIds.put(object, rowId);
            if (info.primaryKey != null) {
                byKey.put(read(info.primaryKey, object), object);
            }
        }

        boolean remove(Object object) {
            Long rowId = rowIds.remove(object);
            if (rowId == null) {
                return false;
            }
            rows.remove(rowId);
            if (info.primaryKey != null) {
                Object key = read(info.primaryKey, object);
                if (byKey.get(key) == object) {
                    byKey.remove(key);
                } else {
                    byKey.values().removeIf(stored -> stored == object);
                }
            }
            return true;
        }

        void clear() {
            rows.clear();
            rowIds.clear();
            byKey.clear();
        }

        /**
         * The stored object with this primary key, or null. The index is rebuilt when the object
         * it points at no longer carries the key (the app changed a stored object's key).
         */
        Object findByKey(Object key) {
            Object candidate = byKey.get(key);
            if (candidate == null || Objects.equals(read(info.primaryKey, candidate), key)) {
                return candidate;
            }
            byKey.clear();
            for (Object row : rows.values()) {
                byKey.putIfAbsent(read(info.primaryKey, row), row);
            }
            return byKey.get(key);
        }
    }
}
