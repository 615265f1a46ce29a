/*
 * Part of the stand-in content server: the theory sections (asanas, myofascial, therapeutic
 * asanas) from data/theory.json: their chapters, each sub-chapter's videos and exercises and one
 * item by id. Items come marked "liked" when the signed-in user has them among the favorites.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class TheoryRoutes {
    static final String CATEGORIES_KEY = "just_video_index/categories";
    static final String SUBCATEGORIES_KEY = "just_video_index/subcategories";

    private TheoryRoutes() {
    }

    static void register(StubServer server) {
        server.route("GET", "just_video_index/categories", request -> {
            JsonArray all = new JsonArray();
            for (Map.Entry<String, JsonElement> section : sections(server).entrySet()) {
                all.addAll(withSection(section.getValue().getAsJsonArray(), section.getKey()));
            }
            return server.json(categories(all));
        });

        server.route("GET", "just_video_index/categories/{section}", request -> {
            String section = request.params.get("section");
            JsonElement categories = sections(server).get(section);
            if (categories == null) {
                return server.error(404, "No such section");
            }
            return server.json(categories(withSection(categories.getAsJsonArray(), section)));
        });

        server.route("GET", "just_video_index/subcategories/{id}", request -> {
            String id = request.params.get("id");
            JsonElement found = subcategories(server).get(id);
            if (found == null) {
                return server.error(404, "No such sub-chapter");
            }
            JsonObject subcategory = found.getAsJsonObject();
            subcategory.addProperty("id", id);
            Users.User user = server.user(request);
            for (JsonElement item : subcategory.getAsJsonArray("items")) {
                markLiked(item.getAsJsonObject(), subcategory.get("section").getAsString(), user);
            }
            JsonObject body = new JsonObject();
            body.add("subcategory", subcategory);
            body.addProperty("current_timestamp", System.currentTimeMillis());
            return server.json(body);
        });

        server.route("GET", "just_video_index/details/{id}", request -> {
            String id = request.params.get("id");
            for (Map.Entry<String, JsonElement> subcategory : subcategories(server).entrySet()) {
                JsonObject detail = subcategory.getValue().getAsJsonObject();
                for (JsonElement element : detail.getAsJsonArray("items")) {
                    JsonObject item = element.getAsJsonObject();
                    if (id.equals(item.get("id").getAsString())) {
                        markLiked(item, detail.get("section").getAsString(), server.user(request));
                        JsonObject body = new JsonObject();
                        body.add("item", item);
                        body.addProperty("current_timestamp", System.currentTimeMillis());
                        return server.json(body);
                    }
                }
            }
            return server.error(404, "No such theory item");
        });

        // Content updates (for tests and demos): a new item in a sub-chapter, announced to the apps.
        server.route("POST", "just_video_index/subcategories/{id}/items", request -> {
            JsonObject subcategories = server.data.get("theory").getAsJsonObject().getAsJsonObject("subcategories");
            JsonObject subcategory = subcategories.getAsJsonObject(request.params.get("id"));
            if (subcategory == null) {
                return server.error(404, "No such sub-chapter");
            }
            JsonObject item = request.json();
            if (!item.has("id")) {
                item.addProperty("id", StubServer.newId());
            }
            if (!item.has("type")) {
                item.addProperty("type", "theory");
            }
            synchronized (subcategories) {
                subcategory.getAsJsonArray("items").add(item);
            }
            server.contentChanged(SUBCATEGORIES_KEY);
            return server.json(item);
        });
    }

    private static JsonObject sections(StubServer server) {
        return server.content("theory").getAsJsonObject().getAsJsonObject("sections");
    }

    private static JsonObject subcategories(StubServer server) {
        return server.content("theory").getAsJsonObject().getAsJsonObject("subcategories");
    }

    private static JsonArray withSection(JsonArray categories, String section) {
        for (JsonElement category : categories) {
            category.getAsJsonObject().addProperty("section", section);
        }
        return categories;
    }

    private static JsonObject categories(JsonArray categories) {
        JsonObject body = new JsonObject();
        body.add("categories", categories);
        body.addProperty("current_timestamp", System.currentTimeMillis());
        return body;
    }

    private static void markLiked(JsonObject item, String section, Users.User user) {
        item.addProperty("section", section);
        item.addProperty("liked", user != null && user.favorites.containsKey(item.get("id").getAsString()));
    }
}
