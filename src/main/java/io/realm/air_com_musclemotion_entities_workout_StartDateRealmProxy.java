/*
 * Holds the static methods the PlanEntity and CalendarItemEntity proxies call for StartDate. Each
 * body throws the exception from unsupported() at once, so copying, JSON parsing and inserting all
 * fail for this type.
 */
package io.realm;

import air.com.musclemotion.entities.workout.StartDate;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static entry points of Realm's generated proxy for StartDate that the PlanEntity and
 * CalendarItemEntity proxies call. They belong to Realm's native machinery, which the in-memory
 * Realm stand-in does not have; nothing in the app reaches them.
 */
public class air_com_musclemotion_entities_workout_StartDateRealmProxy {

    /**
     * Built with 0 passed to ColumnInfo and holding no columns; it exists so copyOrUpdate can name
     * a column info type.
     */
    public static final class StartDateColumnInfo extends ColumnInfo {
        StartDateColumnInfo() {
            super(0);
        }
    }

    /**
     * The update flag, cache and import flags are not read before the throw.
     */
    public static StartDate copyOrUpdate(Realm realm, StartDateColumnInfo columnInfo, StartDate object, boolean update,
                                  Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        throw unsupported();
    }

    /**
     * JSONException is declared but never raised, since the body throws
     * UnsupportedOperationException first.
     */
    public static StartDate createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        throw unsupported();
    }

    public static StartDate createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        throw unsupported();
    }

    public static long insert(Realm realm, StartDate object, Map<RealmModel, Long> cache) {
        throw unsupported();
    }

    /**
     * Like insert, this throws instead of returning a row key.
     */
    public static long insertOrUpdate(Realm realm, StartDate object, Map<RealmModel, Long> cache) {
        throw unsupported();
    }

    public static StartDate createDetachedCopy(StartDate realmObject, int currentDepth, int maxDepth,
                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw unsupported();
    }

    /**
     * Shared by all six methods, so every failure carries the same message.
     */
    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm's native tables do not exist in the in-memory stand-in");
    }
}
