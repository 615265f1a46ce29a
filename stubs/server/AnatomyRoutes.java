/*
 * Part of the stand-in content server: the muscular and skeletal anatomy, from data/anatomy.json.
 *   GET  muscular/assets                 the muscular chapters (video, layers, sides, areas)
 *   GET  muscular/submuscles             the sub-muscle index
 *   GET  muscular/submuscles/{id}        one sub-muscle: parts, origin/insertion, actions, videos
 *   POST muscular/submuscles/{id}        replaces one sub-muscle (body: the sub-muscle) and announces it
 *   GET  skeletal/assets                 the skeletal chapters (video, layers, sides, areas)
 *   GET  skeletal/bones                  the bones index
 *   GET  skeletal/subjoints              the sub joints index
 *   GET  skeletal/bones/{id}             one bone: its video and joints
 *   GET  skeletal/subjoints/{id}         one sub joint: pictures, planes, actions
 *   POST skeletal/subjoints/{id}         replaces one sub joint (body: the sub joint) and announces it
 *   GET  anatomy/media/{name}            the placeholder video, audio or subtitles the data names
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AnatomyRoutes {

    private AnatomyRoutes() {
    }

    static void register(StubServer server) {
        // Items replaced through the POST calls, by data section and id; they win over the file.
        Map<String, JsonObject> replaced = new ConcurrentHashMap<>();

        server.route("GET", "muscular/assets", request -> server.json(list(server, "muscular_assets", "assets")));
        server.route("GET", "muscular/submuscles", request -> server.json(list(server, "submuscles", "submuscles")));
        server.route("GET", "muscular/submuscles/{id}", request ->
                detail(server, replaced, "submuscle_details", request.params.get("id"), "submuscle"));
        server.route("POST", "muscular/submuscles/{id}", request ->
                replace(server, replaced, "submuscle_details", request, "muscular/submuscles"));

        server.route("GET", "skeletal/assets", request -> server.json(list(server, "skeletal_assets", "assets")));
        server.route("GET", "skeletal/bones", request -> server.json(list(server, "bones", "bones")));
        server.route("GET", "skeletal/subjoints", request -> server.json(list(server, "subjoints", "subjoints")));
        server.route("GET", "skeletal/bones/{id}", request -> {
            JsonElement bone = section(server, "bone_details").get(request.params.get("id"));
            return bone == null ? server.error(404, "No such bone") : server.json(bone);
        });
        server.route("GET", "skeletal/subjoints/{id}", request ->
                detail(server, replaced, "subjoint_details", request.params.get("id"), "subjoint"));
        server.route("POST", "skeletal/subjoints/{id}", request ->
                replace(server, replaced, "subjoint_details", request, "skeletal/subjoints"));

        server.route("GET", "anatomy/media/{name}", request -> {
            String name = request.params.get("name");
            String file = name.endsWith(".mp4") ? "anatomy_video.mp4"
                    : name.endsWith(".mp3") ? "anatomy_audio.mp3"
                    : name.endsWith(".srt") ? "anatomy_subtitles.srt" : null;
            if (file == null) {
                return server.error(404, "No such media");
            }
            File media = new File(new File(StubServer.defaultDataDir(), "files"), file);
            return new StubServer.Reply(200, Files.readAllBytes(media.toPath()), "application/octet-stream");
        });
    }

    private static JsonObject section(StubServer server, String name) {
        return server.content("anatomy").getAsJsonObject().getAsJsonObject(name);
    }

    private static JsonObject list(StubServer server, String section, String field) {
        JsonArray items = server.content("anatomy").getAsJsonObject().getAsJsonArray(section);
        JsonObject body = new JsonObject();
        body.add(field, items);
        body.addProperty("current_timestamp", System.currentTimeMillis());
        return body;
    }

    private static StubServer.Reply detail(StubServer server, Map<String, JsonObject> replaced, String section,
                                           String id, String field) {
        JsonElement item = replaced.containsKey(section + "/" + id) ? replaced.get(section + "/" + id)
                : section(server, section).get(id);
        if (item == null) {
            return server.error(404, "Not found: " + id);
        }
        JsonObject body = new JsonObject();
        body.add(field, item);
        body.addProperty("current_timestamp", System.currentTimeMillis());
        return server.json(body);
    }

    private static StubServer.Reply replace(StubServer server, Map<String, JsonObject> replaced, String section,
                                            StubServer.Request request, String cacheKey) {
        String id = request.params.get("id");
        JsonObject item = request.json();
        item.addProperty("id", id);
        replaced.put(section + "/" + id, item);
        server.contentChanged(cacheKey);
        return server.json(item);
    }
}
