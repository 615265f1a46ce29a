/*
 * Loads the user's favorites for a favorites screen and turns each into a VideoItem through the
 * subclass's toVideoItem. loadFavorites reads through FavoritesCacheManager, while
 * refreshFavorites goes to the server and passes the reply through FavoritesListSaver. Both end on
 * the main thread, and their results arrive through FavoritesListConsumer. Removing a favorite
 * changes the cache and the screen only after the server reports success, and failures go to
 * handleError from BaseModel.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.entities.response.FavoritesListData;
import air.com.musclemotion.interfaces.model.IFavoritesMA;
import air.com.musclemotion.interfaces.presenter.IFavoritesPA;
import air.com.musclemotion.network.api.FavoritesApiManager;
import air.com.musclemotion.utils.FavoritesCacheManager;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The favorites screen's data: the user's favorites from the cache or the server, turned into the
 * video items the pages list. Subclasses decide the chapters and the item types.
 */
public abstract class BaseFavoritesModel extends BaseModel<IFavoritesPA.MA> implements IFavoritesMA {

    @Inject
    public FavoritesApiManager favoritesApiManager;

    @Inject
    public FavoritesCacheManager favoritesCacheManager;

    public BaseFavoritesModel(IFavoritesPA.MA presenter) {
        super(presenter);
        // The managers are injected only after super(presenter) returns, so they cannot be used
        // during the base constructor.
        injector().inject(this);
    }

    public abstract VideoItem toVideoItem(FavoriteItem favoriteItem);

    @Override
    public abstract ArrayList createFavoriteChapters(Context context);

    @Override
    public void loadFavorites() {
        getCompositeDisposable().add(favoritesCacheManager.loadFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoritesListConsumer(this, 0), new FavoritesListConsumer(this, 1)));
    }

    /**
     * Always asks the server, and the answer replaces the cache.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void refreshFavorites() {
        // Guests get an empty list at once and no request is made.
        Observable<List<FavoriteItem>> favorites = App.getApp().isGuest()
                ? Observable.just(new ArrayList<>())
                : Observable.defer(() -> (Observable<FavoritesListData>) new ModelCallable(this, 1).call())
                .flatMap(data -> Observable.create((ObservableOnSubscribe<List<FavoriteItem>>)
                        new ModelDataDispatcher(0, new FavoritesListSaver(this), data)));
        getCompositeDisposable().add(favorites
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoritesListConsumer(this, 2), new FavoritesListConsumer(this, 1)));
    }

    /**
     * Unlikes on the server first; the item leaves the cache and the screen once it is gone there.
     */
    @Override
    public void removeFavorite(VideoItem video) {
        getCompositeDisposable().add(favoritesApiManager.removeFavorite(video.getItemId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        FavoritesCacheManager.removeFavorite(video.getItemId());
                        if (getPresenter() != null) {
                            getPresenter().favoriteRemoved(video);
                        }
                    } else {
                        // An unsuccessful reply becomes an error carrying the code, for example
                        // "HTTP 500", and the cache keeps the item.
                        handleError(new IllegalStateException("HTTP " + response.code()), null);
                    }
                }, throwable -> handleError(throwable, null)));
    }

    public void onFavoritesLoaded(List<FavoriteItem> favoriteItems) {
        // Keeps the order of the favorites and makes one video item for each of them.
        List<VideoItem> videoItems = new ArrayList<>();
        for (FavoriteItem favoriteItem : favoriteItems) {
            videoItems.add(toVideoItem(favoriteItem));
        }
        if (getPresenter() != null) {
            getPresenter().favoritesLoaded(videoItems);
        }
    }

    public static Observable<FavoritesListData> getFavoritesRequest(BaseFavoritesModel model) {
        return model.favoritesApiManager.getFavorites();
    }

    public static void onFavoritesError(BaseFavoritesModel model, Throwable throwable) {
        // The retry action reloads from the server and returns null, as the callback needs a
        // return value.
        model.handleError(throwable, () -> {
            model.refreshFavorites();
            return null;
        });
    }
}
