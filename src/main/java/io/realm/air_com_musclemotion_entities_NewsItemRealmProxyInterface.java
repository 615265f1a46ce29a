/*
 * Declares the typed accessor pairs for the fields of a NewsItem proxy: a long date, a boolean
 * isPaid and twelve string fields. Each getter has a matching realmSet$ method taking the same
 * type.
 */
package io.realm;

/**
 * Fourteen getter and setter pairs. Adding a field means adding both methods of its pair.
 */
public interface air_com_musclemotion_entities_NewsItemRealmProxyInterface {
    long realmGet$date();

    void realmSet$date(long l);

    java.lang.String realmGet$exerciseId();

    void realmSet$exerciseId(java.lang.String str);

    java.lang.String realmGet$id();

    void realmSet$id(java.lang.String str);

    java.lang.String realmGet$imageUrl();

    void realmSet$imageUrl(java.lang.String str);

    boolean realmGet$isPaid();

    void realmSet$isPaid(boolean z);

    java.lang.String realmGet$mmplanDisplayId();

    void realmSet$mmplanDisplayId(java.lang.String str);

    java.lang.String realmGet$mmplanId();

    void realmSet$mmplanId(java.lang.String str);

    java.lang.String realmGet$muscularId();

    void realmSet$muscularId(java.lang.String str);

    java.lang.String realmGet$section();

    void realmSet$section(java.lang.String str);

    java.lang.String realmGet$skeletalId();

    void realmSet$skeletalId(java.lang.String str);

    java.lang.String realmGet$subtitle();

    void realmSet$subtitle(java.lang.String str);

    java.lang.String realmGet$theoryId();

    void realmSet$theoryId(java.lang.String str);

    java.lang.String realmGet$title();

    void realmSet$title(java.lang.String str);

    java.lang.String realmGet$type();

    void realmSet$type(java.lang.String str);
}
