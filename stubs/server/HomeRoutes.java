/*
 * Part of the stand-in content server: the sync stamps of the content keys (GET sync), the home
 * feeds (GET news/new, news/popular) from data/news.json, the newest app version (GET app_version)
 * and the call that changes a feed (POST news/{type}, body: one feed item), which announces the
 * change on the socket channel.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class HomeRoutes {

    /** The content keys the app caches; each gets a stamp in the sync answer. */
    private static final String[] CONTENT_KEYS = {
            "news/new", "news/popular", "muscular/assets", "muscular/submuscles", "skeletal/assets",
            "skeletal/bones", "skeletal/subjoints", "just_video_index/categories",
            "just_video_index/subcategories", "video_with_details/body_parts", "video_with_details/exercises",
            "books"
    };

    private HomeRoutes() {
    }

    static void register(StubServer server) {
        // When each key's sync version was first seen to change: content read before that is stale.
        Map<String, Long> seenVersions = new ConcurrentHashMap<>();
        Map<String, Long> changedAt = new ConcurrentHashMap<>();

        server.route("GET", "sync", request -> {
            Set<String> keys = new LinkedHashSet<>(Arrays.asList(CONTENT_KEYS));
            keys.addAll(server.syncVersions.keySet());
            JsonArray cache = new JsonArray();
            long sync = 0;
            for (String key : keys) {
                long version = server.syncVersions.getOrDefault(key, 0L);
                sync += version;
                if (version != seenVersions.getOrDefault(key, 0L)) {
                    seenVersions.put(key, version);
                    changedAt.put(key, System.currentTimeMillis());
                }
                JsonObject stamp = new JsonObject();
                stamp.addProperty("url", key);
                stamp.addProperty("last_sync", changedAt.getOrDefault(key, 0L));
                cache.add(stamp);
            }
            JsonObject body = new JsonObject();
            body.add("cache", cache);
            body.addProperty("sync", sync);
            return server.json(body);
        });

        server.route("GET", "news/{type}", request -> {
            JsonElement items = server.content("news").getAsJsonObject().get(request.params.get("type"));
            if (items == null || !items.isJsonArray()) {
                return server.error(404, "No such feed");
            }
            JsonObject body = new JsonObject();
            body.add("news", items);
            body.addProperty("current_timestamp", System.currentTimeMillis());
            return server.json(body);
        });

        server.route("GET", "app_version", request ->
                server.json(server.content("news").getAsJsonObject().get("app_version")));

        server.route("POST", "news/{type}", request -> {
            String type = request.params.get("type");
            JsonObject news = server.data.get("news").getAsJsonObject();
            if (!news.has(type) || !news.get(type).isJsonArray()) {
                return server.error(404, "No such feed");
            }
            JsonObject item = request.json();
            if (!item.has("id")) {
                item.addProperty("id", StubServer.newId());
            }
            item.addProperty("type", type);
            if (!item.has("timestamp")) {
                item.addProperty("timestamp", System.currentTimeMillis() / 1000);
            }
            synchronized (news) {
                news.get(type).getAsJsonArray().add(item);
            }
            server.contentChanged("news/" + type);
            return server.json(item);
        });
    }
}
