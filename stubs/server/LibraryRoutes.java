/*
 * Part of the stand-in content server: each user's favorites and video folders (kept on
 * Users.User), and the ebook from data/library.json.
 *   GET    favorites                           the user's favorites
 *   POST   favorites                           likes an item (body: the favorite, "item_id" required)
 *   DELETE favorites/{item_id}                 unlikes an item
 *   GET    folders                             the user's folders with their videos
 *   POST   folders                             creates a folder (form: name, not empty)
 *   PUT    folders/{folder_id}                 renames a folder (form: name, not empty)
 *   DELETE folders/{folder_id}                 deletes a folder
 *   POST   folders/{folder_id}/files           adds a video (body: the folder file, "asset_id" required)
 *   DELETE folders/{folder_id}/files/{asset_id} removes a video
 *   GET    books?free=true|false               the free edition, or the paid one for a paid user
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LibraryRoutes {

    private LibraryRoutes() {
    }

    static void register(StubServer server) {
        server.route("GET", "favorites", request -> withUser(server, request, user -> {
            Map<String, Object> body = new LinkedHashMap<>();
            synchronized (user) {
                body.put("favorites", new ArrayList<>(user.favorites.values()));
            }
            body.put("current_timestamp", System.currentTimeMillis());
            return server.json(body);
        }));
        server.route("POST", "favorites", request -> withUser(server, request, user -> {
            Map<String, Object> item = toMap(server, request.json());
            Object itemId = item.get("item_id");
            if (itemId == null || String.valueOf(itemId).isEmpty()) {
                return server.error(400, "item_id is required");
            }
            synchronized (user) {
                user.favorites.put(String.valueOf(itemId), item);
            }
            return server.json(item);
        }));
        server.route("DELETE", "favorites/{item_id}", request -> withUser(server, request, user -> {
            synchronized (user) {
                if (user.favorites.remove(request.params.get("item_id")) == null) {
                    return server.error(404, "No such favorite");
                }
            }
            return server.json(new JsonObject());
        }));

        server.route("GET", "folders", request -> withUser(server, request, user -> {
            Map<String, Object> body = new LinkedHashMap<>();
            synchronized (user) {
                body.put("folders", new ArrayList<>(user.folders.values()));
            }
            return server.json(body);
        }));
        server.route("POST", "folders", request -> withUser(server, request, user -> {
            String name = folderName(request);
            if (name == null || name.trim().isEmpty()) {
                return server.error(400, "The folder name cannot be empty");
            }
            Map<String, Object> folder = new LinkedHashMap<>();
            folder.put("id", StubServer.newId());
            folder.put("name", name.trim());
            folder.put("files", new ArrayList<Map<String, Object>>());
            synchronized (user) {
                user.folders.put((String) folder.get("id"), folder);
            }
            return folderReply(server, folder);
        }));
        server.route("PUT", "folders/{folder_id}", request -> withFolder(server, request, (user, folder) -> {
            String name = folderName(request);
            if (name == null || name.trim().isEmpty()) {
                return server.error(400, "The folder name cannot be empty");
            }
            folder.put("name", name.trim());
            return folderReply(server, folder);
        }));
        server.route("DELETE", "folders/{folder_id}", request -> withFolder(server, request, (user, folder) -> {
            user.folders.remove(request.params.get("folder_id"));
            return server.json(new JsonObject());
        }));
        server.route("POST", "folders/{folder_id}/files", request -> withFolder(server, request, (user, folder) -> {
            Map<String, Object> file = toMap(server, request.json());
            Object assetId = file.get("asset_id");
            if (assetId == null || String.valueOf(assetId).isEmpty()) {
                return server.error(400, "asset_id is required");
            }
            List<Map<String, Object>> files = files(folder);
            // A folder holds a video once; adding it again moves it to the end.
            files.removeIf(existing -> String.valueOf(assetId).equals(String.valueOf(existing.get("asset_id"))));
            file.put("id", folder.get("id") + ":" + assetId);
            int index = 0;
            for (Map<String, Object> existing : files) {
                index = Math.max(index, ((Number) existing.get("index")).intValue() + 1);
            }
            file.put("index", index);
            files.add(file);
            return folderReply(server, folder);
        }));
        server.route("DELETE", "folders/{folder_id}/files/{asset_id}", request -> withFolder(server, request, (user, folder) -> {
            String assetId = request.params.get("asset_id");
            if (!files(folder).removeIf(file -> assetId.equals(String.valueOf(file.get("asset_id"))))) {
                return server.error(404, "No such video in the folder");
            }
            return folderReply(server, folder);
        }));

        server.route("GET", "books", request -> {
            boolean free = !"false".equals(request.query.get("free"));
            Users.User user = server.user(request);
            if (!free && (user == null || !user.paid)) {
                return server.error(403, "The paid book needs a paid account");
            }
            JsonElement book = server.content("library").getAsJsonObject().getAsJsonObject("books").get(free ? "free" : "paid");
            JsonObject body = new JsonObject();
            body.add("book", book);
            body.addProperty("current_timestamp", System.currentTimeMillis());
            return server.json(body);
        });
    }

    private interface UserHandler {
        StubServer.Reply handle(Users.User user) throws Exception;
    }

    private interface FolderHandler {
        StubServer.Reply handle(Users.User user, Map<String, Object> folder) throws Exception;
    }

    private static StubServer.Reply withUser(StubServer server, StubServer.Request request, UserHandler handler) throws Exception {
        Users.User user = server.user(request);
        return user == null ? server.error(401, "Not signed in") : handler.handle(user);
    }

    private static StubServer.Reply withFolder(StubServer server, StubServer.Request request, FolderHandler handler) throws Exception {
        return withUser(server, request, user -> {
            synchronized (user) {
                Map<String, Object> folder = user.folders.get(request.params.get("folder_id"));
                return folder == null ? server.error(404, "No such folder") : handler.handle(user, folder);
            }
        });
    }

    /**
     * The app sends the name as a form field.
     */
    private static String folderName(StubServer.Request request) {
        return request.form.containsKey("name") ? request.form.get("name") : request.field("name");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> files(Map<String, Object> folder) {
        return (List<Map<String, Object>>) folder.get("files");
    }

    private static StubServer.Reply folderReply(StubServer server, Map<String, Object> folder) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("folder", folder);
        return server.json(body);
    }

    private static Map<String, Object> toMap(StubServer server, JsonObject json) {
        Map<String, Object> map = server.gson.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        return map != null ? map : new LinkedHashMap<>();
    }
}
