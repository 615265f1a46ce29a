package air.com.musclemotion.utils;

import air.com.musclemotion.App;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.FavoriteItem;
import air.com.musclemotion.network.api.FavoritesApiManager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's favorites held in memory, keyed by item id, so the screens can tell a liked item at
 * once. The server stays the owner: a refresh replaces the whole cache with its list.
 */
@Singleton
public class FavoritesCacheManager {

    private static final String TAG = "FavoritesCacheManager";

    /**
     * One cache for the process: the static entry points below reach it without an instance.
     */
    private static final Map<String, FavoriteItem> FAVORITES = new LinkedHashMap<>();
    private static boolean loaded;
    /**
     * The session the cache belongs to: after a log out or another log in it counts as empty.
     */
    @Nullable
    private static String session;

    private final FavoritesApiManager favoritesApiManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FavoritesCacheManager(FavoritesApiManager favoritesApiManager) {
        this.favoritesApiManager = favoritesApiManager;
    }

    public static boolean isFavorite(String itemId) {
        synchronized (FAVORITES) {
            forgetOtherSession();
            return itemId != null && FAVORITES.containsKey(itemId);
        }
    }

    public static boolean isLoaded() {
        synchronized (FAVORITES) {
            forgetOtherSession();
            return loaded;
        }
    }

    @NonNull
    public static List<FavoriteItem> getCachedFavorites() {
        synchronized (FAVORITES) {
            forgetOtherSession();
            return new ArrayList<>(FAVORITES.values());
        }
    }

    public static void putFavorite(@NonNull FavoriteItem item) {
        synchronized (FAVORITES) {
            forgetOtherSession();
            FAVORITES.put(item.getItemId(), item);
        }
    }

    private static void forgetOtherSession() {
        String current = App.getApp().getPreferences().getString("sp_token", null);
        if (!TextUtils.equals(session, current)) {
            FAVORITES.clear();
            loaded = false;
            session = current;
        }
    }

    public static void removeFavorite(String itemId) {
        synchronized (FAVORITES) {
            FAVORITES.remove(itemId);
        }
    }

    /**
     * Forgets the user's favorites, e.g. when the session ends.
     */
    public static void clear() {
        synchronized (FAVORITES) {
            FAVORITES.clear();
            loaded = false;
        }
        onCacheCleared(null);
    }

    /**
     * The cached list once the server has been asked, otherwise the server's list.
     */
    public Observable<List<FavoriteItem>> loadFavorites() {
        return isLoaded() ? Observable.just(getCachedFavorites()) : refreshFromServer();
    }

    /**
     * Asks the server for the user's favorites and makes them the cache. A guest has none.
     */
    public Observable<List<FavoriteItem>> refreshFromServer() {
        if (App.getApp().isGuest()) {
            return Observable.just(new ArrayList<>());
        }
        return favoritesApiManager.getFavorites()
                .flatMap(new FavoritesListUnwrapper(this))
                .flatMap(list -> Observable.create(
                        (ObservableOnSubscribe<Map<String, FavoriteItem>>) new DispatchingObservableOnSubscribe(2, this, list)))
                .doOnNext((Consumer<Map<String, FavoriteItem>>) new FavoritesCacheConsumer(this, 0))
                .map(map -> new ArrayList<>(map.values()));
    }

    /**
     * Keys the server's list by item id; the map becomes the cache.
     */
    @SuppressWarnings("unchecked")
    public static void emitFavoritesList(FavoritesCacheManager manager, List list, ObservableEmitter emitter) {
        Map<String, FavoriteItem> map = new LinkedHashMap<>();
        for (Object item : list) {
            FavoriteItem favoriteItem = (FavoriteItem) item;
            map.put(favoriteItem.getItemId(), favoriteItem);
        }
        emitter.onNext(map);
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public static void handleFavoritesMap(FavoritesCacheManager manager, Map map) {
        synchronized (FAVORITES) {
            forgetOtherSession();
            FAVORITES.clear();
            FAVORITES.putAll(map);
            loaded = true;
        }
        onCacheUpdated(map);
    }

    public static void handleCompletable(FavoritesCacheManager manager, Completable completable) {
        manager.disposables.add(completable.subscribe(() -> onCacheUpdated(null), throwable -> onSaveError(throwable)));
    }

    /**
     * Marks an item liked at once, before the server confirms it, and hands the item on.
     */
    public static void cacheFavorite(String itemId, String name, String chapter, String section, ObservableEmitter emitter) {
        FavoriteItem item = new FavoriteItem(itemId, itemId, chapter, section, name);
        putFavorite(item);
        emitter.onNext(item);
        emitter.onComplete();
    }

    /**
     * Stores an item the server confirmed and hands it on.
     */
    public static void emitFavoriteItem(FavoriteItem item, ObservableEmitter emitter) {
        putFavorite(item);
        emitter.onNext(item);
        emitter.onComplete();
    }

    public static void onCacheUpdated(Object value) {
        Logger.d(TAG, "favorites cache updated");
    }

    public static void onSaveError(Throwable throwable) {
        Logger.e(TAG, "favorites cache not saved", throwable);
    }

    public static void onCacheCleared(Object value) {
        Logger.d(TAG, "favorites cache cleared");
    }

    public static void onLoadError(Throwable throwable) {
        Logger.e(TAG, "favorites not loaded", throwable);
    }

    public static void onRemoveError(Throwable throwable) {
        Logger.e(TAG, "favorite not removed", throwable);
    }

    public static void onClearError(Throwable throwable) {
        Logger.e(TAG, "favorites cache not cleared", throwable);
    }
}
