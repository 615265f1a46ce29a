/*
 * Part of the stand-in content server: where the app reports a Play purchase or its end
 * (POST user/subscription/android, body {"sku": Base64 of {"android_subscription_expire_date",
 * "android_subscription"}}). The server cannot verify a purchase: it keeps the reported
 * subscription and its end on the user and answers the user, unpaid unless test code marked it paid.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PaymentRoutes {

    /** The reports each server received, oldest first: {"email", "sku", "report"}. */
    private static final Map<StubServer, List<JsonObject>> REPORTS = Collections.synchronizedMap(new WeakHashMap<>());

    private PaymentRoutes() {
    }

    static void register(StubServer server) {
        server.route("POST", "user/subscription/android", request -> {
            Users.User user = server.user(request);
            if (user == null) {
                return server.error(401, "Not signed in");
            }
            String sku = request.field("sku");
            JsonObject entry = new JsonObject();
            entry.addProperty("email", user.email);
            entry.addProperty("sku", sku);
            try {
                JsonObject report = JsonParser.parseString(new String(Base64.getDecoder().decode(sku), StandardCharsets.UTF_8)).getAsJsonObject();
                boolean subscribed = report.get("android_subscription").getAsBoolean();
                user.expiryDate = report.get("android_subscription_expire_date").getAsLong();
                user.androidSubscription = subscribed;
                entry.add("report", report);
            } catch (RuntimeException e) {
                return server.error(400, "Unreadable purchase report");
            }
            REPORTS.computeIfAbsent(server, s -> Collections.synchronizedList(new ArrayList<>())).add(entry);
            return server.json(AuthRoutes.userJson(user, request.token));
        });
    }

    /** The purchase reports server received (for tests). */
    public static List<JsonObject> reports(StubServer server) {
        List<JsonObject> reports = REPORTS.get(server);
        return reports == null ? List.of() : new ArrayList<>(reports);
    }
}
