/*
 * Runs the splash start-up and then picks the first screen. startSync launches up to three jobs
 * side by side: the account refresh (only when a token is stored), the content sync check with
 * saving of its updates, and the positive-experience settings load. Each job counts pendingSteps
 * down through stepDone, and the presenter hears onSplashDataLoaded when the count reaches zero.
 * checkTutorial then reads the tutorial flag and routes to the tutorial, home or welcome screen.
 * The static callbacks take the model as an argument and look up the presenter on each call, doing
 * nothing when it is gone.
 */
package air.com.musclemotion.model;

import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.common.tracking.PositiveExperienceProvider;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.interfaces.model.ISplashMA;
import air.com.musclemotion.interfaces.presenter.ISplashPA;
import air.com.musclemotion.network.api.AuthApiManager;
import air.com.musclemotion.network.api.SyncApiManager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * The start's work: the signed-in user's account state, the content sync versions and the
 * remote settings (positive-experience config) are read side by side; any of them may fail
 * without holding up the start. Then checkTutorial picks the first screen.
 */
public class BaseSplashModel extends BaseModel<ISplashPA.MA> implements ISplashMA {
    /**
     * Preference key read by checkTutorial; when the key is absent it reads as false, so the
     * tutorial opens.
     */
    public static final String TUTORIAL_SHOWN_KEY = "sp_tutorial_shown";
    /**
     * How many jobs must report through stepDone before the start counts as finished; it must
     * match the jobs startSync counts.
     */
    private static final int SYNC_STEPS = 3;

    @Inject
    public SharedPreferences preferences;
    @Inject
    public AuthApiManager authApiManager;
    @Inject
    public SyncApiManager syncApiManager;
    @Inject
    public DataManager dataManager;
    @Inject
    public PositiveExperienceProvider positiveExperienceProvider;

    /**
     * Set to three by each startSync; completion fires only when it hits exactly zero, so an extra
     * stepDone takes it below zero and gives no second notice.
     */
    private int pendingSteps;

    public BaseSplashModel(ISplashPA.MA presenter) {
        super(presenter);
        injector().inject(this);
    }

    @Override
    public void startSync() {
        // Reset before any job starts, because the no-token branch below calls stepDone at once.
        pendingSteps = SYNC_STEPS;
        // With no stored token the account job is skipped but still counted: 3 becomes 2 here,
        // leaving the content and settings jobs.
        if (TextUtils.isEmpty(preferences.getString("sp_token", null))) {
            stepDone();
        } else {
            // The account request runs on an io thread, and its answer or error is handled on the
            // main thread.
            getCompositeDisposable().add(authApiManager.getUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new ResultConsumer(4))
                    .subscribe(new BaseSplashResponseConsumer(this, 0), new BaseSplashResponseConsumer(this, 1)));
        }
        // Server versions are saved through dataManager on the io thread before the result moves
        // to the main thread.
        getCompositeDisposable().add(syncApiManager.checkSync()
                .subscribeOn(Schedulers.io())
                .flatMap(dataManager::saveUpdatesFromServer)
                .doOnNext(new BaseSplashResponseConsumer(this, 3))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ResultConsumer(5))
                .subscribe(new BaseSplashResponseConsumer(this, 4), new BaseSplashResponseConsumer(this, 5)));
        // The success path does nothing because the settings step counts down through
        // positiveExperiencesManagerLoaded; only a thrown error counts it down here.
        getCompositeDisposable().add(Completable.fromAction(() -> positiveExperienceProvider.loadPositiveExperiences(this))
                .doOnError(new ResultConsumer(6))
                .subscribe(() -> {
                }, throwable -> stepDone()));
    }

    @Override
    public void positiveExperiencesManagerLoaded() {
        stepDone();
    }

    private void stepDone() {
        pendingSteps--;
        if (pendingSteps == 0) {
            // The Completable argument is ignored by onCompleted.
            onCompleted(this, Completable.complete());
        }
    }

    @Override
    public void checkTutorial() {
        onCheckResult(this, preferences.getBoolean(TUTORIAL_SHOWN_KEY, false));
    }

    /**
     * The account as the server sees it now; its subscription state replaces the stored one,
     * except a stored premium the server revokes: that is the payment re-check's to act on
     * (App.recheckUserPaymentStatus, hard logout).
     */
    public static void onSplashResponse(BaseSplashModel model, Response<LoginResponse> response) {
        LoginResponse user = response.body();
        // Example: stored sp_premium true and the server says not paid, so revoked is true and the
        // stored status is kept.
        boolean revoked = user != null && !user.isPaid() && model.preferences.getBoolean("sp_premium", false);
        // A refused answer or an empty body also leaves the stored status untouched.
        if (response.isSuccessful() && user != null && !revoked) {
            BaseAuthModel.saveUserStatus(model.preferences, user);
        }
        // Counted down whatever the answer, so a refused or revoked account does not hold up the
        // start.
        model.stepDone();
    }

    public static void onSplashError(BaseSplashModel model, Throwable throwable) {
        model.stepDone();
    }

    /**
     * These three error handlers only log under their job's name; they do not count a step.
     */
    public static void onUserError(Throwable throwable) {
        Logger.e("BaseSplashModel", "user sync", throwable);
    }

    public static void onContentError(Throwable throwable) {
        Logger.e("BaseSplashModel", "content sync", throwable);
    }

    public static void onSettingsError(Throwable throwable) {
        Logger.e("BaseSplashModel", "settings sync", throwable);
    }

    /**
     * Only logs; saving the versions does not finish the content step.
     */
    public static void onSyncStarted(BaseSplashModel model, Completable completable) {
        Logger.d("BaseSplashModel", "content sync versions stored");
    }

    public static void onSyncDone(BaseSplashModel model, Completable completable) {
        model.stepDone();
    }

    public static void onLoadError(BaseSplashModel model, Throwable throwable) {
        model.stepDone();
    }

    public static void onCompleted(BaseSplashModel model, Completable completable) {
        if (model.getPresenter() != null) {
            model.getPresenter().onSplashDataLoaded();
        }
    }

    /**
     * The tutorial comes first, once; after it a session or guest entry leads home.
     */
    public static void onCheckResult(BaseSplashModel model, Boolean tutorialShown) {
        // With no presenter attached, no screen is opened.
        if (model.getPresenter() == null) {
            return;
        }
        if (!tutorialShown) {
            model.getPresenter().openTutorial();
        } else {
            // Example: a guest with sp_login true and no token counts as a session and goes home.
            onFlagChanged(model, model.preferences.getBoolean("sp_login", false)
                    || !TextUtils.isEmpty(model.preferences.getString("sp_token", null)));
        }
    }

    /**
     * hasSession: a signed-in user or a guest.
     */
    public static void onFlagChanged(BaseSplashModel model, Boolean hasSession) {
        if (model.getPresenter() == null) {
            return;
        }
        if (hasSession) {
            model.getPresenter().openHome();
        } else {
            model.getPresenter().openWelcome();
        }
    }
}
