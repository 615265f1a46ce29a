/*
 * Consumer that binds a FavoritePresenter and a second Consumer, so that sending an item, handling
 * its response and handling its failure all reach static FavoritePresenter methods with the same
 * pair.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.FavoriteItem;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class FavoriteResultConsumer implements Consumer {
    public final int selector;
    public final FavoritePresenter presenter;
    public final Consumer consumer;

    public FavoriteResultConsumer(FavoritePresenter presenter, Consumer consumer, int selector) {
        this.selector = selector;
        this.presenter = presenter;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0:
                FavoritePresenter.sendFavoriteItem(this.presenter, this.consumer, (FavoriteItem) arg);
                break;
            case 1:
                FavoritePresenter.onFavoriteResponse(this.presenter, this.consumer, (Response) arg);
                break;
            // Selector 2 and any value other than 0 or 1 land here, and arg is cast to Throwable.
            default:
                FavoritePresenter.onFavoriteRequestError(this.presenter, this.consumer, (Throwable) arg);
        }
    }
}
