package io.realm;

import air.com.musclemotion.entities.SubFilter;

/**
 * Accessors the AssetsFilter proxy implements, one realmGet$/realmSet$ pair per persisted field.
 */
public interface air_com_musclemotion_entities_AssetsFilterRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$title();

    void realmSet$title(String value);

    RealmList<SubFilter> realmGet$subFilters();

    void realmSet$subFilters(RealmList<SubFilter> value);
}
