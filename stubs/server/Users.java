/*
 * Part of the stand-in content server: the user accounts it knows, in memory, with their session
 * tokens, favorites and folders.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Users {

    /** One account. Nothing on the server sets paid: only test code may (StubServer.markPaid). */
    public static final class User {
        public final String id = UUID.randomUUID().toString();
        public String email;
        public String password;
        public String language = "en";
        public boolean paid;
        public boolean autoRenew = true;
        /** The Play subscription as the app last reported it, and its end (seconds since 1970). */
        public boolean androidSubscription;
        public long expiryDate;
        public String resetCode;
        public final List<String> tokens = new ArrayList<>();
        /** Favorites by item id, each a JSON-ready map. */
        public final Map<String, Map<String, Object>> favorites = new LinkedHashMap<>();
        /** Folders by id, each a JSON-ready map. */
        public final Map<String, Map<String, Object>> folders = new LinkedHashMap<>();
    }

    private final Map<String, User> byEmail = new LinkedHashMap<>();

    public synchronized User create(String email, String password) {
        User user = new User();
        user.email = email;
        user.password = password;
        byEmail.put(email.toLowerCase(), user);
        return user;
    }

    public synchronized User byEmail(String email) {
        return email == null ? null : byEmail.get(email.toLowerCase());
    }

    public synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : byEmail.values()) {
            if (user.tokens.contains(token)) {
                return user;
            }
        }
        return null;
    }

    public synchronized String newToken(User user) {
        String token = UUID.randomUUID().toString();
        user.tokens.add(token);
        return token;
    }

    public synchronized void delete(User user) {
        byEmail.remove(user.email.toLowerCase());
    }

    public synchronized void changeEmail(User user, String email) {
        byEmail.remove(user.email.toLowerCase());
        user.email = email;
        byEmail.put(email.toLowerCase(), user);
    }
}
