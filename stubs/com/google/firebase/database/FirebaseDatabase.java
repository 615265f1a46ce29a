// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase), which is not served
// here. It reads a fixed JSON tree, the remote config the app reads, from the class-path resource
// "/firebase-database.json" or else from the file stubs/firebase-database.json; it never writes or connects.
// TEST CODE ONLY: setTestValue(path, value) changes a value of the loaded tree (e.g. the kill switch).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class FirebaseDatabase {

    static final String RESOURCE = "/firebase-database.json";
    static final Path FILE = Paths.get("stubs", "firebase-database.json");

    private static final Logger LOG = Logger.getLogger("FirebaseDatabase (stand-in)");

    private static FirebaseDatabase instance;

    /** Listeners added and not yet removed (single-event ones until they have been called). */
    private final Set<Registration> registrations = ConcurrentHashMap.newKeySet();
    private JsonElement tree;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, List.of());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, splitPath(path));
    }

    static List<String> splitPath(String path) {
        List<String> segments = new ArrayList<>();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
        }
        return segments;
    }

    /** Calls the listener back on the main thread with the value at path, once or until it is removed. */
    void listen(List<String> path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        MainThread.post(() -> {
            if (once ? !registrations.remove(registration) : !registrations.contains(registration)) {
                return;
            }
            JsonElement root;
            try {
                root = readTree();
            } catch (IOException | RuntimeException e) {
                registrations.remove(registration);
                LOG.warning("cannot read the data file: " + e);
                listener.onCancelled(new DatabaseError("cannot read " + RESOURCE + " or " + FILE + ": " + e));
                return;
            }
            String key = path.isEmpty() ? null : path.get(path.size() - 1);
            listener.onDataChange(new DataSnapshot(key, DataSnapshot.resolve(root, path)));
        });
    }

    void removeListener(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    /**
     * For tests only (no app code calls it): puts value (as Gson writes it) at path in the data
     * tree, e.g. to flip a kill switch; listeners added afterwards read the changed tree.
     */
    public static void setTestValue(String path, Object value) throws IOException {
        FirebaseDatabase database = getInstance();
        synchronized (database) {
            JsonElement node = database.readTree();
            List<String> segments = splitPath(path);
            for (String segment : segments.subList(0, segments.size() - 1)) {
                node = node.getAsJsonObject().get(segment);
            }
            node.getAsJsonObject().add(segments.get(segments.size() - 1), new com.google.gson.Gson().toJsonTree(value));
        }
    }

    private synchronized JsonElement readTree() throws IOException {
        if (tree == null) {
            try (InputStream resource = FirebaseDatabase.class.getResourceAsStream(RESOURCE);
                 Reader reader = resource != null
                         ? new InputStreamReader(resource, StandardCharsets.UTF_8)
                         : Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
                tree = JsonParser.parseReader(reader);
            }
            LOG.info("data loaded from " + (FirebaseDatabase.class.getResource(RESOURCE) != null ? RESOURCE : FILE));
        }
        return tree;
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
