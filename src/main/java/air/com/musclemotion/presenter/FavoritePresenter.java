package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.di.AppComponent;
import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.model.FavoritesSubscriber;
import air.com.musclemotion.network.api.FavoritesApiManager;
import air.com.musclemotion.utils.FavoritesCacheManager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Likes and unlikes items for the screens that show a like button (theory lists, actions). The
 * favorites cache changes at once; the server is told in the background, and a refused change is
 * taken back from the cache.
 */
public class FavoritePresenter {

    private static final String TAG = "FavoritePresenter";

    @Inject
    public FavoritesApiManager favoritesApiManager;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public FavoritePresenter(@Nullable AppComponent injector) {
        (injector != null ? injector : App.getApp().getAppComponent()).inject(this);
    }

    /**
     * category is the section of a theory item (e.g. "asanas"), or the chapter itself for the
     * other chapters ("muscular", "skeletal", "exercise").
     */
    public void changeFavorite(boolean isFavorite, String itemId, String title, String category, @NonNull String screen) {
        Bundle params = AppHelpers.bundleWithString("item_id", itemId);
        params.putString("screen", screen);
        App.logFirebaseAnalyticsEvent(isFavorite ? "favorite" : "unfavorite", params);

        if (isFavorite) {
            String chapter = isChapter(category) ? category : "theory";
            String section = isChapter(category) ? null : category;
            disposables.add(Observable.create(new FavoritesSubscriber(itemId, title, chapter, section))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new PresenterDispatchConsumer(this, 4), new ErrorHandlerConsumer(8)));
        } else {
            FavoritesCacheManager.removeFavorite(itemId);
            disposables.add(favoritesApiManager.removeFavorite(itemId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new FavoriteResultConsumer(this, new ErrorHandlerConsumer(1), 1),
                            new ErrorHandlerConsumer(2)));
        }
    }

    public void release() {
        disposables.clear();
    }

    private static boolean isChapter(@Nullable String category) {
        return "muscular".equals(category) || "skeletal".equals(category) || "exercise".equals(category);
    }

    /**
     * The item is in the cache now; the server gets it next.
     */
    public static void onFavoriteItemLoaded(FavoritePresenter presenter, FavoriteItem item) {
        sendFavoriteItem(presenter, new ErrorHandlerConsumer(1), item);
    }

    public static void sendFavoriteItem(FavoritePresenter presenter, Consumer consumer, FavoriteItem item) {
        presenter.disposables.add(presenter.favoritesApiManager.addFavorite(item)
                .subscribeOn(Schedulers.io())
                .subscribe(new FavoriteResultConsumer(presenter, consumer, 1),
                        new FavoriteResultConsumer(presenter, consumer, 2)));
    }

    /**
     * A stored like is kept as the server returned it; a refused change is undone in the cache.
     * The consumer hears about the finished sync.
     */
    @SuppressWarnings("unchecked")
    public static void onFavoriteResponse(FavoritePresenter presenter, Consumer consumer, Response response) {
        if (!response.isSuccessful()) {
            onFavoriteRequestError(presenter, consumer, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        if (response.body() instanceof FavoriteItem) {
            FavoritesCacheManager.putFavorite((FavoriteItem) response.body());
        }
        try {
            consumer.accept(Completable.complete());
        } catch (Exception e) {
            onFavoritesSyncError(e);
        }
    }

    public static void onFavoriteRequestError(FavoritePresenter presenter, Consumer consumer, Throwable throwable) {
        // Only a refused like needs undoing: the unlike already left the cache.
        onFavoritesSyncError(throwable);
        presenter.disposables.add(presenter.favoritesApiManager.getFavorites()
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    for (FavoriteItem item : FavoritesCacheManager.getCachedFavorites()) {
                        boolean stored = false;
                        for (FavoriteItem serverItem : data.getFavorites()) {
                            stored |= serverItem.getItemId().equals(item.getItemId());
                        }
                        if (!stored) {
                            FavoritesCacheManager.removeFavorite(item.getItemId());
                        }
                    }
                }, FavoritePresenter::onFavoritesSyncError));
    }

    public static void onFavoritesSyncError(Throwable throwable) {
        Logger.e(TAG, "favorite not synced", throwable);
    }

    public static void onFavoritesSynced(Completable completable) {
        Logger.d(TAG, "favorite synced");
    }

    public static void onFavoriteRemoveError(Throwable throwable) {
        Logger.e(TAG, "favorite not removed", throwable);
    }
}
