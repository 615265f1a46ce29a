/*
 * Part of the stand-in content server: exercises and workout plans, from data/exercises.json and
 * data/workouts.json.
 *   GET  video_with_details/exercises          the exercise index
 *   GET  video_with_details/body_parts         the body parts
 *   GET  video_with_details/exercises/{id}     one exercise: stages (correct videos), mistakes, muscles
 *   GET  workouts/plans?type=&page=&page_size= one page (from 1) of the plans of a type with their workouts;
 *                                              type "user" is the signed-in user's own plans
 *   GET  workouts/plans/{id}                   one plan with its workouts
 *   POST workouts/plans (source_plan_id, start_date)  the signed-in user's own copy of a plan
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves exercise and plan content read through server.content, plus the plans users copy, which
 * live only in this registration's in-memory userPlans map. The exercise index keeps only five
 * fields per exercise. Plan replies go through plansResponse, which gathers the workout ids named
 * in the plans' calendars, once each and in first-seen order, and attaches the matching workouts.
 * Pages start at 1; a missing or unparseable page or page_size falls back to 1 and 10, and smaller
 * values are raised to 1. For example, page 3 of size 10 over 25 plans gives plans 20 to 24, and
 * page 4 gives none. A copied plan is shown only to its creator, and display ids count up from
 * 1000.
 */
final class ExerciseRoutes {

    private ExerciseRoutes() {
    }

    static void register(StubServer server) {
        // The plans users created, by id, each with the id of its creator.
        Map<String, JsonObject> userPlans = new LinkedHashMap<>();

        server.route("GET", "video_with_details/exercises", request -> {
            JsonArray index = new JsonArray();
            for (JsonElement element : server.content("exercises").getAsJsonObject().getAsJsonArray("exercises")) {
                JsonObject exercise = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "section", "thumbnail_url", "is_paid"}) {
                    if (exercise.has(key)) item.add(key, exercise.get(key));
                }
                index.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("exercises", index);
            body.addProperty("current_timestamp", System.currentTimeMillis());
            return server.json(body);
        });

        server.route("GET", "video_with_details/body_parts", request -> {
            JsonObject body = new JsonObject();
            body.add("body_parts", server.content("exercises").getAsJsonObject().get("body_parts"));
            body.addProperty("current_timestamp", System.currentTimeMillis());
            return server.json(body);
        });

        server.route("GET", "video_with_details/exercises/{id}", request -> {
            JsonObject exercise = findById(server.content("exercises").getAsJsonObject().getAsJsonArray("exercises"),
                    request.params.get("id"));
            if (exercise == null) {
                return server.error(404, "No such exercise");
            }
            JsonObject body = new JsonObject();
            body.add("exercise", exercise);
            body.addProperty("current_timestamp", System.currentTimeMillis());
            return server.json(body);
        });

        server.route("GET", "workouts/plans", request -> {
            String type = request.query.getOrDefault("type", "mm");
            int page = Math.max(1, parseInt(request.query.get("page"), 1));
            int pageSize = Math.max(1, parseInt(request.query.get("page_size"), 10));
            List<JsonObject> plans = new ArrayList<>();
            if ("user".equals(type)) {
                Users.User user = server.user(request);
                if (user == null) {
                    return server.error(401, "Sign in to see your plans");
                }
                synchronized (userPlans) {
                    for (JsonObject plan : userPlans.values()) {
                        if (user.id.equals(plan.get("creator_id").getAsString())) plans.add(plan);
                    }
                }
            } else {
                for (JsonElement element : workouts(server).getAsJsonArray("plans")) {
                    if (type.equals(element.getAsJsonObject().get("type").getAsString())) {
                        plans.add(element.getAsJsonObject());
                    }
                }
            }
            int from = Math.min((page - 1) * pageSize, plans.size());
            List<JsonObject> pagePlans = plans.subList(from, Math.min(from + pageSize, plans.size()));
            return server.json(plansResponse(server, pagePlans, page));
        });

        server.route("GET", "workouts/plans/{id}", request -> {
            String id = request.params.get("id");
            JsonObject plan = findById(workouts(server).getAsJsonArray("plans"), id);
            if (plan == null) {
                Users.User user = server.user(request);
                synchronized (userPlans) {
                    plan = userPlans.get(id);
                }
                if (plan != null && (user == null || !user.id.equals(plan.get("creator_id").getAsString()))) {
                    plan = null;
                }
            }
            if (plan == null) {
                return server.error(404, "No such plan");
            }
            return server.json(plansResponse(server, List.of(plan), 1));
        });

        server.route("POST", "workouts/plans", request -> {
            Users.User user = server.user(request);
            if (user == null) {
                return server.error(401, "Sign in to start a plan");
            }
            JsonObject source = findById(workouts(server).getAsJsonArray("plans"), request.form.get("source_plan_id"));
            String startDate = request.form.get("start_date");
            if (source == null || startDate == null || !startDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return server.error(400, "A plan to copy and a start date (yyyy-MM-dd) are needed");
            }
            long now = System.currentTimeMillis();
            JsonObject plan = source.deepCopy();
            plan.addProperty("id", StubServer.newId());
            plan.addProperty("type", "user");
            plan.addProperty("creator_id", user.id);
            plan.addProperty("created_at", now);
            plan.addProperty("updated_at", now);
            JsonObject start = new JsonObject();
            start.addProperty("trainee_id", user.id);
            start.addProperty("date", startDate);
            JsonArray startDates = new JsonArray();
            startDates.add(start);
            plan.add("start_dates", startDates);
            JsonArray trainees = new JsonArray();
            trainees.add(user.id);
            plan.add("trainees", trainees);
            synchronized (userPlans) {
                plan.addProperty("display_id", userPlans.size() + 1000L);
                userPlans.put(plan.get("id").getAsString(), plan);
            }
            return server.json(201, plansResponse(server, List.of(plan), 1));
        });
    }

    private static JsonObject workouts(StubServer server) {
        return server.content("workouts").getAsJsonObject();
    }

    /**
     * The plans with the workouts their calendars name, each workout once.
     */
    private static JsonObject plansResponse(StubServer server, List<JsonObject> plans, int page) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject plan : plans) {
            if (!plan.has("calendar")) continue;
            for (JsonElement day : plan.getAsJsonArray("calendar")) {
                for (JsonElement id : day.getAsJsonObject().getAsJsonArray("workout_ids")) {
                    ids.add(id.getAsString());
                }
            }
        }
        JsonArray workouts = new JsonArray();
        for (String id : ids) {
            JsonObject workout = findById(workouts(server).getAsJsonArray("workouts"), id);
            if (workout != null) workouts.add(workout);
        }
        JsonArray planArray = new JsonArray();
        plans.forEach(planArray::add);
        JsonObject body = new JsonObject();
        body.add("plans", planArray);
        body.add("workouts", workouts);
        body.addProperty("page", page);
        return body;
    }

    private static JsonObject findById(JsonArray array, String id) {
        if (id == null) return null;
        for (JsonElement element : array) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
