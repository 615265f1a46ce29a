/*
 * Realm model written with its proxy accessors in place. Each realmGet$ and realmSet$ here reads
 * or writes the field only for an unmanaged instance, because the generated proxy overrides them
 * for managed ones.
 */
package air.com.musclemotion.entities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.air_com_musclemotion_entities_AssetsFilterRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * A filter over assets with its sub-filters, as the generated Realm proxy stores it.
 */
public class AssetsFilter extends RealmObject implements air_com_musclemotion_entities_AssetsFilterRealmProxyInterface {
    /**
     * Primary key, so two filters with one id cannot both be stored.
     */
    @PrimaryKey
    private String id;
    private String title;
    /**
     * Sub-filters are stored as linked Realm objects and keep their list order.
     */
    private RealmList<SubFilter> subFilters;

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }

    @Override
    public RealmList<SubFilter> realmGet$subFilters() {
        return subFilters;
    }

    @Override
    public void realmSet$subFilters(RealmList<SubFilter> value) {
        subFilters = value;
    }
}
