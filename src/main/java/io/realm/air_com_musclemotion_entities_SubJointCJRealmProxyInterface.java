/*
 * Declares getter and setter pairs for SubJointCJ's eight persisted fields, two of them lists:
 * RealmString images and PlaneCJ planes.
 */
package io.realm;

import air.com.musclemotion.entities.PlaneCJ;
import air.com.musclemotion.realm.RealmString;

/**
 * Accessors the SubJointCJ proxy implements, one realmGet$/realmSet$ pair per persisted field.
 */
public interface air_com_musclemotion_entities_SubJointCJRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$name();

    void realmSet$name(String name);

    /**
     * The boolean accessor keeps the full field name isPaid after the realmGet$ prefix.
     */
    boolean realmGet$isPaid();

    void realmSet$isPaid(boolean isPaid);

    RealmList<RealmString> realmGet$images();

    void realmSet$images(RealmList<RealmString> images);

    RealmList<PlaneCJ> realmGet$planes();

    void realmSet$planes(RealmList<PlaneCJ> planes);

    String realmGet$thumbUrl();

    void realmSet$thumbUrl(String thumbUrl);

    /**
     * lastSync is a primitive long, so unlike the String fields it has no null value.
     */
    long realmGet$lastSync();

    void realmSet$lastSync(long lastSync);

    String realmGet$language();

    void realmSet$language(String language);
}
