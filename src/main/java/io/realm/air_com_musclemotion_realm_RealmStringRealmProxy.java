/*
 * Gives the PlanEntity and CalendarItemEntity proxies the static RealmString methods they call.
 * Each method throws the UnsupportedOperationException from unsupported() immediately, so no
 * RealmString is copied, parsed from JSON, inserted or detached through here.
 */
package io.realm;

import air.com.musclemotion.realm.RealmString;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static entry points of Realm's generated proxy for RealmString that the PlanEntity and
 * CalendarItemEntity proxies call. They belong to Realm's native machinery, which the in-memory
 * Realm stand-in does not have; nothing in the app reaches them.
 */
public class air_com_musclemotion_realm_RealmStringRealmProxy {

    /**
     * ColumnInfo receives 0 and no columns are added; the class only types copyOrUpdate's column
     * info parameter.
     */
    public static final class RealmStringColumnInfo extends ColumnInfo {
        RealmStringColumnInfo() {
            super(0);
        }
    }

    /**
     * Throws without reading the object, the cache or the flags.
     */
    public static RealmString copyOrUpdate(Realm realm, RealmStringColumnInfo columnInfo, RealmString object, boolean update,
                                  Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        throw unsupported();
    }

    public static RealmString createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        throw unsupported();
    }

    /**
     * The reader is left untouched, and the declared IOException never arises.
     */
    public static RealmString createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        throw unsupported();
    }

    public static long insert(Realm realm, RealmString object, Map<RealmModel, Long> cache) {
        throw unsupported();
    }

    public static long insertOrUpdate(Realm realm, RealmString object, Map<RealmModel, Long> cache) {
        throw unsupported();
    }

    /**
     * Depth limits and cache are ignored, and no detached copy is made.
     */
    public static RealmString createDetachedCopy(RealmString realmObject, int currentDepth, int maxDepth,
                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw unsupported();
    }

    /**
     * One factory keeps the type and message identical across all six methods.
     */
    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native tables do not exist in the in-memory stand-in");
    }
}
