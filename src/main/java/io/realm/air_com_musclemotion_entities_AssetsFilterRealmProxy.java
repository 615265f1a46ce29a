/*
 * Maps AssetsFilter objects onto a Realm table with a string primary key id, a nullable title and
 * a list of links to SubFilter objects. An instance wraps one row: realm$injectObjectContext takes
 * the Realm, row and column keys from the thread's object context, and the realmGet$/realmSet$
 * accessors then read and write that row. Static methods bring data in from JSON objects, JSON
 * streams and plain objects (copy, copyOrUpdate, insert, insertOrUpdate), and take it back out as
 * detached copies. Each SubFilter is handed to that class's proxy. Identity maps passed as cache
 * make a source object that is reached twice map to one row.
 */
package io.realm;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.AssetsFilter;
import air.com.musclemotion.entities.SubFilter;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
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
 * A managed AssetsFilter is an instance of this subclass. Its overridden accessors go to the
 * native row held in proxyState, so callers can treat it as a plain AssetsFilter.
 */
public class air_com_musclemotion_entities_AssetsFilterRealmProxy extends AssetsFilter
  implements RealmObjectProxy { 

    /**
     * Column keys are looked up by property name in the realm's schema.
     */
    public static final class AssetsFilterColumnInfo extends ColumnInfo {
        /**
         * Column keys for the three persisted properties, looked up in the constructor. Every
         * accessor and static writer below reads them, so they must belong to the same schema as
         * the row being accessed.
         */
        public long idIndex;
        public long titleIndex;
        public long subFiltersIndex;

        public AssetsFilterColumnInfo(OsSchemaInfo schemaInfo) {
            // The base info is sized for three columns, matching the three addColumnDetails calls
            // below.
            super(3);
            // The lookup uses the internal class name "AssetsFilter", which must match the name
            // given in createExpectedObjectSchemaInfo and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AssetsFilter");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.subFiltersIndex = addColumnDetails("subFilters", "subFilters", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AssetsFilterColumnInfo src = (AssetsFilterColumnInfo) rawSrc;
            final AssetsFilterColumnInfo dst = (AssetsFilterColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.titleIndex = src.titleIndex;
            dst.subFiltersIndex = src.subFiltersIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs. Every accessor
     * dereferences them, so a proxy that skipped that injection fails with NullPointerException on
     * first use.
     */
    private AssetsFilterColumnInfo columnInfo;
    private ProxyState<AssetsFilter> proxyState;
    /**
     * Created on the first realmGet$subFilters call and returned on every later call. It wraps the
     * row's native list rather than a snapshot of it.
     */
    private RealmList<SubFilter> subFiltersRealmList;
    /**
     * Built once when the class loads, then shared through getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public air_com_musclemotion_entities_AssetsFilterRealmProxy() {
        // proxyState must already be set when this body runs, through realm$injectObjectContext
        // reading the thread's object context. That is why each construction site in this class
        // sets the context before calling new and clears it afterwards.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a repeated call, so a proxy keeps the row it was first bound to.
        if (this.proxyState != null) {
            return;
        }

        // The object context is per thread and is filled by the caller just before construction,
        // as in copy, copyOrUpdate and createOrUpdateUsingJsonObject.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AssetsFilterColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AssetsFilter>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made while the object is under
        // construction are written to the row. excludeFields names properties whose setter skips
        // that write.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$id() {
        // checkIfValid runs before every read, so an unusable Realm fails here instead of when the
        // row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // Outside construction the method always ends in an exception, once checkIfValid passes. A
        // key is only ever given when the row is created: through createObjectInternal,
        // createRowWithPrimaryKey or the object builder.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        // During construction the write goes through the table with the default flag set, and only
        // when defaults are accepted. Afterwards it goes through the row. In both cases a null
        // title is stored as null rather than rejected.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }

    @Override
    public RealmList<SubFilter> realmGet$subFilters() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (subFiltersRealmList != null) {
            return subFiltersRealmList;
        } else {
            // getModelList returns the native link list of this row for the subFilters column. It
            // is wrapped once, and the wrapper is kept in subFiltersRealmList.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subFiltersIndex);
            subFiltersRealmList = new RealmList<SubFilter>(proxyState.getRealm$realm(), osList, SubFilter.class);
            return subFiltersRealmList;
        }
    }

    @Override
    public void realmSet$subFilters(RealmList<SubFilter> value) {
        // During construction the list is written only if defaults are accepted and subFilters is
        // not excluded. createOrUpdateUsingJsonObject excludes it whenever the JSON carries its
        // own list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("subFilters")) {
                return;
            }
            // Only in the construction path is an unmanaged list rebuilt. Unmanaged elements are
            // copied in with copyToRealmOrUpdate, while null and already-managed elements are kept
            // as they are. After construction, each element must already pass checkValidObject for
            // this Realm.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SubFilter> original = value;
                value = new RealmList<SubFilter>();
                for (SubFilter item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subFiltersIndex);
        // Same size means each stored position is overwritten. Otherwise the list is cleared and
        // refilled. For example, with 3 stored links, a 3-element value gives three in-place sets,
        // a 2-element value gives removeAll and two appends, and null leaves the list empty.
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == osList.size()) {
            // Equal lengths: each element is set in place
            int i = 0;
            while (i < objects) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // The loop index moves on to whatever setLinkedRow returns, not by a fixed step.
                i = RealmProxySupport.setLinkedRow((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int i = 0;
            while (i < objects) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // addLinkedRow likewise returns the index the loop continues from.
                i = RealmProxySupport.addLinkedRow((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the table named "AssetsFilter" with room for the three properties added below.
        // This is the layout the AssetsFilterColumnInfo constructor looks up by name.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "AssetsFilter", false, 3, 0);
        // id is the string property flagged as primary key. Every lookup below relies on this,
        // through findFirstString or findFirstNull on idIndex. subFilters is a list of links to
        // the class named "SubFilter".
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "subFilters", RealmFieldType.LIST, "SubFilter");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AssetsFilterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AssetsFilterColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "AssetsFilter";
    }

    public static final class ClassNameHelper {
                public static final String INTERNAL_CLASS_NAME = "AssetsFilter";

            }

    /**
     * Returns a managed object filled from json. When update is true, the row with the same id is
     * reused if one exists; otherwise a new row is created. Only keys present in json are written.
     */
    public static AssetsFilter createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON has its own subFilters, the list is left out of the default-value pass in
        // createObjectInternal, because it is rebuilt from the array below.
        final List<String> excludeFields = new ArrayList<String>(1);
                if (json.has("subFilters")) {
                    excludeFields.add("subFilters");
                }
        air_com_musclemotion_entities_AssetsFilterRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AssetsFilter.class);
            AssetsFilterColumnInfo columnInfo = (AssetsFilterColumnInfo) realm.getSchema().getColumnInfo(AssetsFilter.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is true both for an explicit null and for a missing key, so in
            // update mode an object without id looks for the row whose key is null. For example,
            // {"title":"A"} with update true calls findFirstNull. If no row matches, control
            // reaches the creation branch, which throws because id is missing.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The existing row is wrapped with acceptDefaultValue false, so setter calls
                    // made while the proxy is constructed do not overwrite stored values. The
                    // context is cleared in finally even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AssetsFilter.class), false, Collections.<String> emptyList());
                    obj = new air_com_musclemotion_entities_AssetsFilterRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Creating a row needs the id key. An explicit null creates a row whose key is null.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            obj = json.isNull("id") ? (air_com_musclemotion_entities_AssetsFilterRealmProxy) realm.createObjectInternal(AssetsFilter.class, null, true, excludeFields) : (air_com_musclemotion_entities_AssetsFilterRealmProxy) realm.createObjectInternal(AssetsFilter.class, json.getString("id"), true, excludeFields);
        }

        // An absent title leaves the stored value, or the default of a new row, untouched. An
        // explicit null stores null.
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("subFilters")) {
            if (json.isNull("subFilters")) {
                ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmSet$subFilters(null);
            } else {
                ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmGet$subFilters().clear();
                // The stored list is cleared first, then each array element is created or updated
                // through the SubFilter proxy with the same update flag and appended in array
                // order. An array of two objects thus leaves exactly those two links.
                JSONArray array = json.getJSONArray("subFilters");
                for (int i = 0; i < array.length(); i++) {
                    SubFilter item = air_com_musclemotion_entities_SubFilterRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmGet$subFilters().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static AssetsFilter createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are gathered on a plain unmanaged object because id may arrive after other
        // fields. Only at the end is the object copied in with copyToRealmOrUpdate, which updates
        // the row if one with the same id already exists.
        AssetsFilter obj = new AssetsFilter();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token is consumed with skipValue before null is stored, so the reader
                // moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // Records that the key appeared even when its value was null. Only a missing key
                // triggers the exception below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmSet$title(null);
                } else {
                    ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("subFilters")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmSet$subFilters(null);
                } else {
                    ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmSet$subFilters(new RealmList<SubFilter>());
                    // Each array element is read by the SubFilter proxy's stream reader and
                    // appended in order. That reader consumes one object per call.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SubFilter item = air_com_musclemotion_entities_SubFilterRealmProxy.createUsingJsonStream(realm, reader);
                        ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) obj).realmGet$subFilters().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so a missing id is reported only once the whole object
        // has been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for object. It may be the object itself, a copy already made in
     * this operation, an existing row updated from it when update is set, or a new row made by
     * copy.
     */
    public static AssetsFilter copyOrUpdate(Realm realm, AssetsFilterColumnInfo columnInfo, AssetsFilter object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen managed object from a Realm on another thread is rejected. One from the
        // same thread and the same path is returned unchanged. Any other object, frozen ones
        // included, goes on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the copy made earlier in this operation, so a source object
        // referenced twice ends up as one row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (AssetsFilter) cachedRealmObject;
        }

        AssetsFilter realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is looked up by primary key. A miss turns the call into a plain
        // copy of the new object.
        if (canUpdate) {
            Table table = realm.getTable(AssetsFilter.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The wrapping proxy is cached as soon as it exists, so later references to
                    // the same source object in this operation resolve to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new air_com_musclemotion_entities_AssetsFilterRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            air_com_musclemotion_entities_AssetsFilterRealmProxyInterface realmObjectSource = (air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object;
            Table table = realm.getTable(AssetsFilter.class);
            // The builder gathers every column value and then overwrites the found row in one
            // step. The flags are passed through to it.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
            builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());

            // Each element is taken from the cache or copied through the SubFilter proxy with
            // update forced to true. The rebuilt list then replaces the stored one.
            RealmList<SubFilter> subFiltersList = realmObjectSource.realmGet$subFilters();
            if (subFiltersList != null) {
                RealmList<SubFilter> subFiltersManagedCopy = new RealmList<SubFilter>();
                for (int i = 0; i < subFiltersList.size(); i++) {
                    SubFilter item = subFiltersList.get(i);
                    SubFilter cacheItem = (SubFilter) cache.get(item);
                    if (cacheItem != null) {
                        subFiltersManagedCopy.add(cacheItem);
                    } else {
                        subFiltersManagedCopy.add(air_com_musclemotion_entities_SubFilterRealmProxy.copyOrUpdate(realm, (air_com_musclemotion_entities_SubFilterRealmProxy.SubFilterColumnInfo) realm.getSchema().getColumnInfo(SubFilter.class), item, true, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.subFiltersIndex, subFiltersManagedCopy);
            } else {
                // A null source list is stored as an empty list.
                RealmProxySupport.addEmptyList(builder, columnInfo.subFiltersIndex);
            }
            builder.updateExistingTopLevelObject();
        } else {
            realmObject = copy(realm, columnInfo, object, update, cache, flags);
        }
        return realmObject;
    }

    /**
     * Creates a new row from newObject, or returns the copy already in the cache. The primary key
     * comes from the source's id, so the row builder, not this method, handles a key that is
     * already taken.
     */
    public static AssetsFilter copy(Realm realm, AssetsFilterColumnInfo columnInfo, AssetsFilter newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AssetsFilter) cachedRealmObject;
        }

        air_com_musclemotion_entities_AssetsFilterRealmProxyInterface realmObjectSource = (air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) newObject;

        Table table = realm.getTable(AssetsFilter.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());

        // Create the underlying object and cache it before setting the list references
        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The proxy is bound to the new row through the object context, which is cleared right
        // after construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AssetsFilter.class), false, Collections.<String>emptyList());
        air_com_musclemotion_entities_AssetsFilterRealmProxy realmObjectCopy = new air_com_musclemotion_entities_AssetsFilterRealmProxy();
        objectContext.clear();
        cache.put(newObject, realmObjectCopy);

        RealmList<SubFilter> subFiltersList = realmObjectSource.realmGet$subFilters();
        if (subFiltersList != null) {
            // This is the new row's own managed list. It is cleared and then filled with cached
            // copies or with elements copied or updated using the caller's update flag.
            RealmList<SubFilter> subFiltersRealmList = realmObjectCopy.realmGet$subFilters();
            subFiltersRealmList.clear();
            for (int i = 0; i < subFiltersList.size(); i++) {
                SubFilter item = subFiltersList.get(i);
                SubFilter cacheitem = (SubFilter) cache.get(item);
                if (cacheitem != null) {
                    subFiltersRealmList.add(cacheitem);
                } else {
                    subFiltersRealmList.add(air_com_musclemotion_entities_SubFilterRealmProxy.copyOrUpdate(realm, (air_com_musclemotion_entities_SubFilterRealmProxy.SubFilterColumnInfo) realm.getSchema().getColumnInfo(SubFilter.class), item, update, cache, flags));
                }
            }
        }
        return realmObjectCopy;
    }

    /**
     * Returns an unmanaged copy of a managed object, following subFilters links until maxDepth.
     * Past maxDepth, or for null input, it returns null. The cache maps each managed object to its
     * single unmanaged copy and the shallowest depth it was copied at.
     */
    public static AssetsFilter createDetachedCopy(AssetsFilter realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AssetsFilter unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AssetsFilter();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a shallower depth
            if (currentDepth >= cachedObject.minDepth) {
                // Reached earlier at a greater depth, the same unmanaged object is reused but
                // filled again at the smaller depth, so more of its graph is copied. For example,
                // with maxDepth 2, a first visit at depth 2 leaves subFilters null. A later visit
                // at depth 1 sets minDepth to 1 and fills the list.
                return (AssetsFilter) cachedObject.object;
            }
            unmanagedObject = (AssetsFilter) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        air_com_musclemotion_entities_AssetsFilterRealmProxyInterface unmanagedCopy = (air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) unmanagedObject;
        air_com_musclemotion_entities_AssetsFilterRealmProxyInterface realmSource = (air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());

        // At the depth limit the list is set to null rather than an empty list, so the caller can
        // tell that it was not copied.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$subFilters(null);
        } else {
            RealmList<SubFilter> managedsubFiltersList = realmSource.realmGet$subFilters();
            RealmList<SubFilter> unmanagedsubFiltersList = new RealmList<SubFilter>();
            unmanagedCopy.realmSet$subFilters(unmanagedsubFiltersList);
            // Children are copied at one level deeper. For example, with maxDepth 1 the
            // AssetsFilter at depth 0 gets a list, and each SubFilter copied at depth 1 gets no
            // further links followed.
            int nextDepth = currentDepth + 1;
            int size = managedsubFiltersList.size();
            for (int i = 0; i < size; i++) {
                SubFilter item = air_com_musclemotion_entities_SubFilterRealmProxy.createDetachedCopy(managedsubFiltersList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubFiltersList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Writes object to a new row and returns its key, writing straight to the native table without
     * creating proxies. A managed object from a Realm with the same path is not written again; its
     * own key is returned.
     */
    public static long insert(Realm realm, AssetsFilter object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxySupport.rowKey(proxy);
            }
        }
        Table table = realm.getTable(AssetsFilter.class);
        long tableNativePtr = table.getNativePtr();
        AssetsFilterColumnInfo columnInfo = (AssetsFilterColumnInfo) realm.getSchema().getColumnInfo(AssetsFilter.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when no row has this key. Otherwise the duplicate is reported
        // through throwDuplicatePrimaryKeyException. For example, inserting two plain objects that
        // both have id "a" fails on the second.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the list is written, so later references to the same object in
        // this operation reuse this row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$title = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface)object).realmGet$title();
        // A null title is not written, so the new row keeps the column's default value.
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        RealmList<SubFilter> subFiltersList = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface)object).realmGet$subFilters();
        if (subFiltersList != null) {
            // Links are appended to the new row's list. Each element comes from the cache or is
            // inserted through the SubFilter proxy, which follows its own rules for duplicates.
            OsList subFiltersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subFiltersIndex);
            for (SubFilter subFiltersItem : subFiltersList) {
                Long cacheItemIndexsubFilters = cache.get(subFiltersItem);
                if (cacheItemIndexsubFilters == null) {
                    cacheItemIndexsubFilters = air_com_musclemotion_entities_SubFilterRealmProxy.insert(realm, subFiltersItem, cache);
                }
                subFiltersOsList.addRow(cacheItemIndexsubFilters);
            }
        }
        return rowIndex;
    }

    /**
     * Inserts each object from the iterator. The table, column info and key column are looked up
     * once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AssetsFilter.class);
        long tableNativePtr = table.getNativePtr();
        AssetsFilterColumnInfo columnInfo = (AssetsFilterColumnInfo) realm.getSchema().getColumnInfo(AssetsFilter.class);
        long pkColumnIndex = columnInfo.idIndex;
        AssetsFilter object = null;
        while (objects.hasNext()) {
            object = (AssetsFilter) objects.next();
            // Objects already in the cache are skipped, which also covers an object that appears
            // twice in the iterator.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from a Realm with the same path is only recorded with
                        // its existing key; nothing is written for it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // As in the single-object insert, an id that already has a row raises the
                    // duplicate-key exception, and nothing further is written for it.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$title = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }
                RealmList<SubFilter> subFiltersList = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object).realmGet$subFilters();
                if (subFiltersList != null) {
                    OsList subFiltersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subFiltersIndex);
                    for (SubFilter subFiltersItem : subFiltersList) {
                        Long cacheItemIndexsubFilters = cache.get(subFiltersItem);
                        if (cacheItemIndexsubFilters == null) {
                            cacheItemIndexsubFilters = air_com_musclemotion_entities_SubFilterRealmProxy.insert(realm, subFiltersItem, cache);
                        }
                        subFiltersOsList.addRow(cacheItemIndexsubFilters);
                    }
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused and overwritten instead
     * of rejected. The key of that row is returned.
     */
    public static long insertOrUpdate(Realm realm, AssetsFilter object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxySupport.rowKey(proxy);
            }
        }
        Table table = realm.getTable(AssetsFilter.class);
        long tableNativePtr = table.getNativePtr();
        AssetsFilterColumnInfo columnInfo = (AssetsFilterColumnInfo) realm.getSchema().getColumnInfo(AssetsFilter.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$title = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            // Unlike insert, a null title is written explicitly, so an older stored title is
            // cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        // The stored list is matched to the source list. Same size means each position is
        // overwritten; otherwise the list is cleared and refilled. For example, 2 stored links and
        // 3 source elements give removeAll and three appends. A null source list leaves the stored
        // list empty.
        OsList subFiltersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subFiltersIndex);
        RealmList<SubFilter> subFiltersList = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface)object).realmGet$subFilters();
        if (subFiltersList != null && subFiltersList.size() == subFiltersOsList.size()) {
            // Equal lengths: each element is set in place
            int objects = subFiltersList.size();
            int i = 0;
            while (i < objects) {
                SubFilter subFiltersItem = subFiltersList.get(i);
                Long cacheItemIndexsubFilters = cache.get(subFiltersItem);
                if (cacheItemIndexsubFilters == null) {
                    cacheItemIndexsubFilters = air_com_musclemotion_entities_SubFilterRealmProxy.insertOrUpdate(realm, subFiltersItem, cache);
                }
                // setRowKey returns the index the loop continues from.
                i = RealmProxySupport.setRowKey(cacheItemIndexsubFilters, subFiltersOsList, i, i, 1);
            }
        } else {
            subFiltersOsList.removeAll();
            if (subFiltersList != null) {
                for (SubFilter subFiltersItem : subFiltersList) {
                    Long cacheItemIndexsubFilters = cache.get(subFiltersItem);
                    if (cacheItemIndexsubFilters == null) {
                        cacheItemIndexsubFilters = air_com_musclemotion_entities_SubFilterRealmProxy.insertOrUpdate(realm, subFiltersItem, cache);
                    }
                    subFiltersOsList.addRow(cacheItemIndexsubFilters);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate steps to every object from the iterator, skipping
     * objects already in the cache and only recording managed objects from a Realm with the same
     * path.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AssetsFilter.class);
        long tableNativePtr = table.getNativePtr();
        AssetsFilterColumnInfo columnInfo = (AssetsFilterColumnInfo) realm.getSchema().getColumnInfo(AssetsFilter.class);
        long pkColumnIndex = columnInfo.idIndex;
        AssetsFilter object = null;
        while (objects.hasNext()) {
            object = (AssetsFilter) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$title = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                OsList subFiltersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subFiltersIndex);
                RealmList<SubFilter> subFiltersList = ((air_com_musclemotion_entities_AssetsFilterRealmProxyInterface) object).realmGet$subFilters();
                // The same list matching as in the single-object version: in-place sets for equal
                // sizes, otherwise clear and append.
                if (subFiltersList != null && subFiltersList.size() == subFiltersOsList.size()) {
                    // Equal lengths: each element is set in place
                    int objectsSize = subFiltersList.size();
                    int i = 0;
                    while (i < objectsSize) {
                        SubFilter subFiltersItem = subFiltersList.get(i);
                        Long cacheItemIndexsubFilters = cache.get(subFiltersItem);
                        if (cacheItemIndexsubFilters == null) {
                            cacheItemIndexsubFilters = air_com_musclemotion_entities_SubFilterRealmProxy.insertOrUpdate(realm, subFiltersItem, cache);
                        }
                        i = RealmProxySupport.setRowKey(cacheItemIndexsubFilters, subFiltersOsList, i, i, 1);
                    }
                } else {
                    subFiltersOsList.removeAll();
                    if (subFiltersList != null) {
                        for (SubFilter subFiltersItem : subFiltersList) {
                            Long cacheItemIndexsubFilters = cache.get(subFiltersItem);
                            if (cacheItemIndexsubFilters == null) {
                                cacheItemIndexsubFilters = air_com_musclemotion_entities_SubFilterRealmProxy.insertOrUpdate(realm, subFiltersItem, cache);
                            }
                            subFiltersOsList.addRow(cacheItemIndexsubFilters);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Invalid proxies are described without touching their row, since the accessors below
        // would fail on them.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.startBuilder("AssetsFilter = proxy[", "{id:");
        // A null id or title is printed as the text null.
        AppHelpers.appendFour(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{title:");
        AppHelpers.appendFour(stringBuilder, realmGet$title() != null ? realmGet$title() : "null", "}", ",", "{subFilters:");
        // The list is shown only by its size. Reading it through realmGet$subFilters creates the
        // cached wrapper if it does not exist yet.
        stringBuilder.append("RealmList<SubFilter>[").append(realmGet$subFilters().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the Realm path, the table name and the object key, the same identity that
        // equals checks apart from version and frozen state. Proxies that are equal therefore
        // always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxySupport.tableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by XOR of its two halves. For example, key 5
        // contributes 5, and key 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of this exact class can compare equal. A plain unmanaged AssetsFilter
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        air_com_musclemotion_entities_AssetsFilterRealmProxy aAssetsFilter = (air_com_musclemotion_entities_AssetsFilterRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aAssetsFilter.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Two proxies of the same row are unequal if one is frozen and the other is not, or if
        // their Realms are at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = RealmProxySupport.tableName(proxyState);
        String otherTableName = RealmProxySupport.tableName(aAssetsFilter.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After the path, version and table checks, identity comes down to the row's object key.
        if (proxyState.getRow$realm().getObjectKey() != aAssetsFilter.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
