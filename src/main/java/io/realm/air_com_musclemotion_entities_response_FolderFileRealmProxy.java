/*
 * Maps FolderFile objects onto rows of a database table with eleven columns, keyed by a string id.
 * A managed instance takes its Realm, row and column keys from the shared object context in
 * realm$injectObjectContext. Its accessors then read and write that row directly, and the setters
 * behave differently while the object is still being constructed. Static helpers bring data in
 * from org.json objects, JSON streams or plain FolderFile instances, either creating rows or
 * updating the row with the same id. createDetachedCopy goes the other way, filling a plain
 * FolderFile from a row, and FolderFileColumnInfo holds the column keys that every accessor and
 * import path uses.
 */
package io.realm;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.response.FolderFile;

import android.annotation.TargetApi;
import android.os.Build;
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

/**
 * Realm proxy for {@link FolderFile} whose fields are stored in a row of the "FolderFile" table.
 */
@SuppressWarnings("all")
public class air_com_musclemotion_entities_response_FolderFileRealmProxy extends FolderFile
        implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and handed out unchanged by
     * getExpectedObjectSchemaInfo, so every caller sees the same schema description instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this row's table, taken from the object context together with the row; every
     * getter and setter looks its column up here rather than by name.
     */
    private FolderFileColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; once set, it carries the Realm, the row,
     * the default-value flag and the construction state that the setters consult.
     */
    private ProxyState<FolderFile> proxyState;

    /**
     * Usable only after realm$injectObjectContext has filled proxyState from the object context,
     * which is why every place in this class that creates a proxy sets that context first;
     * otherwise proxyState is null here. Marking construction finished ends the phase in which
     * setters treat writes as defaults and the primary-key setter silently drops its argument.
     */
    public air_com_musclemotion_entities_response_FolderFileRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps the first injected state, so a second call cannot swap the row or
        // Realm of an existing proxy.
        if (proxyState != null) {
            return;
        }
        // The context must have been filled by objectContext.set beforehand, and its column info
        // is cast, so it has to be the FolderFile column info for that Realm.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (FolderFileColumnInfo) context.getColumnInfo();

        proxyState = new ProxyState<FolderFile>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made during construction write to the row at all;
        // copy and both update paths pass false, so such writes are dropped there.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // Checking validity first makes the read fail when the Realm is no longer usable, rather
        // than touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // Each call reads the value currently stored in the row; a null column comes back as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColumn);
    }

    @Override
    public void realmSet$id(String value) {
        // While constructing, the id is already fixed by the row that was created with it, so any
        // value passed here is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs first, so on an unusable Realm that error surfaces instead of
        // the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        // Any change after construction is refused, even to the same value; a different id means a
        // different row, created through the static helpers.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$chapter() {
        // chapter is nullable in the schema, so null here means no value is stored.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chapterColumn);
    }

    @Override
    public void realmSet$chapter(String value) {
        // Construction-time writes go through the table with the default flag set, and are skipped
        // entirely when the context said not to accept defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null value is stored with setNull; the string setter is only used for actual text.
            if (value == null) {
                row.getTable().setNull(columnInfo.chapterColumn, row.getObjectKey(), true);
                return;
            }
            // The trailing true marks this as a default-value write, unlike the plain row setters
            // used after construction.
            row.getTable().setString(columnInfo.chapterColumn, row.getObjectKey(), value, true);
            return;
        }

        // After construction, the value goes straight into the row once the Realm passes its
        // validity check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chapterColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.chapterColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$section() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sectionColumn);
    }

    @Override
    public void realmSet$section(String value) {
        // Follows the same construction-time rules as realmSet$chapter, applied to the section
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // section is nullable, so null is stored as a real null rather than refused.
            if (value == null) {
                row.getTable().setNull(columnInfo.sectionColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.sectionColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sectionColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sectionColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$itemId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemIdColumn);
    }

    @Override
    public void realmSet$itemId(String value) {
        // Follows the same construction and null rules as the other nullable string setters, for
        // the itemId column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemIdColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.itemIdColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemIdColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.itemIdColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$assetId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assetIdColumn);
    }

    @Override
    public void realmSet$assetId(String value) {
        // Follows the same rules as realmSet$chapter, for the assetId column; passing null after
        // construction clears the stored value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assetIdColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.assetIdColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assetIdColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.assetIdColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        // Follows the same rules as realmSet$chapter, for the name column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$thumbnailImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbnailImageColumn);
    }

    @Override
    public void realmSet$thumbnailImage(String value) {
        // Follows the same construction and null handling, for the thumbnailImage column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnailImageColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbnailImageColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbnailImageColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbnailImageColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$videoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.videoUrlColumn);
    }

    @Override
    public void realmSet$videoUrl(String value) {
        // Follows the same construction and null handling, for the videoUrl column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoUrlColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.videoUrlColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoUrlColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.videoUrlColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$audioUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioUrlColumn);
    }

    @Override
    public void realmSet$audioUrl(String value) {
        // Follows the same construction and null handling, for the audioUrl column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.audioUrlColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.audioUrlColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audioUrlColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.audioUrlColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$subtitlesUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subtitlesUrlColumn);
    }

    @Override
    public void realmSet$subtitlesUrl(String value) {
        // Follows the same construction and null handling, for the subtitlesUrl column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtitlesUrlColumn, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.subtitlesUrlColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtitlesUrlColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subtitlesUrlColumn, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$index() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit long, and the cast keeps only its low 32 bits, so a stored
        // 4294967297 reads back as 1; values written by this class start as int and round-trip
        // unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexColumn);
    }

    @Override
    public void realmSet$index(int value) {
        // There is no null branch here because index is a primitive int and the column is declared
        // required in the schema.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int is widened to long for storage, with the default flag set as in the string
            // setters.
            row.getTable().setLong(columnInfo.indexColumn, row.getObjectKey(), (long) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.indexColumn, (long) value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the FolderFile table with 11 persisted and no computed properties, matching the
        // eleven columns that FolderFileColumnInfo resolves.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FolderFile", false, 11, 0);
        // In each property line, the three booleans are primary key, indexed and required: id is
        // the only primary key, and no column is indexed.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "chapter", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "section", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "itemId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "assetId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "thumbnailImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "videoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "audioUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subtitlesUrl", RealmFieldType.STRING, false, false, false);
        // index is the only required column, which is why both JSON importers reject a null index
        // while every string column accepts null.
        builder.addPersistedProperty("", "index", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the schema it is given rather than the expected one, so the
     * keys match the table as it actually exists.
     */
    public static FolderFileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FolderFileColumnInfo(schemaInfo);
    }

    /**
     * Same name as the table in the expected schema and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "FolderFile";
    }

    @SuppressWarnings("cast")
    public static FolderFile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when creating objects from a JSONObject.
        List<String> excludeFields = Collections.<String> emptyList();
        FolderFile obj = null;
        // With update on, an existing row with the same id is reused instead of creating a new
        // one.
        if (update) {
            Table table = realm.getTable(FolderFile.class);
            FolderFileColumnInfo columnInfo = (FolderFileColumnInfo) realm.getSchema().getColumnInfo(FolderFile.class);
            long pkColumnIndex = columnInfo.idColumn;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. A JSON object without an id,
            // imported with update on, is therefore matched against the row whose id is null, and
            // if such a row exists, no missing-key error is raised.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The found row is wrapped with defaults refused, so the proxy constructor
                    // leaves existing column values alone; clearing in finally keeps a failed
                    // construction from leaking this context into the next proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FolderFile.class), false, Collections.<String> emptyList());
                    obj = new io.realm.air_com_musclemotion_entities_response_FolderFileRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached with update off, or with update on but no matching row.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // createObjectInternal creates the row with the given primary key, here null,
                    // and accepts defaults because the row is new.
                    obj = (io.realm.air_com_musclemotion_entities_response_FolderFileRealmProxy) realm.createObjectInternal(FolderFile.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.air_com_musclemotion_entities_response_FolderFileRealmProxy) realm.createObjectInternal(FolderFile.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Only reached without a usable row, so a missing id is an error here; for
                // example, update false with {"name":"x"} throws.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each field is touched only when its key is present. An absent key leaves the column
        // unchanged on an updated row, while an explicit null clears it, so {"chapter":null} nulls
        // chapter and {} keeps it.
        if (json.has("chapter")) {
            if (json.isNull("chapter")) {
                obj.realmSet$chapter(null);
            } else {
                // obj is fully constructed at this point, so the setter writes the row directly
                // rather than as a default.
                obj.realmSet$chapter((String) json.getString("chapter"));
            }
        }
        if (json.has("section")) {
            if (json.isNull("section")) {
                obj.realmSet$section(null);
            } else {
                obj.realmSet$section((String) json.getString("section"));
            }
        }
        if (json.has("itemId")) {
            if (json.isNull("itemId")) {
                obj.realmSet$itemId(null);
            } else {
                obj.realmSet$itemId((String) json.getString("itemId"));
            }
        }
        if (json.has("assetId")) {
            if (json.isNull("assetId")) {
                obj.realmSet$assetId(null);
            } else {
                obj.realmSet$assetId((String) json.getString("assetId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("thumbnailImage")) {
            if (json.isNull("thumbnailImage")) {
                obj.realmSet$thumbnailImage(null);
            } else {
                obj.realmSet$thumbnailImage((String) json.getString("thumbnailImage"));
            }
        }
        if (json.has("videoUrl")) {
            if (json.isNull("videoUrl")) {
                obj.realmSet$videoUrl(null);
            } else {
                obj.realmSet$videoUrl((String) json.getString("videoUrl"));
            }
        }
        if (json.has("audioUrl")) {
            if (json.isNull("audioUrl")) {
                obj.realmSet$audioUrl(null);
            } else {
                obj.realmSet$audioUrl((String) json.getString("audioUrl"));
            }
        }
        if (json.has("subtitlesUrl")) {
            if (json.isNull("subtitlesUrl")) {
                obj.realmSet$subtitlesUrl(null);
            } else {
                obj.realmSet$subtitlesUrl((String) json.getString("subtitlesUrl"));
            }
        }
        if (json.has("index")) {
            // index is required, so an explicit null is refused; fields set before this point have
            // already been written to obj's row.
            if (json.isNull("index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
            } else {
                // getInt supplies the int passed to the setter, which widens it to long for the
                // column.
                obj.realmSet$index((int) json.getInt("index"));
            }
        }
        // The returned object is managed: either the reused row's proxy or the newly created one.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FolderFile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are gathered in a plain, unmanaged FolderFile and only stored at the end, so this
        // method writes nothing to the Realm if the stream fails midway.
        FolderFile obj = new FolderFile();
        // Set when the id key appears even with a null value, so {"id":null} passes the final
        // check and targets the null-id row.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must still be consumed with skipValue before the setter runs, or
                // the reader would stay on that value and the next nextName call would fail.
                if (reader.peek() != JsonToken.NULL) {
                    // obj is a plain FolderFile, so this is the model's own setter, not the proxy
                    // one that rejects id changes.
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("chapter")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$chapter((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$chapter(null);
                }
            } else if (name.equals("section")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$section((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$section(null);
                }
            } else if (name.equals("itemId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$itemId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$itemId(null);
                }
            } else if (name.equals("assetId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$assetId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$assetId(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("thumbnailImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$thumbnailImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$thumbnailImage(null);
                }
            } else if (name.equals("videoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$videoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$videoUrl(null);
                }
            } else if (name.equals("audioUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$audioUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$audioUrl(null);
                }
            } else if (name.equals("subtitlesUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$subtitlesUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$subtitlesUrl(null);
                }
            } else if (name.equals("index")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null index aborts the whole import with the error built by
                    // RealmProxySupport.nullValueError, before anything reaches the Realm.
                    throw RealmProxySupport.nullValueError(reader, "Trying to set non-nullable field 'index' to null.");
                } else {
                    obj.realmSet$index((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped along with their values, so extra JSON fields do not
                // break the import.
                reader.skipValue();
            }
        }
        // Closing the object before the primary-key check means the whole object has been consumed
        // even when that check is about to fail.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate stores the gathered values, updating the row with the same id if one
        // exists, and returns the managed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns the managed counterpart of object. That is the object itself when it already belongs
     * to this Realm, a cached result, the existing row with a matching id updated in place, or a
     * new row created by copy.
     */
    public static FolderFile copyOrUpdate(Realm realm, FolderFileColumnInfo columnInfo, FolderFile object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Frozen proxies and proxies without a Realm skip these checks and continue to the
            // cache and copy steps.
            if (!RealmObject.isFrozen(object) && realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                io.realm.BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Objects from another thread's Realm are refused outright, before any path
                // comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this Realm, so it is
                // returned without copying; a proxy from another file on the same thread falls
                // through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache makes an object that appears several times in one copy operation map to a
        // single managed result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FolderFile) cachedRealmObject;
        }

        FolderFile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FolderFile.class);
            long pkColumnIndex = columnInfo.idColumn;
            String value = object.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id is a legal key value and is matched with findFirstNull.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // With no row for this id, the method falls back to creating one through copy.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.air_com_musclemotion_entities_response_FolderFileRealmProxy();
                    // Cached before the fields are written, so any later reference to the same
                    // source object within this operation reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            // Write all fields of the given object into the existing row.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(FolderFile.class), flags);
            // Unlike the JSON importer, every column is written here, so a null field on object
            // clears the stored value; the caller's flags are handed to the builder.
            builder.addString(columnInfo.idColumn, object.realmGet$id());
            builder.addString(columnInfo.chapterColumn, object.realmGet$chapter());
            builder.addString(columnInfo.sectionColumn, object.realmGet$section());
            builder.addString(columnInfo.itemIdColumn, object.realmGet$itemId());
            builder.addString(columnInfo.assetIdColumn, object.realmGet$assetId());
            builder.addString(columnInfo.nameColumn, object.realmGet$name());
            builder.addString(columnInfo.thumbnailImageColumn, object.realmGet$thumbnailImage());
            builder.addString(columnInfo.videoUrlColumn, object.realmGet$videoUrl());
            builder.addString(columnInfo.audioUrlColumn, object.realmGet$audioUrl());
            builder.addString(columnInfo.subtitlesUrlColumn, object.realmGet$subtitlesUrl());
            builder.addInteger(columnInfo.indexColumn, object.realmGet$index());
            // Writes the collected values into the existing row in one step; realmObject already
            // points at that row.
            builder.updateExistingTopLevelObject();
        } else {
            // copy receives the same cache, so it also checks for and records this source object.
            realmObject = copy(realm, columnInfo, object, update, cache, flags);
        }
        return realmObject;
    }

    public static FolderFile copy(Realm realm, FolderFileColumnInfo columnInfo, FolderFile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns its earlier managed copy instead of
        // producing a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FolderFile) cachedRealmObject;
        }

        // Values are only collected here; the row itself is created by createNewObject after every
        // column value, primary key first, has been added.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(FolderFile.class), flags);

        // copy the primary key field
        builder.addString(columnInfo.idColumn, newObject.realmGet$id());

        // copy other simple fields
        builder.addString(columnInfo.chapterColumn, newObject.realmGet$chapter());
        builder.addString(columnInfo.sectionColumn, newObject.realmGet$section());
        builder.addString(columnInfo.itemIdColumn, newObject.realmGet$itemId());
        builder.addString(columnInfo.assetIdColumn, newObject.realmGet$assetId());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.thumbnailImageColumn, newObject.realmGet$thumbnailImage());
        builder.addString(columnInfo.videoUrlColumn, newObject.realmGet$videoUrl());
        builder.addString(columnInfo.audioUrlColumn, newObject.realmGet$audioUrl());
        builder.addString(columnInfo.subtitlesUrlColumn, newObject.realmGet$subtitlesUrl());
        builder.addInteger(columnInfo.indexColumn, newObject.realmGet$index());

        // createNewObject inserts the row with the collected values and returns it for wrapping in
        // a proxy.
        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults are refused for this wrap, so the proxy constructor cannot overwrite the values
        // just written.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FolderFile.class), false, Collections.<String> emptyList());
        air_com_musclemotion_entities_response_FolderFileRealmProxy managedCopy = new air_com_musclemotion_entities_response_FolderFileRealmProxy();
        // The context is cleared right after construction so later proxies do not pick up this
        // row.
        objectContext.clear();
        // Keyed by the source object, matching the lookup at the top of this method and in
        // copyOrUpdate.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Returns the row key of the stored object; a non-frozen proxy already in the same Realm file
     * returns its existing key without any write.
     */
    public static long insert(Realm realm, FolderFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxySupport.rowKey(proxy);
            }
        }
        // Works on the native table pointer directly and creates no proxy objects.
        Table table = realm.getTable(FolderFile.class);
        long tableNativePtr = table.getNativePtr();
        FolderFileColumnInfo columnInfo = (FolderFileColumnInfo) realm.getSchema().getColumnInfo(FolderFile.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A plain insert only creates rows. When the id already exists,
        // throwDuplicatePrimaryKeyException is called instead, so inserting two objects with id
        // "a" fails on the second.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records which row each object went into, letting the iterator variants skip
        // objects already handled.
        cache.put(object, rowIndex);
        String realmGet$chapter = object.realmGet$chapter();
        // Null strings are skipped rather than written, leaving the freshly created row's column
        // as it was created.
        if (realmGet$chapter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chapterColumn, rowIndex, realmGet$chapter, false);
        }
        String realmGet$section = object.realmGet$section();
        if (realmGet$section != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionColumn, rowIndex, realmGet$section, false);
        }
        String realmGet$itemId = object.realmGet$itemId();
        if (realmGet$itemId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIdColumn, rowIndex, realmGet$itemId, false);
        }
        String realmGet$assetId = object.realmGet$assetId();
        if (realmGet$assetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetIdColumn, rowIndex, realmGet$assetId, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        }
        String realmGet$thumbnailImage = object.realmGet$thumbnailImage();
        if (realmGet$thumbnailImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailImageColumn, rowIndex, realmGet$thumbnailImage, false);
        }
        String realmGet$videoUrl = object.realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColumn, rowIndex, realmGet$videoUrl, false);
        }
        String realmGet$audioUrl = object.realmGet$audioUrl();
        if (realmGet$audioUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioUrlColumn, rowIndex, realmGet$audioUrl, false);
        }
        String realmGet$subtitlesUrl = object.realmGet$subtitlesUrl();
        if (realmGet$subtitlesUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitlesUrlColumn, rowIndex, realmGet$subtitlesUrl, false);
        }
        // index has no null case and is always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.indexColumn, rowIndex, object.realmGet$index(), false);
        return rowIndex;
    }

    /**
     * Inserts each FolderFile from the iterator, sharing one cache across them; the table, pointer
     * and column info are looked up once before the loop and serve every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FolderFile.class);
        long tableNativePtr = table.getNativePtr();
        FolderFileColumnInfo columnInfo = (FolderFileColumnInfo) realm.getSchema().getColumnInfo(FolderFile.class);
        long pkColumnIndex = columnInfo.idColumn;
        FolderFile object = null;
        while (objects.hasNext()) {
            object = (FolderFile) objects.next();
            // An object already in the cache, from this call or an earlier one sharing the map, is
            // not inserted again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already in this Realm file is only recorded with its row key, and
                    // nothing is written.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // Two different objects in one batch with the same id fail on the second, after
                // the first object's row has already been written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$chapter = object.realmGet$chapter();
            if (realmGet$chapter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.chapterColumn, rowIndex, realmGet$chapter, false);
            }
            String realmGet$section = object.realmGet$section();
            if (realmGet$section != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sectionColumn, rowIndex, realmGet$section, false);
            }
            String realmGet$itemId = object.realmGet$itemId();
            if (realmGet$itemId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemIdColumn, rowIndex, realmGet$itemId, false);
            }
            String realmGet$assetId = object.realmGet$assetId();
            if (realmGet$assetId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.assetIdColumn, rowIndex, realmGet$assetId, false);
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
            }
            String realmGet$thumbnailImage = object.realmGet$thumbnailImage();
            if (realmGet$thumbnailImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailImageColumn, rowIndex, realmGet$thumbnailImage, false);
            }
            String realmGet$videoUrl = object.realmGet$videoUrl();
            if (realmGet$videoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColumn, rowIndex, realmGet$videoUrl, false);
            }
            String realmGet$audioUrl = object.realmGet$audioUrl();
            if (realmGet$audioUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioUrlColumn, rowIndex, realmGet$audioUrl, false);
            }
            String realmGet$subtitlesUrl = object.realmGet$subtitlesUrl();
            if (realmGet$subtitlesUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitlesUrlColumn, rowIndex, realmGet$subtitlesUrl, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.indexColumn, rowIndex, object.realmGet$index(), false);
        }
    }

    /**
     * Works like insert, but an existing row with the same id is overwritten instead of refused.
     */
    public static long insertOrUpdate(Realm realm, FolderFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return RealmProxySupport.rowKey(proxy);
            }
        }
        Table table = realm.getTable(FolderFile.class);
        long tableNativePtr = table.getNativePtr();
        FolderFileColumnInfo columnInfo = (FolderFileColumnInfo) realm.getSchema().getColumnInfo(FolderFile.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Only an unknown id creates a row; otherwise the found row is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Here a null string is written as null. Updating a row whose chapter was "x" with an
        // object whose chapter is null clears it, whereas insert would leave a column untouched.
        String realmGet$chapter = object.realmGet$chapter();
        if (realmGet$chapter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chapterColumn, rowIndex, realmGet$chapter, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chapterColumn, rowIndex, false);
        }
        String realmGet$section = object.realmGet$section();
        if (realmGet$section != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionColumn, rowIndex, realmGet$section, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sectionColumn, rowIndex, false);
        }
        String realmGet$itemId = object.realmGet$itemId();
        if (realmGet$itemId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemIdColumn, rowIndex, realmGet$itemId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemIdColumn, rowIndex, false);
        }
        String realmGet$assetId = object.realmGet$assetId();
        if (realmGet$assetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assetIdColumn, rowIndex, realmGet$assetId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assetIdColumn, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
        }
        String realmGet$thumbnailImage = object.realmGet$thumbnailImage();
        if (realmGet$thumbnailImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailImageColumn, rowIndex, realmGet$thumbnailImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailImageColumn, rowIndex, false);
        }
        String realmGet$videoUrl = object.realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColumn, rowIndex, realmGet$videoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlColumn, rowIndex, false);
        }
        String realmGet$audioUrl = object.realmGet$audioUrl();
        if (realmGet$audioUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioUrlColumn, rowIndex, realmGet$audioUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.audioUrlColumn, rowIndex, false);
        }
        String realmGet$subtitlesUrl = object.realmGet$subtitlesUrl();
        if (realmGet$subtitlesUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitlesUrlColumn, rowIndex, realmGet$subtitlesUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitlesUrlColumn, rowIndex, false);
        }
        // Written unconditionally, as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.indexColumn, rowIndex, object.realmGet$index(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert. Two objects with
     * the same id in one batch both write to one row, and the later one's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FolderFile.class);
        long tableNativePtr = table.getNativePtr();
        FolderFileColumnInfo columnInfo = (FolderFileColumnInfo) realm.getSchema().getColumnInfo(FolderFile.class);
        long pkColumnIndex = columnInfo.idColumn;
        FolderFile object = null;
        while (objects.hasNext()) {
            object = (FolderFile) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // Each object, including a second one with a duplicate id, is cached with the row key
            // it was written to.
            cache.put(object, rowIndex);
            String realmGet$chapter = object.realmGet$chapter();
            if (realmGet$chapter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.chapterColumn, rowIndex, realmGet$chapter, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.chapterColumn, rowIndex, false);
            }
            String realmGet$section = object.realmGet$section();
            if (realmGet$section != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sectionColumn, rowIndex, realmGet$section, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sectionColumn, rowIndex, false);
            }
            String realmGet$itemId = object.realmGet$itemId();
            if (realmGet$itemId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemIdColumn, rowIndex, realmGet$itemId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.itemIdColumn, rowIndex, false);
            }
            String realmGet$assetId = object.realmGet$assetId();
            if (realmGet$assetId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.assetIdColumn, rowIndex, realmGet$assetId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.assetIdColumn, rowIndex, false);
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
            }
            String realmGet$thumbnailImage = object.realmGet$thumbnailImage();
            if (realmGet$thumbnailImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailImageColumn, rowIndex, realmGet$thumbnailImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailImageColumn, rowIndex, false);
            }
            String realmGet$videoUrl = object.realmGet$videoUrl();
            if (realmGet$videoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoUrlColumn, rowIndex, realmGet$videoUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlColumn, rowIndex, false);
            }
            String realmGet$audioUrl = object.realmGet$audioUrl();
            if (realmGet$audioUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioUrlColumn, rowIndex, realmGet$audioUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.audioUrlColumn, rowIndex, false);
            }
            String realmGet$subtitlesUrl = object.realmGet$subtitlesUrl();
            if (realmGet$subtitlesUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subtitlesUrlColumn, rowIndex, realmGet$subtitlesUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subtitlesUrlColumn, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.indexColumn, rowIndex, object.realmGet$index(), false);
        }
    }

    /**
     * Fills a plain FolderFile from a managed one; the cache keeps one copy per source object and
     * remembers the shallowest depth at which it was reached.
     */
    public static FolderFile createDetachedCopy(FolderFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for null input, the result is null; for example, currentDepth 3 with
        // maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FolderFile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FolderFile();
            // Cached before its fields are filled, with currentDepth as its first minimum depth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object cached at the same or a lower depth is returned as it is.
            if (currentDepth >= cachedObject.minDepth) {
                return (FolderFile)cachedObject.object;
            }
            // When reached at a shallower depth than before, the same instance is reused and
            // refilled, and minDepth drops, for example from 2 to 1.
            unmanagedObject = (FolderFile)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cast requires realmObject to be a managed proxy; a plain FolderFile passed here
        // fails with ClassCastException.
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        // The target is a plain FolderFile, so its own setters run, and the id can be set, unlike
        // on a proxy after construction.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$chapter(realmObject.realmGet$chapter());
        unmanagedObject.realmSet$section(realmObject.realmGet$section());
        unmanagedObject.realmSet$itemId(realmObject.realmGet$itemId());
        unmanagedObject.realmSet$assetId(realmObject.realmGet$assetId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$thumbnailImage(realmObject.realmGet$thumbnailImage());
        unmanagedObject.realmSet$videoUrl(realmObject.realmGet$videoUrl());
        unmanagedObject.realmSet$audioUrl(realmObject.realmGet$audioUrl());
        unmanagedObject.realmSet$subtitlesUrl(realmObject.realmGet$subtitlesUrl());
        unmanagedObject.realmSet$index(realmObject.realmGet$index());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy prints a fixed marker instead of reading its row, which would trip the
        // validity check in every getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each appendFour call gets the current field's value, with null shown as the text null,
        // followed by the closing brace, a comma and the label of the next field, so each label
        // rides on the previous call.
        StringBuilder stringBuilder = AppHelpers.startBuilder("FolderFile = proxy[", "{id:");
        AppHelpers.appendFour(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{chapter:");
        AppHelpers.appendFour(stringBuilder, realmGet$chapter() != null ? realmGet$chapter() : "null", "}", ",", "{section:");
        AppHelpers.appendFour(stringBuilder, realmGet$section() != null ? realmGet$section() : "null", "}", ",", "{itemId:");
        AppHelpers.appendFour(stringBuilder, realmGet$itemId() != null ? realmGet$itemId() : "null", "}", ",", "{assetId:");
        AppHelpers.appendFour(stringBuilder, realmGet$assetId() != null ? realmGet$assetId() : "null", "}", ",", "{name:");
        AppHelpers.appendFour(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{thumbnailImage:");
        AppHelpers.appendFour(stringBuilder, realmGet$thumbnailImage() != null ? realmGet$thumbnailImage() : "null", "}", ",", "{videoUrl:");
        AppHelpers.appendFour(stringBuilder, realmGet$videoUrl() != null ? realmGet$videoUrl() : "null", "}", ",", "{audioUrl:");
        AppHelpers.appendFour(stringBuilder, realmGet$audioUrl() != null ? realmGet$audioUrl() : "null", "}", ",", "{subtitlesUrl:");
        AppHelpers.appendFour(stringBuilder, realmGet$subtitlesUrl() != null ? realmGet$subtitlesUrl() : "null", "}", ",", "{index:");
        // index is appended as a number, then its brace and the outer bracket close the text.
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the state that copyOrUpdate, insert and insertOrUpdate inspect on other proxies.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Built from the same parts as equals except the version and frozen state, so proxies that
        // are equal always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxySupport.tableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR-ing its two halves: key 5 gives 5, and key
        // 4294967297, with high half 1 and low half 1, gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; an unmanaged FolderFile never is.
        if (o == null || getClass() != o.getClass()) return false;

        air_com_musclemotion_entities_response_FolderFileRealmProxy aFolderFile = (air_com_musclemotion_entities_response_FolderFileRealmProxy)o;

        io.realm.BaseRealm realm = proxyState.getRealm$realm();
        io.realm.BaseRealm otherRealm = aFolderFile.proxyState.getRealm$realm();
        String realmName = realm.getPath();
        String otherRealmName = otherRealm.getPath();
        // Paths are compared with null treated as a value of its own, so two null paths count as
        // equal.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;
        // A frozen view and a live view of the same row are not equal here.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Even in the same file and state, objects read at different versions are not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = RealmProxySupport.tableName(proxyState);
        String otherTableName = RealmProxySupport.tableName(aFolderFile.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row key decides last: the same file, state, version, table and key means the same
        // stored object.
        if (proxyState.getRow$realm().getObjectKey() != aFolderFile.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Holds the internal table name as a constant, the same name that getSimpleClassName returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FolderFile";
    }

    /**
     * Column keys for the eleven FolderFile columns, resolved by name against a given schema.
     */
    public static final class FolderFileColumnInfo extends ColumnInfo {
        /**
         * Each field holds the key that addColumnDetails returned for the column of the same name.
         */
        public long idColumn;
        public long chapterColumn;
        public long sectionColumn;
        public long itemIdColumn;
        public long assetIdColumn;
        public long nameColumn;
        public long thumbnailImageColumn;
        public long videoUrlColumn;
        public long audioUrlColumn;
        public long subtitlesUrlColumn;
        public long indexColumn;

        public FolderFileColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes the column count, 11, which matches the addColumnDetails calls below.
            super(11);
            // The schema must contain a FolderFile object schema, since every column is looked up
            // within it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FolderFile");
            idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            chapterColumn = addColumnDetails("chapter", "chapter", objectSchemaInfo);
            sectionColumn = addColumnDetails("section", "section", objectSchemaInfo);
            itemIdColumn = addColumnDetails("itemId", "itemId", objectSchemaInfo);
            assetIdColumn = addColumnDetails("assetId", "assetId", objectSchemaInfo);
            nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            thumbnailImageColumn = addColumnDetails("thumbnailImage", "thumbnailImage", objectSchemaInfo);
            videoUrlColumn = addColumnDetails("videoUrl", "videoUrl", objectSchemaInfo);
            audioUrlColumn = addColumnDetails("audioUrl", "audioUrl", objectSchemaInfo);
            subtitlesUrlColumn = addColumnDetails("subtitlesUrl", "subtitlesUrl", objectSchemaInfo);
            indexColumn = addColumnDetails("index", "index", objectSchemaInfo);
        }

        // Copies all column keys from the first column info into the second.
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be FolderFileColumnInfo, or these casts throw
            // ClassCastException.
            FolderFileColumnInfo src = (FolderFileColumnInfo) rawSrc;
            FolderFileColumnInfo dst = (FolderFileColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.chapterColumn = src.chapterColumn;
            dst.sectionColumn = src.sectionColumn;
            dst.itemIdColumn = src.itemIdColumn;
            dst.assetIdColumn = src.assetIdColumn;
            dst.nameColumn = src.nameColumn;
            dst.thumbnailImageColumn = src.thumbnailImageColumn;
            dst.videoUrlColumn = src.videoUrlColumn;
            dst.audioUrlColumn = src.audioUrlColumn;
            dst.subtitlesUrlColumn = src.subtitlesUrlColumn;
            dst.indexColumn = src.indexColumn;
        }
    }
}
