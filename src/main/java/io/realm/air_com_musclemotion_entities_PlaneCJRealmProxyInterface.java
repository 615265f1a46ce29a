package io.realm;

import air.com.musclemotion.entities.ActionPlaneCJ;

/**
 * Accessors the PlaneCJ proxy implements, one realmGet$/realmSet$ pair per persisted field.
 */
public interface air_com_musclemotion_entities_PlaneCJRealmProxyInterface {
    String realmGet$planeId();

    void realmSet$planeId(String planeId);

    String realmGet$name();

    void realmSet$name(String name);

    RealmList<ActionPlaneCJ> realmGet$actions();

    void realmSet$actions(RealmList<ActionPlaneCJ> actions);
}
