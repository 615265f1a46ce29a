/*
 * Declares one getter and setter pair for each persisted field of an asset record, using the
 * realmGet$ and realmSet$ names through which Realm reaches field values. The fields mix plain
 * strings, lists of RealmString and Video, a single MuscleGroups link, a long lastSync value and a
 * boolean isPaid flag.
 */
package io.realm;

import air.com.musclemotion.entities.MuscleGroups;
import air.com.musclemotion.entities.Video;
import air.com.musclemotion.realm.RealmString;

public interface air_com_musclemotion_entities_AssetExtendedEJRealmProxyInterface {

    String realmGet$id();

    void realmSet$id(String id);

    RealmList<RealmString> realmGet$filters();

    void realmSet$filters(RealmList<RealmString> filters);

    String realmGet$name();

    void realmSet$name(String name);

    RealmList<Video> realmGet$correctVideos();

    void realmSet$correctVideos(RealmList<Video> correctVideos);

    RealmList<Video> realmGet$mistakeVideos();

    void realmSet$mistakeVideos(RealmList<Video> mistakeVideos);

    RealmList<Video> realmGet$preparatoryExercises();

    void realmSet$preparatoryExercises(RealmList<Video> preparatoryExercises);

    String realmGet$language();

    void realmSet$language(String language);

    String realmGet$mode();

    void realmSet$mode(String mode);

    String realmGet$analyseImageUrl();

    void realmSet$analyseImageUrl(String analyseImageUrl);

    String realmGet$thumbUrl();

    void realmSet$thumbUrl(String thumbUrl);

    /**
     * lastSync and isPaid are primitives, so unlike the String and object fields they cannot hold
     * null.
     */
    long realmGet$lastSync();

    void realmSet$lastSync(long lastSync);

    MuscleGroups realmGet$muscleGroups();

    void realmSet$muscleGroups(MuscleGroups muscleGroups);

    boolean realmGet$isPaid();

    void realmSet$isPaid(boolean isPaid);
}
