package air.com.musclemotion.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One entry of an AssetsFilter. It has a primary key, as the AssetsFilter proxy upserts its
 * sub-filters.
 */
public class SubFilter extends RealmObject {
    @PrimaryKey
    private String id;
    private String title;
}
