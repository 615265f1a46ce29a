/*
 * Routes a value emitted by an RxJava stream to one of thirteen static callbacks in favorites,
 * theory, socket, banner and cache code, picked by the selector fixed at construction. The
 * selector is the only state, so the same instance gives the same routing on every call. The cast
 * to the handler's parameter type comes before the handler call, so a mismatched value fails here
 * and the handler never runs.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.service.sockets.BaseEventServiceImpl;
import air.com.musclemotion.utils.BannerManager;
import air.com.musclemotion.utils.FavoritesCacheManager;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

/**
 * Stateless router from a selector to a static handler. The type of arg depends on the case. Most
 * cases need a Throwable, but 1 needs a Completable and 7 and 9 accept any object.
 */
public final class ErrorHandlerConsumer implements Consumer {
    /**
     * Valid values are 0 to 12; any other value makes accept a no-op, because the switch has no
     * default branch.
     */
    public final int selector;

    public ErrorHandlerConsumer(int selector) {
        this.selector = selector;
    }

    @Override
    public final void accept(Object arg) throws Exception {
        switch (selector) {
            case 0:
                FavoritePresenter.onFavoritesSyncError((Throwable) arg);
                break;
            case 1:
                FavoritePresenter.onFavoritesSynced((Completable) arg);
                break;
            case 2:
                FavoritePresenter.onFavoriteRemoveError((Throwable) arg);
                break;
            case 3:
                TheorySubSubChapterPresenter.onLoadError((Throwable) arg);
                break;
            case 4:
                TheorySubSubChapterPresenter.onReloadError((Throwable) arg);
                break;
            case 5:
                BaseEventServiceImpl.logSocketInitError((Throwable) arg);
                break;
            case 6:
                BannerManager.logBannerError((Throwable) arg);
                break;
            case 7:
                // Cases 7 and 9 pass arg without a cast, so whatever type the stream emits reaches
                // the cache manager as it is.
                FavoritesCacheManager.onCacheUpdated(arg);
                break;
            case 8:
                FavoritesCacheManager.onSaveError((Throwable) arg);
                break;
            case 9:
                FavoritesCacheManager.onCacheCleared(arg);
                break;
            case 10:
                FavoritesCacheManager.onLoadError((Throwable) arg);
                break;
            case 11:
                FavoritesCacheManager.onRemoveError((Throwable) arg);
                break;
            case 12:
                FavoritesCacheManager.onClearError((Throwable) arg);
                break;
        }
    }
}
