// Stand-in for Firebase Realtime Database snapshots (com.google.firebase.database.DataSnapshot): one node of the
// stand-in's JSON tree. getValue(Class) maps it with Gson, so model fields must carry the JSON names.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value == null || value.isJsonNull() ? null : value;
    }

    /** The node at path below start; null when any step is missing. Array items are addressed by index. */
    static JsonElement resolve(JsonElement start, List<String> path) {
        JsonElement node = start;
        for (String segment : path) {
            if (node != null && node.isJsonObject()) {
                node = node.getAsJsonObject().get(segment);
            } else if (node != null && node.isJsonArray() && segment.matches("\\d{1,9}")
                    && Integer.parseInt(segment) < node.getAsJsonArray().size()) {
                node = node.getAsJsonArray().get(Integer.parseInt(segment));
            } else {
                return null;
            }
        }
        return node;
    }

    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.splitPath(path);
        String childKey = segments.isEmpty() ? key : segments.get(segments.size() - 1);
        return new DataSnapshot(childKey, resolve(value, segments));
    }

    public boolean exists() {
        return value != null;
    }

    public boolean hasChildren() {
        return (value != null && value.isJsonObject() && value.getAsJsonObject().size() > 0)
                || (value != null && value.isJsonArray() && value.getAsJsonArray().size() > 0);
    }

    /** The child nodes in file order; array items get their index as key, and null items are left out. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
                }
            }
        } else if (value != null && value.isJsonArray()) {
            for (int i = 0; i < value.getAsJsonArray().size(); i++) {
                if (!value.getAsJsonArray().get(i).isJsonNull()) {
                    children.add(new DataSnapshot(String.valueOf(i), value.getAsJsonArray().get(i)));
                }
            }
        }
        return children;
    }

    public String getKey() {
        return key;
    }

    /** The value as Map, List, String, Boolean, Long or Double (null if the node is missing). */
    public Object getValue() {
        return plain(value);
    }

    /** The value mapped onto type with Gson (null if the node is missing). */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        try {
            return GSON.fromJson(value, type);
        } catch (JsonParseException e) {
            throw new DatabaseException("cannot convert " + this + " to " + type.getName(), e);
        }
    }

    private static Object plain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            element.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), plain(e.getValue())));
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            element.getAsJsonArray().forEach(item -> list.add(plain(item)));
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            double number = primitive.getAsDouble();
            return number == Math.rint(number) && Math.abs(number) < 9.0e15 ? (Object) primitive.getAsLong() : number;
        }
        return primitive.getAsString();
    }

    @Override
    public String toString() {
        return "DataSnapshot{key=" + key + ", value=" + value + "}";
    }
}
