/*
 * Part of the stand-in content server: serves the media files that content data points at
 * (tiny placeholders under data/files), as GET /files/NAME.
 */
package server;

import java.io.File;
import java.nio.file.Files;

final class FileRoutes {
    private FileRoutes() {
    }

    static void register(StubServer server) {
        server.route("GET", "files/{name}", request -> {
            File file = new File(new File(StubServer.defaultDataDir(), "files"), request.params.get("name"));
            if (!file.isFile() || !file.getCanonicalPath().startsWith(new File(StubServer.defaultDataDir(), "files").getCanonicalPath())) {
                return server.error(404, "No such file");
            }
            return new StubServer.Reply(200, Files.readAllBytes(file.toPath()), "application/octet-stream");
        });
    }
}
