package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.objectstore.OsObjectBuilder;

import android.util.JsonReader;

import java.io.IOException;

/**
 * The app's own shared helpers for the generated Realm proxies (their table name, row keys, list
 * writes and JSON errors), kept in one place so that each proxy stays short.
 */
public final class RealmProxySupport {

    private RealmProxySupport() {
    }

    /** The table name of a managed object, used by the proxies' equals and hashCode. */
    public static String tableName(ProxyState<?> proxyState) {
        return proxyState.getRow$realm().getTable().getName();
    }

    /** The row key of a managed object, as insert returns it. */
    public static long rowKey(RealmObjectProxy proxy) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
    }

    /** The error a proxy throws when a JSON stream holds null where a value is required. */
    public static IllegalArgumentException nullValueError(JsonReader reader, String message) throws IOException {
        reader.skipValue();
        return new IllegalArgumentException(message);
    }

    /** Writes a linked object's row at a list position; returns the next index. */
    public static int setLinkedRow(RealmObjectProxy linked, OsList list, int position, int index, int step) {
        list.setRow(position, rowKey(linked));
        return index + step;
    }

    /** Appends a linked object's row to a list; returns the next index. */
    public static int addLinkedRow(RealmObjectProxy linked, OsList list, int index, int step) {
        list.addRow(rowKey(linked));
        return index + step;
    }

    /** Writes a cached row key at a list position; returns the next index. */
    public static int setRowKey(Long key, OsList list, int position, int index, int step) {
        list.setRow(position, key);
        return index + step;
    }

    /** Clears a list column when the source list is null. */
    public static void addEmptyList(OsObjectBuilder builder, long column) {
        builder.addObjectList(column, new RealmList<>());
    }
}
