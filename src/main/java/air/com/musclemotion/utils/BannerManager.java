package air.com.musclemotion.utils;

import air.com.musclemotion.common.Logger;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the promo banner the app shows and opens its link when tapped. Banners are optional, so
 * their failures are only logged.
 */
@Singleton
public class BannerManager {

    /**
     * One banner: its texts and the page it leads to.
     */
    public static class BannerData {
        public String title;
        public String text;
        public String url;
    }

    private final CompositeDisposable disposables = new CompositeDisposable();
    @Nullable
    private BannerData banner;

    @Inject
    public BannerManager() {
    }

    public static void logBannerError(Throwable throwable) {
        Logger.e("BannerManager", "banner", throwable);
    }

    public static void handleCompletable(BannerManager manager, Completable completable) {
        manager.disposables.add(completable.subscribe(() -> {
        }, BannerManager::logBannerError));
    }

    /**
     * The banner becomes the one shown, and goes to whoever shows it.
     */
    public static void emitBannerData(BannerManager manager, BannerData data, ObservableEmitter emitter) {
        manager.banner = data;
        emitter.onNext(data);
        emitter.onComplete();
    }

    public static void handleClick(BannerManager manager, View view) {
        BannerData current = manager.banner;
        if (current != null && !TextUtils.isEmpty(current.url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(current.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}
