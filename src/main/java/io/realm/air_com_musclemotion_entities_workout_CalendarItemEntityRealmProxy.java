/*
 * Maps the CalendarItemEntity model onto a Realm table with an integer day column and a workoutIds
 * list of links to RealmString rows. Instances of the proxy are bound to one table row through a
 * ProxyState that realm$injectObjectContext fills from the thread-local object context, and all
 * getters and setters then read or write that row directly. The static helpers move data into the
 * Realm from JSON objects, JSON streams, unmanaged objects and iterators. They share a
 * caller-supplied cache keyed by source object so each source object becomes one row, and nested
 * RealmString items are delegated to the RealmString proxy. createDetachedCopy goes the other way,
 * building unmanaged copies down to a depth limit.
 */
package io.realm;

import air.com.musclemotion.entities.workout.CalendarItemEntity;
import air.com.musclemotion.realm.RealmString;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of CalendarItemEntity whose field accessors are overridden to read and write
 * the bound row instead of Java fields.
 */
@SuppressWarnings("all")
public class air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy extends CalendarItemEntity
    implements RealmObjectProxy {

    /**
     * Holds the column keys for the two persisted fields, resolved by name from the live schema so
     * accessors need no lookup per call.
     */
    public static final class CalendarItemEntityColumnInfo extends ColumnInfo {
        /**
         * Column key for day, filled in the constructor and replaced wholesale by copy when the
         * schema's column info is refreshed.
         */
        public long dayIndex;
        public long workoutIdsIndex;

        public CalendarItemEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity of 2 matches the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CalendarItemEntity");
            this.dayIndex = this.addColumnDetails("day", "day", objectSchemaInfo);
            this.workoutIdsIndex = this.addColumnDetails("workoutIds", "workoutIds", objectSchemaInfo);
        }

        /**
         * Copies both column keys from one info object to another of the same class; the casts
         * fail with ClassCastException if either argument is another ColumnInfo type.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CalendarItemEntityColumnInfo src = (CalendarItemEntityColumnInfo) rawSrc;
            final CalendarItemEntityColumnInfo dst = (CalendarItemEntityColumnInfo) rawDst;
            dst.dayIndex = src.dayIndex;
            dst.workoutIdsIndex = src.workoutIdsIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; every accessor dereferences it and proxyState without
     * null checks.
     */
    private CalendarItemEntityColumnInfo columnInfo;
    private ProxyState<CalendarItemEntity> proxyState;
    /**
     * Wrapper over the native workoutIds list, created on first read and reused for the proxy's
     * lifetime.
     */
    private RealmList<RealmString> workoutIdsRealmList;

    /**
     * Ends the construction phase; before this, the setters follow the default-value rules guarded
     * by isUnderConstruction rather than writing through checkIfValid.
     */
    public air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info and field options that a caller such as copy
     * placed in the thread-local context just before constructing it; the early return makes later
     * calls no-ops.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CalendarItemEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CalendarItemEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$day() {
        // Fails if the Realm is closed or used from the wrong thread before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and narrowed to int to match the model field type.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dayIndex);
    }

    @Override
    public void realmSet$day(int value) {
        // During construction the value is treated as a field default and is dropped unless the
        // context accepted defaults.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            // Writes through the table with the default flag set, marking the value as a default
            // rather than an explicit change.
            row.getTable().setLong(columnInfo.dayIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dayIndex, value);
    }

    /**
     * Returns the same RealmList on every call, so callers see changes made through any reference
     * to it.
     */
    @Override
    public RealmList<RealmString> realmGet$workoutIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (workoutIdsRealmList != null) {
            return workoutIdsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.workoutIdsIndex);
            workoutIdsRealmList = new RealmList<RealmString>(proxyState.getRealm$realm(), osList, RealmString.class);
            return workoutIdsRealmList;
        }
    }

    @Override
    public void realmSet$workoutIds(RealmList<RealmString> value) {
        // While under construction, lists from defaults are ignored if defaults are refused or if
        // a caller such as createOrUpdateUsingJsonObject listed workoutIds as excluded.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workoutIds")) {
                return;
            }
            // An unmanaged list is rebuilt so every non-null item is a managed RealmString; items
            // already managed or null are kept as is, others are copied into this Realm with
            // copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmString> original = value;
                value = new RealmList<RealmString>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.workoutIdsIndex);
        // Example: a stored list of 3 and a new list of 3 overwrite links at indices 0 to 2 in
        // place; a new list of 2 takes the else branch, clearing then appending both links.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item must be a valid managed object of this Realm before its object key is
                // stored.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise, clear the list and re-add all the elements
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Declares the layout the Realm file must match: a non-embedded class with two persisted and
     * no computed properties, day as a required, non-indexed, non-primary integer, and workoutIds
     * as a list linking to RealmString.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CalendarItemEntity", false, 2, 0);
        builder.addPersistedProperty("", "day", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "workoutIds", RealmFieldType.LIST, "RealmString");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys of this class from the given runtime schema.
     */
    public static CalendarItemEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CalendarItemEntityColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CalendarItemEntity";
    }

    /**
     * Exposes the table's internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CalendarItemEntity";
    }

    /**
     * Creates one new managed object and applies only keys present in the JSON; absent keys keep
     * the values the new row was created with. A null day throws IllegalArgumentException, while a
     * null workoutIds empties the list.
     */
    @SuppressWarnings("cast")
    public static CalendarItemEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Marking workoutIds as excluded stops the object's construction from filling that list
        // with a default before the JSON array is applied.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("workoutIds")) {
            excludeFields.add("workoutIds");
        }
        CalendarItemEntity obj = (CalendarItemEntity) realm.createObjectInternal(CalendarItemEntity.class, true, excludeFields);
        if (json.has("day")) {
            if (json.isNull("day")) {
                throw new IllegalArgumentException(
                    "Trying to set non-nullable field 'day' to null.");
            }
            obj.realmSet$day((int) json.getInt("day"));
        }
        if (json.has("workoutIds")) {
            if (json.isNull("workoutIds")) {
                obj.realmSet$workoutIds(null);
            } else {
                // Clearing first makes the list hold exactly the JSON array's elements in order,
                // each created or updated through the RealmString proxy.
                obj.realmGet$workoutIds().clear();
                JSONArray array = json.getJSONArray("workoutIds");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = air_com_musclemotion_realm_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$workoutIds().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged CalendarItemEntity, skipping unknown names, then
     * copies the finished object into the Realm in one step.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CalendarItemEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final CalendarItemEntity obj = new CalendarItemEntity();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("day")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxySupport.nullValueError(reader, "Trying to set non-nullable field 'day' to null.");
                } else {
                    obj.realmSet$day((int) reader.nextInt());
                }
            } else if (name.equals("workoutIds")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before moving on, or the reader would fail
                    // on the next nextName call.
                    reader.skipValue();
                    obj.realmSet$workoutIds(null);
                } else {
                    // A fresh unmanaged list is installed first so the loop can append items from
                    // the nested array in order.
                    obj.realmSet$workoutIds(new RealmList<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = air_com_musclemotion_realm_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$workoutIds().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The returned object is the managed copy, not the unmanaged object built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the same object when it is already managed by this Realm's file and not frozen,
     * throws when it belongs to a Realm on another thread, and otherwise reuses a cached copy or
     * makes a new one.
     */
    public static CalendarItemEntity copyOrUpdate(Realm realm, CalendarItemEntityColumnInfo columnInfo, CalendarItemEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object is already managed here, so no
                // copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CalendarItemEntity) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for an object not yet in the cache and copies its fields, recursing into
     * workoutIds through the RealmString proxy.
     */
    public static CalendarItemEntity copy(Realm realm, CalendarItemEntityColumnInfo columnInfo, CalendarItemEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CalendarItemEntity) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            final OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(CalendarItemEntity.class), flags);

            // Only the scalar day goes through the builder; the link list is filled after the row
            // and proxy exist.
            builder.addInteger(columnInfo.dayIndex, newObject.realmGet$day());

            final UncheckedRow row = builder.createNewObject();
            final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            // The context is set just for the proxy constructor, with defaults refused, and
            // cleared right after so the next construction on this thread starts fresh.
            objectContext.set(realm, row, realm.getSchema().getColumnInfo(CalendarItemEntity.class), false, Collections.<String> emptyList());
            air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy realmObjectCopy = new air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy();
            objectContext.clear();
            // Caching the copy before the list is walked lets items that lead back to this source
            // object resolve to the copy already being made.
            cache.put(newObject, realmObjectCopy);
            RealmList<RealmString> workoutIdsList = newObject.realmGet$workoutIds();
            if (workoutIdsList != null) {
                RealmList<RealmString> workoutIdsRealmList = realmObjectCopy.realmGet$workoutIds();
                // Clearing drops whatever the list held on the new row, so only the source items
                // remain, in source order.
                workoutIdsRealmList.clear();
                for (int i = 0; i < workoutIdsList.size(); i++) {
                    RealmString workoutIdsItem = workoutIdsList.get(i);
                    // Items already copied in this operation are linked again instead of being
                    // copied a second time.
                    RealmString cacheworkoutIds = (RealmString) cache.get(workoutIdsItem);
                    if (cacheworkoutIds != null) {
                        workoutIdsRealmList.add(cacheworkoutIds);
                    } else {
                        workoutIdsRealmList.add(air_com_musclemotion_realm_RealmStringRealmProxy.copyOrUpdate(realm, (air_com_musclemotion_realm_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), workoutIdsItem, update, cache, flags));
                    }
                }
            }
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object straight to a new row without building a proxy and returns its object key;
     * an unfrozen object already managed by this file returns its existing key.
     */
    public static long insert(Realm realm, CalendarItemEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return RealmProxySupport.rowKey(objectProxy);
            }
        }
        final Table table = realm.getTable(CalendarItemEntity.class);
        final long tableNativePtr = table.getNativePtr();
        final CalendarItemEntityColumnInfo columnInfo = (CalendarItemEntityColumnInfo) realm.getSchema().getColumnInfo(CalendarItemEntity.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The trailing false stores day as an explicit value, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, object.realmGet$day(), false);
        RealmList<RealmString> workoutIdsList = object.realmGet$workoutIds();
        if (workoutIdsList != null) {
            final OsList workoutIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutIdsIndex);
            for (RealmString workoutIdsItem : workoutIdsList) {
                // The shared cache means a RealmString met in several lists is inserted once and
                // then linked by its key.
                Long cacheItemIndexworkoutIds = cache.get(workoutIdsItem);
                if (cacheItemIndexworkoutIds == null) {
                    cacheItemIndexworkoutIds = air_com_musclemotion_realm_RealmStringRealmProxy.insert(realm, workoutIdsItem, cache);
                }
                workoutIdsOsList.addRow(cacheItemIndexworkoutIds);
            }
        }
        return rowIndex;
    }

    /**
     * Like insert, this always creates a new row for the object; only nested RealmString items go
     * through insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, CalendarItemEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return RealmProxySupport.rowKey(objectProxy);
            }
        }
        final Table table = realm.getTable(CalendarItemEntity.class);
        final long tableNativePtr = table.getNativePtr();
        final CalendarItemEntityColumnInfo columnInfo = (CalendarItemEntityColumnInfo) realm.getSchema().getColumnInfo(CalendarItemEntity.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, object.realmGet$day(), false);
        final OsList workoutIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutIdsIndex);
        RealmList<RealmString> workoutIdsList = object.realmGet$workoutIds();
        // The list on a freshly created row starts empty, so the in-place branch runs only when
        // the source list is also empty.
        if (workoutIdsList != null && workoutIdsList.size() == workoutIdsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = workoutIdsList.size();
            for (int i = 0; i < objects; i++) {
                RealmString workoutIdsItem = workoutIdsList.get(i);
                Long cacheItemIndexworkoutIds = cache.get(workoutIdsItem);
                if (cacheItemIndexworkoutIds == null) {
                    cacheItemIndexworkoutIds = air_com_musclemotion_realm_RealmStringRealmProxy.insertOrUpdate(realm, workoutIdsItem, cache);
                }
                workoutIdsOsList.setRow(i, cacheItemIndexworkoutIds);
            }
        } else {
            // Otherwise, clear the list and re-add all the elements
            workoutIdsOsList.removeAll();
            if (workoutIdsList != null) {
                for (RealmString workoutIdsItem : workoutIdsList) {
                    Long cacheItemIndexworkoutIds = cache.get(workoutIdsItem);
                    if (cacheItemIndexworkoutIds == null) {
                        cacheItemIndexworkoutIds = air_com_musclemotion_realm_RealmStringRealmProxy.insertOrUpdate(realm, workoutIdsItem, cache);
                    }
                    workoutIdsOsList.addRow(cacheItemIndexworkoutIds);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: objects already in the cache are skipped, unfrozen objects already
     * managed by this file are cached under their existing key, and the rest get new rows.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        final Table table = realm.getTable(CalendarItemEntity.class);
        final long tableNativePtr = table.getNativePtr();
        final CalendarItemEntityColumnInfo columnInfo = (CalendarItemEntityColumnInfo) realm.getSchema().getColumnInfo(CalendarItemEntity.class);
        CalendarItemEntity object;
        while (objects.hasNext()) {
            object = (CalendarItemEntity) objects.next();
            // Skipping cached objects means a duplicate in the iterator yields one row, not two.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, object.realmGet$day(), false);
            RealmList<RealmString> workoutIdsList = object.realmGet$workoutIds();
            if (workoutIdsList != null) {
                final OsList workoutIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutIdsIndex);
                for (RealmString workoutIdsItem : workoutIdsList) {
                    Long cacheItemIndexworkoutIds = cache.get(workoutIdsItem);
                    if (cacheItemIndexworkoutIds == null) {
                        cacheItemIndexworkoutIds = air_com_musclemotion_realm_RealmStringRealmProxy.insert(realm, workoutIdsItem, cache);
                    }
                    workoutIdsOsList.addRow(cacheItemIndexworkoutIds);
                }
            }
        }
    }

    /**
     * Bulk form of insertOrUpdate with the same skipping and caching rules as the bulk insert
     * above.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        final Table table = realm.getTable(CalendarItemEntity.class);
        final long tableNativePtr = table.getNativePtr();
        final CalendarItemEntityColumnInfo columnInfo = (CalendarItemEntityColumnInfo) realm.getSchema().getColumnInfo(CalendarItemEntity.class);
        CalendarItemEntity object;
        while (objects.hasNext()) {
            object = (CalendarItemEntity) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.dayIndex, rowIndex, object.realmGet$day(), false);
            final OsList workoutIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workoutIdsIndex);
            RealmList<RealmString> workoutIdsList = object.realmGet$workoutIds();
            // As in the single-object form, the new row's list is empty, so an empty or null
            // source list leaves it empty and any other list is appended item by item.
            if (workoutIdsList != null && workoutIdsList.size() == workoutIdsOsList.size()) {
                // For lists of equal lengths, set each element directly
                int objectsCount = workoutIdsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    RealmString workoutIdsItem = workoutIdsList.get(i);
                    Long cacheItemIndexworkoutIds = cache.get(workoutIdsItem);
                    if (cacheItemIndexworkoutIds == null) {
                        cacheItemIndexworkoutIds = air_com_musclemotion_realm_RealmStringRealmProxy.insertOrUpdate(realm, workoutIdsItem, cache);
                    }
                    workoutIdsOsList.setRow(i, cacheItemIndexworkoutIds);
                }
            } else {
                // Otherwise, clear the list and re-add all the elements
                workoutIdsOsList.removeAll();
                if (workoutIdsList != null) {
                    for (RealmString workoutIdsItem : workoutIdsList) {
                        Long cacheItemIndexworkoutIds = cache.get(workoutIdsItem);
                        if (cacheItemIndexworkoutIds == null) {
                            cacheItemIndexworkoutIds = air_com_musclemotion_realm_RealmStringRealmProxy.insertOrUpdate(realm, workoutIdsItem, cache);
                        }
                        workoutIdsOsList.addRow(cacheItemIndexworkoutIds);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, descending into workoutIds up to maxDepth; the
     * cache maps each managed object to its copy and the shallowest depth at which it was seen.
     */
    public static CalendarItemEntity createDetachedCopy(CalendarItemEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null object, the link is represented by null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CalendarItemEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CalendarItemEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CalendarItemEntity)cachedObject.object;
            }
            unmanagedObject = (CalendarItemEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Assumes the argument is a managed proxy; an unmanaged object would fail this cast.
        final Realm realm = (Realm)((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$day(((CalendarItemEntity) realmObject).realmGet$day());

        // Deep copy of workoutIds
        if (currentDepth == maxDepth) {
            // At the limit the list is set to null rather than an empty list, so callers can tell
            // a cut-off link from an empty one.
            unmanagedObject.realmSet$workoutIds(null);
        } else {
            final RealmList<RealmString> managedworkoutIdsList = ((CalendarItemEntity) realmObject).realmGet$workoutIds();
            final RealmList<RealmString> unmanagedworkoutIdsList = new RealmList<RealmString>();
            unmanagedObject.realmSet$workoutIds(unmanagedworkoutIdsList);
            // Each RealmString item is copied one level deeper; with maxDepth 0 the list is never
            // walked.
            final int nextDepth = currentDepth + 1;
            final int size = managedworkoutIdsList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = air_com_musclemotion_realm_RealmStringRealmProxy.createDetachedCopy(managedworkoutIdsList.get(i), nextDepth, maxDepth, cache);
                unmanagedworkoutIdsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Prints day and only the size of workoutIds, not its items; an invalid object prints a fixed
     * marker without reading the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CalendarItemEntity = proxy[");
        stringBuilder.append("{day:");
        stringBuilder.append(realmGet$day());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workoutIds:");
        stringBuilder.append("RealmList<RealmString>[").append(realmGet$workoutIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and object key so proxies equal under equals share a hash;
     * the key's two 32-bit halves are XORed, so a key of 2^32 plus 1 contributes 1 XOR 1, which is
     * 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxySupport.tableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they point to the same object key in the same table of the
     * same file, with both Realms equally frozen and at the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy aCalendarItemEntity = (io.realm.air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCalendarItemEntity.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies over the same row but read at different versions are treated as different
        // objects.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = RealmProxySupport.tableName(proxyState);
        String otherTableName = RealmProxySupport.tableName(aCalendarItemEntity.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getObjectKey() == aCalendarItemEntity.proxyState.getRow$realm().getObjectKey();

    }
}
