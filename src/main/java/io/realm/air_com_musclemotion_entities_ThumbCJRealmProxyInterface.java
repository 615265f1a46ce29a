package io.realm;

/**
 * Accessors the ThumbCJ proxy implements, one realmGet$/realmSet$ pair per persisted field.
 */
public interface air_com_musclemotion_entities_ThumbCJRealmProxyInterface {
    String realmGet$content();

    void realmSet$content(String content);

    String realmGet$video();

    void realmSet$video(String video);
}
