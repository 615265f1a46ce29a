package air.com.musclemotion.presenter;

import air.com.musclemotion.service.sockets.BaseEventServiceImpl;
import air.com.musclemotion.utils.BannerManager;
import air.com.musclemotion.utils.FavoritesCacheManager;

import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

/**
 * Stateless router from a selector to a static handler. The type of arg depends on the case. Most
 * cases need a Throwable, but 1 needs a Completable, 7 and 9 accept any object, 15 and 20 need a
 * FetchEligibleCampaignsResponse, 18 needs a Boolean and 22 needs a String.
 */
public final class ErrorHandlerConsumer implements Consumer {
    public final int selector;

    public ErrorHandlerConsumer(int selector) {
        this.selector = selector;
    }

    @Override
    public final void accept(Object arg) {
        // A mismatched type throws ClassCastException inside accept, so the handler for that case
        // never runs.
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
            case 13:
                // Cases 13 to 23 forward to library classes, and their methods are called by the
                // names shown.
                DisplayCallbacksImpl.b((Throwable) arg);
                break;
            case 14:
                DisplayCallbacksImpl.d((Throwable) arg);
                break;
            case 15:
                InAppMessageStreamManager.r((FetchEligibleCampaignsResponse) arg);
                break;
            case 16:
                InAppMessageStreamManager.j((Throwable) arg);
                break;
            case 17:
                InAppMessageStreamManager.p((Throwable) arg);
                break;
            case 18:
                InAppMessageStreamManager.y((Boolean) arg);
                break;
            case 19:
                InAppMessageStreamManager.v((Throwable) arg);
                break;
            case 20:
                InAppMessageStreamManager.g((FetchEligibleCampaignsResponse) arg);
                break;
            case 21:
                InAppMessageStreamManager.x((Throwable) arg);
                break;
            case 22:
                InAppMessageStreamManager.i((String) arg);
                break;
            // Selectors from 23 up, and negative ones, land here and must carry a Throwable.
            default:
                InAppMessageStreamManager.w((Throwable) arg);
        }
    }
}
