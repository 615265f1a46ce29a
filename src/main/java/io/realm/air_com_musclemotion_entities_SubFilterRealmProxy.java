/*
 * Supplies the static methods the AssetsFilter proxy calls for SubFilter: copy or update, creation
 * from a JSON object or stream, insert, insert or update, and detached copy. Every one of them
 * throws the exception built by unsupported(), so none returns a value.
 */
package io.realm;

import air.com.musclemotion.entities.SubFilter;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static entry points of Realm's generated proxy for SubFilter that the AssetsFilter proxy
 * calls. They belong to Realm's native machinery, which the in-memory Realm stand-in does not
 * have; nothing in the app reaches them.
 */
public class air_com_musclemotion_entities_SubFilterRealmProxy {

    /**
     * Passes 0 to ColumnInfo and registers no columns; it only gives copyOrUpdate's signature a
     * type to name.
     */
    public static final class SubFilterColumnInfo extends ColumnInfo {
        SubFilterColumnInfo() {
            super(0);
        }
    }

    public static SubFilter copyOrUpdate(Realm realm, SubFilterColumnInfo columnInfo, SubFilter object, boolean update,
                                  Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Throws regardless of the update flag, cache or import flags, so callers never get a copy
        // back.
        throw unsupported();
    }

    public static SubFilter createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        throw unsupported();
    }

    public static SubFilter createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        throw unsupported();
    }

    /**
     * The declared long row key is never produced, and no entry is added to the cache.
     */
    public static long insert(Realm realm, SubFilter object, Map<RealmModel, Long> cache) {
        throw unsupported();
    }

    public static long insertOrUpdate(Realm realm, SubFilter object, Map<RealmModel, Long> cache) {
        throw unsupported();
    }

    public static SubFilter createDetachedCopy(SubFilter realmObject, int currentDepth, int maxDepth,
                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw unsupported();
    }

    /**
     * One factory gives all six methods the same exception type and message.
     */
    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native tables do not exist in the in-memory stand-in");
    }
}
