/*
 * Gson fills a workout from JSON and Realm stores it under its id primary key. items keeps the
 * server's order, so index 0 is the first step walked; the plain getters read the fields and no
 * setters exist.
 */
package air.com.musclemotion.entities.workout;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A workout of a plan: its steps in the order they are walked.
 */
public class WorkoutEntity extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("items")
    private RealmList<WorkoutItemEntity> items;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public RealmList<WorkoutItemEntity> getItems() {
        return items;
    }
}
