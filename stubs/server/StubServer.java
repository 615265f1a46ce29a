/*
 * Stand-in for the app's content server (REST + JSON + files) and its socket.io "refresh" channel.
 * Plain JDK HttpServer; the socket.io side uses netty-socketio. Content comes from the JSON files
 * in stubs/server/data, users, favorites and folders live in memory. Every user is reported
 * unpaid: only test code may mark one paid (markPaid).
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final String REFRESH_EVENT = "refresh-yoga";

    /** Answers one request; returns the HTTP status and body. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A status with a JSON (or raw) body. */
    public static final class Reply {
        public final int status;
        public final byte[] body;
        public final String contentType;

        public Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** One incoming request with its path parameters, query, JSON body and session user. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public final String token;
        public final String rawBody;

        Request(String method, String path, String query, String token, String rawBody, String contentType) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.rawBody = rawBody;
            parsePairs(query, this.query);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(rawBody, form);
            }
        }

        private static void parsePairs(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** The JSON body as an object (empty when there is none). */
        public JsonObject json() {
            if (rawBody == null || rawBody.isBlank()) {
                return new JsonObject();
            }
            // A form body is no JSON: its fields come from the form instead.
            JsonElement element;
            try {
                element = JsonParser.parseString(rawBody);
            } catch (com.google.gson.JsonParseException e) {
                return new JsonObject();
            }
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** A field from the JSON body, the form or the query, in that order. */
        public String field(String name) {
            JsonObject body = json();
            if (body.has(name) && !body.get(name).isJsonNull()) {
                return body.get(name).getAsString();
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            return query.get(name);
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.replaceAll("^/+", "").split("/");
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    found.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    public final Gson gson = new Gson();
    public final Users users = new Users();
    /** Content data sets by name, loaded from data/NAME.json. */
    public final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    /** Sync version of each cache key; bumped when content under it changes. */
    public final Map<String, Long> syncVersions = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final File dataDir;
    private HttpServer http;
    private SocketIOServer socket;
    /** The one address of both halves, see SocketFront. */
    private SocketFront front;
    private int port;
    private int socketPort;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** The folder of the data files, whether run from the project root or elsewhere. */
    public static File defaultDataDir() {
        File dir = new File("stubs/server/data");
        return dir.isDirectory() ? dir : new File(System.getProperty("stub.data", "stubs/server/data"));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(defaultDataDir());
        server.start(port);
        System.out.println("Stub content server on " + server.url());
    }

    public synchronized StubServer start(int port) throws IOException {
        loadData();
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        http.createContext("/", this::serve);
        http.start();
        socketPort = freePort();
        Configuration configuration = new Configuration();
        configuration.setHostname(HOST);
        configuration.setPort(socketPort);
        socket = new SocketIOServer(configuration);
        socket.start();
        front = SocketFront.open(HOST, port, http.getAddress().getPort(), socketPort);
        this.port = front.getPort();
        return this;
    }

    public synchronized void stop() {
        if (front != null) {
            try {
                front.close();
            } catch (IOException ignored) {
                // Already closed.
            }
            front = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (socket != null) {
            socket.stop();
            socket = null;
        }
    }

    /** The base URL the app's "sp_server" preference points at. */
    public String url() {
        return "http://" + HOST + ":" + port + "/";
    }

    /** Where the socket.io channel listens. */
    public int getSocketPort() {
        return socketPort;
    }

    public int getPort() {
        return port;
    }

    private static int freePort() throws IOException {
        try (ServerSocket probe = new ServerSocket(0, 0, java.net.InetAddress.getByName(HOST))) {
            return probe.getLocalPort();
        }
    }

    private void loadData() throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - ".json".length());
            data.put(name, JsonParser.parseString(Files.readString(file.toPath(), StandardCharsets.UTF_8)));
        }
    }

    /** Each part of the server adds its endpoints here. */
    private void registerRoutes() {
        FileRoutes.register(this);
        HomeRoutes.register(this);
        AuthRoutes.register(this);
        PaymentRoutes.register(this);
        ExerciseRoutes.register(this);
        AnatomyRoutes.register(this);
        TheoryRoutes.register(this);
        LibraryRoutes.register(this);
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /**
     * Marks content under a cache key as changed: its sync version goes up and connected apps get
     * "refresh-yoga" {"cache": key}.
     */
    public void contentChanged(String cacheKey) {
        syncVersions.merge(cacheKey, 1L, Long::sum);
        if (socket != null) {
            Map<String, String> payload = new LinkedHashMap<>();
            payload.put("cache", cacheKey);
            socket.getBroadcastOperations().sendEvent(REFRESH_EVENT, payload);
        }
    }

    /** Test code only: the server cannot verify a purchase, so only a test may mark a user paid. */
    public void markPaid(String email, boolean paid) {
        users.byEmail(email).paid = paid;
    }

    /**
     * A data set with its file links made absolute: data files write "${SERVER}" where the
     * server's own URL belongs (e.g. "${SERVER}files/bone.mp4").
     */
    public JsonElement content(String name) {
        JsonElement element = data.get(name);
        return element == null ? null : JsonParser.parseString(element.toString().replace("${SERVER}", url()));
    }

    public Reply json(Object body) {
        return json(200, body);
    }

    public Reply json(int status, Object body) {
        String text = body instanceof JsonElement ? body.toString() : gson.toJson(body);
        return new Reply(status, text.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    public Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return json(status, body);
    }

    /** The signed-in user of a request, or null. */
    public Users.User user(Request request) {
        return users.byToken(request.token);
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            String rawBody = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Authorization"), rawBody,
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            reply = dispatch(request);
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    Reply dispatch(Request request) throws Exception {
        String[] path = request.path.replaceAll("^/+", "").replaceAll("/+$", "").split("/");
        for (Route route : routes) {
            Map<String, String> params = new HashMap<>();
            if (route.matches(request.method, path, params)) {
                request.params.putAll(params);
                return route.handler.handle(request);
            }
        }
        return error(404, "Not found: " + request.method + " " + request.path);
    }
}
