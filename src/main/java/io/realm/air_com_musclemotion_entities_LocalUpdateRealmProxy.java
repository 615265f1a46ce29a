/*
 * Maps the LocalUpdate model onto a database table with three columns: a string primary key url, a
 * required integer lastSync and a nullable string language. A managed instance reads and writes
 * its row through a ProxyState that holds the realm and the row, filled from a thread-local object
 * context. The static creators set that context, construct a proxy, then clear it. The insert,
 * insertOrUpdate, copy and copyOrUpdate paths find or create the row by url before writing the
 * other columns, and use a cache map so each source object is written only once per call. JSON
 * import finds or creates a row, then applies fields through the same setters.
 */
package io.realm;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.LocalUpdate;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class air_com_musclemotion_entities_LocalUpdateRealmProxy extends LocalUpdate
    implements RealmObjectProxy {

    /**
     * Built once when the class loads. It describes the schema this class expects, and
     * getExpectedObjectSchemaInfo hands it out.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final String NO_ALIAS = "";

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The property count 3 matches the three addPersistedProperty calls below, so adding or
        // removing a field means changing both.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "LocalUpdate", false, 3, 0);
        // The flags after the type are primary key, indexed and required. url is the primary key
        // but not required, which is why every lookup below has a separate null branch.
        builder.addPersistedProperty(NO_ALIAS, "url", RealmFieldType.STRING, true, false, false);
        // lastSync is required, so both JSON importers reject an explicit null for it rather than
        // storing one.
        builder.addPersistedProperty(NO_ALIAS, "lastSync", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "language", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs. Any accessor
     * called before then fails.
     */
    private LocalUpdateColumnInfo columnInfo;
    private ProxyState<LocalUpdate> proxyState;

    /**
     * Caches the column key of each field, looked up by name in the live schema, so the accessors
     * never search by name.
     */
    public static final class LocalUpdateColumnInfo extends ColumnInfo {

        public long urlColumnIndex;
        public long lastSyncColumnIndex;
        public long languageColumnIndex;

        public LocalUpdateColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 3 matches the three addColumnDetails calls below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocalUpdate");
            this.urlColumnIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.lastSyncColumnIndex = addColumnDetails("lastSync", "lastSync", objectSchemaInfo);
            this.languageColumnIndex = addColumnDetails("language", "language", objectSchemaInfo);
        }

        /**
         * Overwrites dest's keys with other's keys. Both must be LocalUpdateColumnInfo, or the
         * casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo other, ColumnInfo dest) {
            LocalUpdateColumnInfo src = (LocalUpdateColumnInfo) other;
            LocalUpdateColumnInfo dst = (LocalUpdateColumnInfo) dest;
            dst.urlColumnIndex = src.urlColumnIndex;
            dst.lastSyncColumnIndex = src.lastSyncColumnIndex;
            dst.languageColumnIndex = src.languageColumnIndex;
        }
    }

    /**
     * proxyState must already be non-null here, or this line throws NullPointerException. The
     * creators in this class set the thread-local context before calling new, so the injection has
     * something to read.
     */
    public air_com_musclemotion_entities_LocalUpdateRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Guard so the injection runs at most once per instance. A second call leaves the first
        // realm and row in place.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that a creator such as copy or copyOrUpdate set on this thread just
        // before constructing the proxy. Without it, realm and row would be missing.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocalUpdateColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LocalUpdate>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$url() {
        // Checks that the realm is still usable before reading the row, so a stale access fails
        // here rather than inside the row read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColumnIndex);
    }

    @Override
    public void realmSet$url(String value) {
        // While the object is under construction the url is already on the row, because the
        // builder or createObjectInternal put it there. Ignoring the call keeps it intact.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Once built, the primary key is fixed: any call that reaches this point always throws,
        // even if the value is unchanged.
        throw new RealmException("Primary key field 'url' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$lastSync() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastSyncColumnIndex);
    }

    @Override
    public void realmSet$lastSync(long value) {
        // During construction a value is written only when the context accepts defaults. The copy
        // paths pass false, so their builder values are not overwritten.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the table with the default flag set to true, marking this as a
            // default value rather than a normal update.
            row.getTable().setLong(columnInfo.lastSyncColumnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastSyncColumnIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$language() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.languageColumnIndex);
    }

    @Override
    public void realmSet$language(String value) {
        // Same construction rule as lastSync. A null value is stored with setNull, because the
        // column is nullable.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.languageColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.languageColumnIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The string setter is never handed null: a null value is cleared with setNull instead.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.languageColumnIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.languageColumnIndex, value);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they share realm path, frozen state, realm version, table name
     * and object key. Two separate Java instances for the same row in the same snapshot therefore
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        air_com_musclemotion_entities_LocalUpdateRealmProxy aLocalUpdate = (air_com_musclemotion_entities_LocalUpdateRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aLocalUpdate.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // A live and a frozen view, or two frozen views taken at different versions, are treated
        // as different objects even when they point to the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = RealmProxySupport.tableName(proxyState);
        String otherTableName = RealmProxySupport.tableName(aLocalUpdate.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getObjectKey() == aLocalUpdate.proxyState.getRow$realm().getObjectKey();

    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxySupport.tableName(proxyState);
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For key 5 the high word is 0, so the term is 5 ^ 0 =
        // 5.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A deleted object, or one whose realm was closed, prints as "Invalid object" instead of
        // touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.startBuilder("LocalUpdate = proxy[", "{url:");
        // A null url or language is shown as the text "null", and lastSync is appended as a
        // number.
        AppHelpers.appendFour(stringBuilder, realmGet$url() != null ? realmGet$url() : "null", "}", ",", "{lastSync:");
        return AppHelpers.appendThreeAndToString(stringBuilder.append(realmGet$lastSync()).append("}").append(",").append("{language:"), realmGet$language() != null ? realmGet$language() : "null", "}", "]");
    }

    /**
     * Holds the class name used inside the schema, the same name given to the schema builder and
     * to LocalUpdateColumnInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "LocalUpdate";
    }

    /**
     * Returns the row key for object. A live (non-frozen) managed object of this same realm is not
     * written again, and its existing key is returned.
     */
    public static long insert(Realm realm, LocalUpdate object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return RealmProxySupport.rowKey((RealmObjectProxy) object);
        }
        Table table = realm.getTable(LocalUpdate.class);
        long tableNativePtr = table.getNativePtr();
        LocalUpdateColumnInfo columnInfo = (LocalUpdateColumnInfo) realm.getSchema().getColumnInfo(LocalUpdate.class);
        long primaryKeyColumnIndex = columnInfo.urlColumnIndex;
        java.lang.String primaryKeyValue = object.realmGet$url();
        long rowIndex;
        if (primaryKeyValue == null) {
            // A null url is looked up as a null key, matching the nullable primary key column.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            // Plain insert never reuses a row. If the url already exists, this throws and nothing
            // else is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache maps the source object to its row key so that batch callers can skip it later.
        cache.put(object, rowIndex);
        // The final false means a normal write, not a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.lastSyncColumnIndex, rowIndex, object.realmGet$lastSync(), false);
        java.lang.String realmGet$language = object.realmGet$language();
        // A new row already starts out with a null language, so only a non-null value needs
        // writing.
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageColumnIndex, rowIndex, realmGet$language, false);
        }
        return rowIndex;
    }

    /**
     * Like insert, but an existing row with the same url is reused and its columns are overwritten
     * instead of raising a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, LocalUpdate object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return RealmProxySupport.rowKey((RealmObjectProxy) object);
        }
        Table table = realm.getTable(LocalUpdate.class);
        long tableNativePtr = table.getNativePtr();
        LocalUpdateColumnInfo columnInfo = (LocalUpdateColumnInfo) realm.getSchema().getColumnInfo(LocalUpdate.class);
        long primaryKeyColumnIndex = columnInfo.urlColumnIndex;
        java.lang.String primaryKeyValue = object.realmGet$url();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastSyncColumnIndex, rowIndex, object.realmGet$lastSync(), false);
        java.lang.String realmGet$language = object.realmGet$language();
        if (realmGet$language != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageColumnIndex, rowIndex, realmGet$language, false);
        } else {
            // Unlike insert, a null language must be written out explicitly, because a reused row
            // may still hold an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.languageColumnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, pointer and column keys are fetched once, outside the loop.
     * Any object already in the cache is skipped, so a duplicate in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LocalUpdate.class);
        long tableNativePtr = table.getNativePtr();
        LocalUpdateColumnInfo columnInfo = (LocalUpdateColumnInfo) realm.getSchema().getColumnInfo(LocalUpdate.class);
        long primaryKeyColumnIndex = columnInfo.urlColumnIndex;
        LocalUpdate object = null;
        while (objects.hasNext()) {
            object = (LocalUpdate) objects.next();
            if(!cache.containsKey(object)) {
                // A live managed object of this realm is only recorded by its own key and never
                // written.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                java.lang.String primaryKeyValue = object.realmGet$url();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    // Throws on the first url that already exists. Rows written for earlier
                    // objects in this batch remain.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastSyncColumnIndex, rowIndex, object.realmGet$lastSync(), false);
                java.lang.String realmGet$language = object.realmGet$language();
                if (realmGet$language != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.languageColumnIndex, rowIndex, realmGet$language, false);
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate: existing rows are overwritten, and a null language clears the
     * stored value.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LocalUpdate.class);
        long tableNativePtr = table.getNativePtr();
        LocalUpdateColumnInfo columnInfo = (LocalUpdateColumnInfo) realm.getSchema().getColumnInfo(LocalUpdate.class);
        long primaryKeyColumnIndex = columnInfo.urlColumnIndex;
        LocalUpdate object = null;
        while (objects.hasNext()) {
            object = (LocalUpdate) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                java.lang.String primaryKeyValue = object.realmGet$url();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastSyncColumnIndex, rowIndex, object.realmGet$lastSync(), false);
                java.lang.String realmGet$language = object.realmGet$language();
                if (realmGet$language != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.languageColumnIndex, rowIndex, realmGet$language, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.languageColumnIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Always creates a new row from newObject's field values unless the cache already maps it to a
     * managed copy. The update flag is not read here.
     */
    public static LocalUpdate copy(Realm realm, LocalUpdateColumnInfo columnInfo, LocalUpdate newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the managed object made earlier in the same operation, so a source
        // object reached twice yields one row.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (LocalUpdate) realmObjectProxy;
        }

        Table table = realm.getTable(LocalUpdate.class);

        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.urlColumnIndex, newObject.realmGet$url());
        builder.addInteger(columnInfo.lastSyncColumnIndex, newObject.realmGet$lastSync());
        builder.addString(columnInfo.languageColumnIndex, newObject.realmGet$language());

        // Create the underlying object and cache it
        UncheckedRow row = builder.createNewObject();
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so setters called while the proxy is under construction do
        // nothing and the builder's values stay.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(LocalUpdate.class), false, Collections.<String>emptyList());
        air_com_musclemotion_entities_LocalUpdateRealmProxy managedCopy = new air_com_musclemotion_entities_LocalUpdateRealmProxy();
        // Clearing the context right after construction keeps the next object created on this
        // thread from picking up this row.
        objectContext.clear();
        cache.put(newObject, managedCopy);

        return managedCopy;
    }

    /**
     * Returns object itself when it is already a live object of this realm. Otherwise it returns a
     * cached copy, an updated existing row, or a new row from copy.
     */
    public static LocalUpdate copyOrUpdate(Realm realm, LocalUpdateColumnInfo columnInfo, LocalUpdate object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm realm1 = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (realm1 != null) {
                // Managed objects tied to a different thread are rejected before any lookup or
                // write happens.
                if (realm1.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means object already lives in this realm, so it is returned as is,
                // with no copy.
                if (realm1.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (LocalUpdate) cachedRealmObject;
        }

        air_com_musclemotion_entities_LocalUpdateRealmProxy managedObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(LocalUpdate.class);
            long pkColumnIndex = columnInfo.urlColumnIndex;
            long rowIndex;
            Object primaryKeyValue = object.realmGet$url();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (java.lang.String)primaryKeyValue);
            }
            // A match wraps the existing row in a proxy. The finally block clears the context even
            // if construction throws.
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    managedObject = new air_com_musclemotion_entities_LocalUpdateRealmProxy();
                    cache.put(object, managedObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this url, so the method falls through to copy. For example,
                // update=true with url "a" absent creates a new row.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // The builder also carries url, which updateExistingTopLevelObject uses to target the
            // matched row. All three columns are overwritten, including a null language.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(LocalUpdate.class), flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.urlColumnIndex, object.realmGet$url());
            builder.addInteger(columnInfo.lastSyncColumnIndex, object.realmGet$lastSync());
            builder.addString(columnInfo.languageColumnIndex, object.realmGet$language());

            // Update table in realm
            builder.updateExistingTopLevelObject();
            return managedObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static LocalUpdateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocalUpdateColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged LocalUpdate holding the field values of a managed one. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth, so with maxDepth 0 a call at
     * depth 1 returns null.
     */
    public static LocalUpdate createDetachedCopy(LocalUpdate realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LocalUpdate unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LocalUpdate();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made earlier at the same or a shallower depth is reused as is. A copy made
            // deeper is refilled, and its depth is lowered to this one.
            if (currentDepth >= cachedObject.minDepth) {
                return (LocalUpdate) cachedObject.object;
            }
            unmanagedObject = (LocalUpdate) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Plain LocalUpdate setters are used here, so the url can be set freely on the unmanaged
        // copy.
        unmanagedObject.realmSet$url(realmObject.realmGet$url());
        unmanagedObject.realmSet$lastSync(realmObject.realmGet$lastSync());
        unmanagedObject.realmSet$language(realmObject.realmGet$language());
        return unmanagedObject;
    }

    /**
     * Loads one JSON object into this realm. With update it first looks for a row whose url
     * matches, and otherwise creates one from the "url" value. Keys that are absent leave the
     * existing column values unchanged.
     */
    @SuppressWarnings("cast")
    public static LocalUpdate createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<java.lang.String> excludeFields = Collections.<java.lang.String> emptyList();
        air_com_musclemotion_entities_LocalUpdateRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(LocalUpdate.class);
            long pkColumnIndex = ((LocalUpdateColumnInfo) realm.getSchema().getColumnInfo(LocalUpdate.class)).urlColumnIndex;
            long rowIndex;
            // isNull is also true when "url" is missing, so with update and no url key the lookup
            // searches for a null primary key.
            if (json.isNull("url")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("url"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(LocalUpdate.class), false, Collections.<java.lang.String> emptyList());
                    obj = new air_com_musclemotion_entities_LocalUpdateRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The key must be present when a new row is needed, even as null. Otherwise nothing is
            // created and an IllegalArgumentException is thrown.
            if (json.has("url")) {
                if (json.isNull("url")) {
                    // createObjectInternal receives true for acceptDefaultValue, so the setters
                    // below write even while the proxy is still being built.
                    obj = (air_com_musclemotion_entities_LocalUpdateRealmProxy) realm.createObjectInternal(LocalUpdate.class, null, true, excludeFields);
                } else {
                    obj = (air_com_musclemotion_entities_LocalUpdateRealmProxy) realm.createObjectInternal(LocalUpdate.class, json.getString("url"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'url'.");
            }
        }
        if (json.has("lastSync")) {
            if (json.isNull("lastSync")) {
                // lastSync is a required column: an explicit null is rejected, while an absent key
                // is simply skipped.
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastSync' to null.");
            } else {
                obj.realmSet$lastSync((long) json.getLong("lastSync"));
            }
        }
        if (json.has("language")) {
            if (json.isNull("language")) {
                obj.realmSet$language(null);
            } else {
                obj.realmSet$language((java.lang.String) json.getString("language"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static LocalUpdate createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final LocalUpdate realmObject = new LocalUpdate();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            final java.lang.String name = reader.nextName();
            if (name.equals("url")) {
                // peek is checked first because nextString would fail on a null token. A null
                // value is consumed with skipValue and then stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    realmObject.realmSet$url((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    realmObject.realmSet$url(null);
                }
                // The flag counts even a null url, so only a missing key triggers the error below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("lastSync")) {
                if (reader.peek() != JsonToken.NULL) {
                    realmObject.realmSet$lastSync((long) reader.nextLong());
                } else {
                    // A null lastSync stops parsing at once with the reader-aware error, and
                    // nothing is stored.
                    throw RealmProxySupport.nullValueError(reader, "Trying to set non-nullable field 'lastSync' to null.");
                }
            } else if (name.equals("language")) {
                if (reader.peek() != JsonToken.NULL) {
                    realmObject.realmSet$language((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    realmObject.realmSet$language(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // This check runs after the whole object is read. A missing url is rejected before
        // anything reaches the realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'url'.");
        }
        return realm.copyToRealmOrUpdate((LocalUpdate) realmObject);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns the same class name the schema is registered under.
     */
    public static String getSimpleClassName() {
        return "LocalUpdate";
    }
}
