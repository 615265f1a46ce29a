package air.com.musclemotion.entities;

import air.com.musclemotion.entities.response.CategoriesEntity;
import air.com.musclemotion.entities.response.NewsItems;

import io.reactivex.functions.Consumer;

/**
 * Passes one reactive result to a DataFromServerPrecacheBase callback chosen by kind, with owner
 * and key forwarded unchanged.
 */
public final class PrecacheResultConsumer implements Consumer {
    public final int kind;
    public final DataFromServerPrecacheBase owner;
    public final String key;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Kinds 0 to 3 expect a Boolean and kind 4 expects a CategoriesEntity. Any other kind is
        // cast to NewsItems. An item of the wrong type for its kind fails with ClassCastException.
        switch (this.kind) {
            case 0:
                DataFromServerPrecacheBase.invokeGetCategoriesByMode(this.owner, this.key, (Boolean) obj);
                return;
            case 1:
                DataFromServerPrecacheBase.invokeLoadFeedNewPopularFirst(this.owner, this.key, (Boolean) obj);
                return;
            case 2:
                DataFromServerPrecacheBase.invokeLoadFeedNewPopularSecond(this.owner, this.key, (Boolean) obj);
                return;
            case 3:
                DataFromServerPrecacheBase.invokeGetAllCategories(this.owner, this.key, (Boolean) obj);
                return;
            case 4:
                DataFromServerPrecacheBase.invokeCategoriesFromServer(this.owner, this.key, (CategoriesEntity) obj);
                return;
            default:
                DataFromServerPrecacheBase.invokeNewsFromServer(this.owner, this.key, (NewsItems) obj);
                return;
        }
    }

    public PrecacheResultConsumer(DataFromServerPrecacheBase dataFromServerPrecacheBase, String str, int kind) {
        this.kind = kind;
        this.owner = dataFromServerPrecacheBase;
        this.key = str;
    }
}
