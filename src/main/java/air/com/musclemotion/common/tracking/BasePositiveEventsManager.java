package air.com.musclemotion.common.tracking;

import air.com.musclemotion.App;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.entities.Attempts;
import air.com.musclemotion.entities.GeneralRatingModel;
import air.com.musclemotion.entities.HighRatingModel;
import air.com.musclemotion.entities.LowRatingModel;
import air.com.musclemotion.entities.PositiveEvent;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.activities.PositiveExperienceActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the positive-experience checks and acts on them: a rating check that meets its threshold
 * brings up the rating prompt, an up-sell check brings up the incentive offer of its option. The
 * kill switch of the config turns both off.
 */
public abstract class BasePositiveEventsManager {

    private static final String TAG = "PositiveEvents";
    /** Day format of "sp_first_launch_date", of the launch streaks and of the offer attempts. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String INCENTIVE_ATTEMPTS = "sp_incentive_attempts";
    public static final String INCENTIVE_LAST_ATTEMPT = "sp_incentive_last_attempt";
    /** Ratings from this value up count as positive feedback and lead to the store review. */
    protected static final int HIGH_RATING = 4;

    protected final SharedPreferences preferences;
    protected final PositiveExperienceProvider provider;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Offer option ids whose check has passed and that wait for the attempts check. */
    private final Queue<String> pendingOptionIds = new ConcurrentLinkedQueue<>();

    public BasePositiveEventsManager(SharedPreferences preferences, PositiveExperienceProvider provider) {
        this.preferences = preferences;
        this.provider = provider;
        // The day-count experiences count from the first day the app tracked anything.
        if (!preferences.contains("sp_first_launch_date")) {
            preferences.edit().putString("sp_first_launch_date", currentDate()).apply();
        }
    }

    public abstract void trackEvent(PositiveExperience[] positiveExperiences, Object... args);

    @Nullable
    public PositiveEvent getPositiveEvent(String key) {
        return provider.getPositiveEvent(key);
    }

    @Nullable
    public PositiveEvent getPositiveSubscriptionEvent(String key) {
        return provider.getSubscriptionEvent(key);
    }

    public String currentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Calendar days from date (DATE_FORMAT) to today; 0 for a date that cannot be read.
     */
    public int daysSince(String date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        try {
            long from = format.parse(date).getTime();
            long today = format.parse(currentDate()).getTime();
            return (int) Math.round((today - from) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A check of the rating flow: each Completable it emits asks for the rating prompt.
     */
    public void trackRatingEvent(Observable<Completable> event) {
        if (provider.isKillSwitchOn()) {
            return;
        }
        disposables.add(event
                .flatMap(done -> Observable.create(new ManagerSubscriber(this, 0)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ManagerConsumer(this, 0), new ManagerConsumer(this, 1)));
    }

    /**
     * A check of the up-sell flow: each option id it emits asks for that incentive offer.
     */
    public void trackSubscriptionEvent(Observable<String> event) {
        if (provider.isKillSwitchOn()) {
            return;
        }
        disposables.add(event
                .flatMap(optionId -> {
                    pendingOptionIds.add(optionId);
                    return Observable.create(new ManagerSubscriber(this, 1));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ManagerConsumer(this, 2), new ManagerConsumer(this, 1)));
    }

    /**
     * Passes the rating prompt on until the user has rated.
     */
    public static void emitEvents(BasePositiveEventsManager manager, ObservableEmitter emitter) {
        if (!manager.preferences.contains("sp_rating")) {
            emitter.onNext(Completable.complete());
        }
        emitter.onComplete();
    }

    /**
     * Passes the next waiting offer on while the config's attempts allow another one: fewer
     * closed offers than max_count, the last one days_between days ago or more.
     */
    public static void emitPendingEvents(BasePositiveEventsManager manager, ObservableEmitter emitter) {
        String optionId = manager.pendingOptionIds.poll();
        if (optionId != null && manager.isOfferAttemptAllowed()) {
            emitter.onNext(optionId);
        }
        emitter.onComplete();
    }

    private boolean isOfferAttemptAllowed() {
        Attempts attempts = provider.getIncentiveScreen().getAttempts();
        if (attempts == null) {
            return true;
        }
        String lastAttempt = preferences.getString(INCENTIVE_LAST_ATTEMPT, null);
        return preferences.getInt(INCENTIVE_ATTEMPTS, 0) < attempts.getMax_count()
                && (lastAttempt == null || daysSince(lastAttempt) >= attempts.getDays_between());
    }

    public static void onTrackingCompleted(BasePositiveEventsManager manager, Completable completable) {
        Activity activity = App.getApp().getLifecycleHandler().getVisibleActivity();
        if (activity != null && !activity.isFinishing()) {
            manager.showRatingPrompt(activity);
        }
    }

    public static void onTrackingResult(BasePositiveEventsManager manager, String optionId) {
        Activity activity = App.getApp().getLifecycleHandler().getVisibleActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(PositiveExperienceActivity.prepareSubscriptionIntent(activity, optionId));
        }
    }

    /**
     * A check that is not met yet ends here too ("Not active", "positiveEvent == null", ...).
     */
    public static void onTrackingError(BasePositiveEventsManager manager, Throwable throwable) {
        Logger.d(TAG, "tracking stopped: " + throwable.getMessage());
    }

    /**
     * Emits a Completable at once, for a step that is done as soon as it runs.
     */
    public static void subscribeDownloadComplete(ObservableEmitter emitter) {
        emitter.onNext(Completable.complete());
        emitter.onComplete();
    }

    public static void subscribePositiveEventFive(ObservableEmitter emitter) {
        emitter.onComplete();
    }

    public static void subscribePositiveEventSeven(ObservableEmitter emitter) {
        emitter.onComplete();
    }

    /**
     * Stars first; a high rating then asks for a store review, a low one offers to write to
     * support. The rating is kept as "sp_rating".
     */
    private void showRatingPrompt(Activity activity) {
        GeneralRatingModel general = provider.getRatingTexts().getGeneral();
        if (general == null) {
            return;
        }
        AppModernDialogBuilder.showRatingDialog(activity, general.title, general.text, general.button_submit,
                general.button_cancel, rating -> onRated(activity, rating));
    }

    private void onRated(Activity activity, int rating) {
        preferences.edit().putInt("sp_rating", rating).apply();
        if (rating >= HIGH_RATING) {
            HighRatingModel high = provider.getRatingTexts().getHighRating();
            if (high != null) {
                AppModernDialogBuilder.showInfoDialog(activity, high.title, high.text, high.button_rate, high.button_cancel,
                        (dialog, which) -> openUri(activity, Intent.ACTION_VIEW, Uri.parse(high.android_url)));
            }
        } else {
            LowRatingModel low = provider.getRatingTexts().getLowRating();
            if (low != null) {
                AppModernDialogBuilder.showInfoDialog(activity, low.title, low.text, low.button_send, low.button_cancel,
                        (dialog, which) -> openUri(activity, Intent.ACTION_SENDTO, Uri.parse("mailto:" + low.email)));
            }
        }
    }

    private static void openUri(Activity activity, String action, Uri uri) {
        try {
            activity.startActivity(new Intent(action, uri));
        } catch (android.content.ActivityNotFoundException e) {
            Logger.w(TAG, "no app for " + uri, e);
        }
    }
}
