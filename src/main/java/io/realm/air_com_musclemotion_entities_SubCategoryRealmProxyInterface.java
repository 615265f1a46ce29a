package io.realm;

/**
 * Accessors the SubCategory proxy implements, one realmGet$/realmSet$ pair per persisted field.
 */
public interface air_com_musclemotion_entities_SubCategoryRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$name();

    void realmSet$name(String name);
}
