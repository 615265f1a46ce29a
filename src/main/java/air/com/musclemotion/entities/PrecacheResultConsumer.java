/*
 * Routes each result of a precache Rx stream back to its owner, a DataFromServerPrecacheBase,
 * together with the key the consumer was built with. Kind picks the callback: kinds 0 to 3 deliver
 * a Boolean check result, 4 a CategoriesEntity, and any other kind a NewsItems.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.entities.response.CategoriesEntity;
import air.com.musclemotion.entities.response.NewsItems;

import io.reactivex.functions.Consumer;

public final class PrecacheResultConsumer implements Consumer {
    public final int kind;
    public final DataFromServerPrecacheBase owner;
    public final String key;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) throws Exception {
        // The value's type must fit the kind; for example, kind 4 given a Boolean throws
        // ClassCastException inside accept.
        switch (this.kind) {
            case 0:
                this.owner.onCategoriesByModeCheck(this.key, (Boolean) value);
                return;
            case 1:
                this.owner.onNewsCheckFirst(this.key, (Boolean) value);
                return;
            case 2:
                this.owner.onNewsCheckSecond(this.key, (Boolean) value);
                return;
            case 3:
                this.owner.onAllCategoriesCheck(this.key, (Boolean) value);
                return;
            case 4:
                this.owner.handleCategoriesFromServer(this.key, (CategoriesEntity) value);
                return;
            // Negative or out-of-range kinds also fall here and are handled as news.
            default:
                this.owner.handleNewsFromServer(this.key, (NewsItems) value);
                return;
        }
    }

    public PrecacheResultConsumer(DataFromServerPrecacheBase owner, String key, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }
}
