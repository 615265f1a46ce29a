/*
 * Gson fills a plan from server JSON through the @SerializedName keys, and Realm persists it under
 * its id. The public getters go through the realmGet$ accessors instead of reading fields, so on a
 * managed object Realm's proxy, which overrides those accessors, supplies the stored values.
 * getStartDateForTrainee walks the startDates list to find one trainee's start day; the calendar
 * holds the workout days.
 */
package air.com.musclemotion.entities.workout;

import air.com.musclemotion.realm.RealmString;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A training plan: its calendar of workout days over numberOfWeeks, and the day each trainee
 * starts it. type tells the plans the app ships ("mm") from the ones a user created ("user").
 */
public class PlanEntity extends RealmObject {

    /**
     * Both the JSON "id" and the Realm primary key, so only one stored plan exists per id.
     */
    @PrimaryKey
    @SerializedName("id")
    private String id;
    @SerializedName("creator_id")
    private String creatorId;
    @SerializedName("display_id")
    private long displayId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("description")
    private String description;
    @SerializedName("comment")
    private String comment;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("updated_at")
    private long updatedAt;
    @SerializedName("thumbnail_url")
    private String thumbUrl;
    /**
     * Nothing in this class checks the calendar's day offsets against this week count.
     */
    @SerializedName("number_of_weeks")
    private int numberOfWeeks;
    @SerializedName("calendar")
    private RealmList<CalendarItemEntity> calendar;
    /**
     * One entry per trainee with that trainee's start day, searched by getStartDateForTrainee.
     */
    @SerializedName("start_dates")
    private RealmList<StartDate> startDates;
    @SerializedName("is_paid")
    private boolean isPaid;
    @SerializedName("coach_name")
    private String coachName;
    /**
     * Wrapped in RealmString and reachable only through realmGet$trainees.
     */
    @SerializedName("trainees")
    private RealmList<RealmString> trainees;

    /**
     * The start date string of the given trainee, or null when the plan has none for them.
     */
    @Nullable
    public String getStartDateForTrainee(String traineeId) {
        // A null list or a null traineeId returns null without a walk. traineeId is the receiver
        // of equals, so entries whose traineeId is null simply don't match.
        if (realmGet$startDates() != null && traineeId != null) {
            // Reads the list through realmGet$startDates, like every getter here, so a managed
            // plan is read from the store.
            for (StartDate startDate : realmGet$startDates()) {
                // The first match wins and later entries for the same trainee are never returned.
                // For example, with entries (a, d1), (b, d2), (a, d3), the traineeId a yields d1.
                if (traineeId.equals(startDate.getTraineeId())) {
                    return startDate.getDate();
                }
            }
        }
        // The result is also null for an empty list or when no entry matches, so callers must
        // handle null, as @Nullable marks.
        return null;
    }

    public String getId() {
        return realmGet$id();
    }

    public String getCreatorId() {
        return realmGet$creatorId();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public int getNumberOfWeeks() {
        return realmGet$numberOfWeeks();
    }

    public RealmList<CalendarItemEntity> getCalendar() {
        return realmGet$calendar();
    }

    public boolean isPaid() {
        return realmGet$isPaid();
    }

    public String getCoachName() {
        return realmGet$coachName();
    }

    /**
     * Each realmGet$/realmSet$ pair is the only access point for its field. displayId, comment,
     * createdAt, updatedAt, thumbUrl, startDates and trainees have no other getter, and no field
     * has a plain setter, so every write goes through realmSet$.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$creatorId() {
        return creatorId;
    }

    public void realmSet$creatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public long realmGet$displayId() {
        return displayId;
    }

    public void realmSet$displayId(long displayId) {
        this.displayId = displayId;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public String realmGet$comment() {
        return comment;
    }

    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    public long realmGet$createdAt() {
        return createdAt;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int realmGet$numberOfWeeks() {
        return numberOfWeeks;
    }

    public void realmSet$numberOfWeeks(int numberOfWeeks) {
        this.numberOfWeeks = numberOfWeeks;
    }

    public RealmList<CalendarItemEntity> realmGet$calendar() {
        return calendar;
    }

    public void realmSet$calendar(RealmList<CalendarItemEntity> calendar) {
        this.calendar = calendar;
    }

    public RealmList<StartDate> realmGet$startDates() {
        return startDates;
    }

    public void realmSet$startDates(RealmList<StartDate> startDates) {
        this.startDates = startDates;
    }

    public boolean realmGet$isPaid() {
        return isPaid;
    }

    public void realmSet$isPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public String realmGet$coachName() {
        return coachName;
    }

    public void realmSet$coachName(String coachName) {
        this.coachName = coachName;
    }

    public RealmList<RealmString> realmGet$trainees() {
        return trainees;
    }

    public void realmSet$trainees(RealmList<RealmString> trainees) {
        this.trainees = trainees;
    }
}
