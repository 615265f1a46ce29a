/*
 * Part of the stand-in content server: accounts. Sign-up, log-in by e-mail and password or by a
 * Facebook account, the session user, log-out, reset code and new password, e-mail change,
 * auto-renew, language and account deletion. Passwords arrive as the app's digest and are kept as
 * such. Every user is reported unpaid unless test code marked it paid.
 */
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Answers the account calls against the server's Users store. Each successful sign-up or log-in
 * issues a fresh token through users.newToken and replies with userJson. The calls for a signed-in
 * user find that user by the request's token through server.user, and answer 401 when no user
 * matches. Facebook ids map to generated accounts in a per-server WeakHashMap, so a server that is
 * no longer referenced loses its mapping. Reset codes are six digits (100000 to 999999), kept on
 * the user and left out of the reply. A password reset also clears all of the user's tokens.
 */
public final class AuthRoutes {

    /** Facebook user id to account e-mail, per server. */
    private static final Map<StubServer, Map<String, String>> FACEBOOK = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthRoutes() {
    }

    static void register(StubServer server) {
        server.route("POST", "auth/signup", request -> {
            String email = request.field("email");
            String password = request.field("password");
            if (isEmpty(email) || isEmpty(password)) {
                return server.error(400, "E-mail and password are required.");
            }
            if (server.users.byEmail(email) != null) {
                return server.error(409, "This e-mail already has an account.");
            }
            Users.User user = server.users.create(email.trim(), password);
            if (!isEmpty(request.field("language"))) {
                user.language = request.field("language");
            }
            return server.json(userJson(user, server.users.newToken(user)));
        });

        server.route("POST", "auth/login", request -> {
            Users.User user = server.users.byEmail(request.field("email"));
            if (user == null) {
                return server.error(404, "There is no account for this e-mail.");
            }
            if (!user.password.equals(request.field("password"))) {
                return server.error(401, "Wrong e-mail or password.");
            }
            return server.json(userJson(user, server.users.newToken(user)));
        });

        // The stand-in cannot ask Facebook about a token: any non-empty one is taken for the
        // Facebook user id it comes with, whose account is made on first use.
        server.route("POST", "auth/facebook", request -> {
            String facebookId = request.field("facebook_id");
            if (isEmpty(facebookId) || isEmpty(request.field("facebook_token"))) {
                return server.error(400, "Facebook log-in failed.");
            }
            Map<String, String> accounts = FACEBOOK.computeIfAbsent(server, s -> Collections.synchronizedMap(new HashMap<>()));
            Users.User user = server.users.byEmail(accounts.get(facebookId));
            if (user == null) {
                user = server.users.create(facebookId + "@facebook.example", StubServer.newId());
                accounts.put(facebookId, user.email);
            }
            return server.json(userJson(user, server.users.newToken(user)));
        });

        server.route("GET", "auth/check/{email}", request -> server.users.byEmail(request.params.get("email")) != null
                ? server.json(new JsonObject()) : server.error(404, "There is no account for this e-mail."));

        server.route("POST", "auth/logout", request -> {
            Users.User user = server.user(request);
            if (user == null) {
                return server.error(401, "Not signed in");
            }
            user.tokens.remove(request.token);
            return server.json(new JsonObject());
        });

        server.route("POST", "auth/reset/code", request -> {
            Users.User user = server.users.byEmail(request.field("email"));
            if (user == null) {
                return server.error(404, "There is no account for this e-mail.");
            }
            user.resetCode = String.valueOf(100000 + RANDOM.nextInt(900000));
            return server.json(new JsonObject());
        });

        server.route("POST", "auth/reset/password", request -> {
            Users.User user = server.users.byEmail(request.field("email"));
            if (user == null || user.resetCode == null || !user.resetCode.equals(request.field("code"))) {
                return server.error(400, "The code is wrong or has expired.");
            }
            if (isEmpty(request.field("password"))) {
                return server.error(400, "A password is required.");
            }
            user.password = request.field("password");
            user.resetCode = null;
            user.tokens.clear();
            return server.json(new JsonObject());
        });

        server.route("GET", "user", request -> {
            Users.User user = server.user(request);
            return user == null ? server.error(401, "Not signed in") : server.json(userJson(user, request.token));
        });

        server.route("PUT", "user/email", request -> {
            Users.User user = server.user(request);
            if (user == null) {
                return server.error(401, "Not signed in");
            }
            String email = request.field("email");
            if (isEmpty(email)) {
                return server.error(400, "An e-mail is required.");
            }
            Users.User owner = server.users.byEmail(email);
            if (owner != null && owner != user) {
                return server.error(409, "This e-mail already has an account.");
            }
            server.users.changeEmail(user, email.trim());
            return server.json(userJson(user, request.token));
        });

        server.route("PUT", "user/auto_renew", request -> {
            Users.User user = server.user(request);
            if (user == null) {
                return server.error(401, "Not signed in");
            }
            user.autoRenew = Boolean.parseBoolean(request.field("auto_renew"));
            JsonObject json = new JsonObject();
            json.addProperty("auto_renew", user.autoRenew);
            return server.json(json);
        });

        server.route("PUT", "user/language", request -> {
            Users.User user = server.user(request);
            if (user == null) {
                return server.error(401, "Not signed in");
            }
            user.language = request.field("language");
            return server.json(new JsonObject());
        });

        server.route("DELETE", "user", request -> {
            Users.User user = server.user(request);
            if (user == null) {
                return server.error(401, "Not signed in");
            }
            server.users.delete(user);
            user.tokens.clear();
            return server.json(new JsonObject());
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The user in the app's LoginResponse shape. */
    static JsonObject userJson(Users.User user, String token) {
        JsonObject json = new JsonObject();
        json.addProperty("token", token);
        json.addProperty("email", user.email);
        json.addProperty("language", user.language);
        json.addProperty("paid", user.paid);
        json.addProperty("auto_renew", user.autoRenew);
        json.addProperty("expiry_date", user.expiryDate);
        json.addProperty("ios_subscription", false);
        json.addProperty("android_subscription", user.androidSubscription);
        return json;
    }
}
