/*
 * Realm model that implements its own generated proxy interface: every public getter and setter
 * goes through a realmGet$ or realmSet$ method, which the generated proxy subclass overrides. A
 * managed object therefore reads and writes the database, while an unmanaged copy just uses these
 * fields. Gson fills the annotated fields from the exercise JSON. Language, mode and lastSync are
 * set through setters before the object is saved, and the transient muscle lists are attached
 * after load.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.realm.RealmString;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.air_com_musclemotion_entities_AssetExtendedEJRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

/**
 * One exercise as the player shows it: its stages done right (correctVideos), the usual mistakes,
 * and the muscles it works. Stored with the mode (the section it was last opened from), the
 * language and the time of its last download. The four muscle lists are filled from the stored muscles when
 * the exercise is loaded, and are not stored.
 */
public class AssetExtendedEJ extends RealmObject implements air_com_musclemotion_entities_AssetExtendedEJRealmProxyInterface {

    /**
     * The primary key. Once the object is managed, realmSet$id cannot change it, because Realm
     * throws when a managed object's primary key is changed.
     */
    @PrimaryKey
    @SerializedName("id")
    private String id;
    @SerializedName("filters")
    private RealmList<RealmString> filters;
    @SerializedName("name")
    private String name;
    @SerializedName("correct_videos")
    private RealmList<Video> correctVideos;
    @SerializedName("mistake_videos")
    private RealmList<Video> mistakeVideos;
    @SerializedName("preparatory_exercises")
    private RealmList<Video> preparatoryExercises;
    private String language;
    private String mode;
    @SerializedName("analyse_image_url")
    private String analyseImageUrl;
    @SerializedName("thumbnail_url")
    private String thumbUrl;
    /**
     * Stays 0 until setLastSync runs.
     */
    private long lastSync;
    @SerializedName("muscle_groups")
    private MuscleGroups muscleGroups;
    @SerializedName("is_paid")
    private boolean isPaid;

    /**
     * Marked transient, which both Gson and Realm skip. These lists are never read from JSON or
     * stored, and are null on every freshly loaded object until their setter runs.
     */
    private transient ArrayList<MuscleItemCJ> targets;
    private transient ArrayList<MuscleItemCJ> synergists;
    private transient ArrayList<MuscleItemCJ> stabilizers;
    private transient ArrayList<MuscleItemCJ> lengthenings;

    /**
     * Goes through realmGet$id rather than the field, so on a managed proxy the overriding
     * accessor returns the stored value instead of the proxy's unset field.
     */
    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public RealmList<Video> getCorrectVideos() {
        return realmGet$correctVideos();
    }

    public RealmList<Video> getMistakeVideos() {
        return realmGet$mistakeVideos();
    }

    public String getLanguage() {
        return realmGet$language();
    }

    /**
     * On a managed object this write goes through the proxy, so it must run inside a Realm write
     * transaction or Realm throws.
     */
    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public void setMode(String mode) {
        realmSet$mode(mode);
    }

    public String getThumbUrl() {
        return realmGet$thumbUrl();
    }

    public long getLastSync() {
        return realmGet$lastSync();
    }

    public void setLastSync(long lastSync) {
        realmSet$lastSync(lastSync);
    }

    public MuscleGroups getMuscleGroups() {
        return realmGet$muscleGroups();
    }

    /**
     * Returns the field directly, with no proxy accessor, because the list is not part of the
     * stored schema.
     */
    public ArrayList<MuscleItemCJ> getTargets() {
        return targets;
    }

    public void setTargets(ArrayList<MuscleItemCJ> targets) {
        this.targets = targets;
    }

    public ArrayList<MuscleItemCJ> getSynergists() {
        return synergists;
    }

    public void setSynergists(ArrayList<MuscleItemCJ> synergists) {
        this.synergists = synergists;
    }

    public ArrayList<MuscleItemCJ> getStabilizers() {
        return stabilizers;
    }

    public void setStabilizers(ArrayList<MuscleItemCJ> stabilizers) {
        this.stabilizers = stabilizers;
    }

    public ArrayList<MuscleItemCJ> getLengthenings() {
        return lengthenings;
    }

    public void setLengthenings(ArrayList<MuscleItemCJ> lengthenings) {
        this.lengthenings = lengthenings;
    }

    /**
     * These field-backed accessors serve only unmanaged instances; the generated proxy overrides
     * each one to read or write the Realm row.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public RealmList<RealmString> realmGet$filters() {
        return filters;
    }

    @Override
    public void realmSet$filters(RealmList<RealmString> filters) {
        this.filters = filters;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public RealmList<Video> realmGet$correctVideos() {
        return correctVideos;
    }

    @Override
    public void realmSet$correctVideos(RealmList<Video> correctVideos) {
        this.correctVideos = correctVideos;
    }

    @Override
    public RealmList<Video> realmGet$mistakeVideos() {
        return mistakeVideos;
    }

    @Override
    public void realmSet$mistakeVideos(RealmList<Video> mistakeVideos) {
        this.mistakeVideos = mistakeVideos;
    }

    @Override
    public RealmList<Video> realmGet$preparatoryExercises() {
        return preparatoryExercises;
    }

    @Override
    public void realmSet$preparatoryExercises(RealmList<Video> preparatoryExercises) {
        this.preparatoryExercises = preparatoryExercises;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public String realmGet$mode() {
        return mode;
    }

    @Override
    public void realmSet$mode(String mode) {
        this.mode = mode;
    }

    @Override
    public String realmGet$analyseImageUrl() {
        return analyseImageUrl;
    }

    @Override
    public void realmSet$analyseImageUrl(String analyseImageUrl) {
        this.analyseImageUrl = analyseImageUrl;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    @Override
    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public long realmGet$lastSync() {
        return lastSync;
    }

    @Override
    public void realmSet$lastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    /**
     * A linked Realm object, null when the JSON lacks muscle_groups.
     */
    @Override
    public MuscleGroups realmGet$muscleGroups() {
        return muscleGroups;
    }

    @Override
    public void realmSet$muscleGroups(MuscleGroups muscleGroups) {
        this.muscleGroups = muscleGroups;
    }

    @Override
    public boolean realmGet$isPaid() {
        return isPaid;
    }

    @Override
    public void realmSet$isPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }
}
