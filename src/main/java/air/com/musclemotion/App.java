/*
 * Process-wide entry point that builds the dependency graph at startup, wires the analytics and
 * attribution SDKs, and keeps the user's paid status in step with the server. onCreate must run
 * first, because it sets the static instance returned by getApp, the Firebase handle used by the
 * static logging helpers, the injected managers and the lifecycle handler. Each return to the
 * foreground runs recheckUserPaymentStatus, and the server's answer feeds processCheckPaid. If the
 * stored premium flag is no longer confirmed, makeHardLogoutForUser sends the user to the login
 * screen, logs out, and wipes the session preferences and most Realm data. Background Rx work is
 * collected in one CompositeDisposable.
 */
package air.com.musclemotion;

import air.com.musclemotion.common.AppModule;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.common.tracking.PositiveExperienceProvider;
import air.com.musclemotion.di.AppComponent;
import air.com.musclemotion.di.DaggerAppComponent;
import air.com.musclemotion.entities.DataFromServerPrecache;
import air.com.musclemotion.entities.ServerUpdate;
import air.com.musclemotion.entities.downloads.Download;
import air.com.musclemotion.entities.response.LoginResponse;
import air.com.musclemotion.model.DrawerModel;
import air.com.musclemotion.network.NetModule;
import air.com.musclemotion.network.NetworkConnectionManager;
import air.com.musclemotion.network.api.AuthApiManager;
import air.com.musclemotion.network.api.ContentApiManager;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.service.sockets.EventServiceImpl;
import air.com.musclemotion.utils.AppLifeCycleObserver;
import air.com.musclemotion.utils.AppUtils;
import air.com.musclemotion.utils.AppsFlyerHelper;
import air.com.musclemotion.utils.BannerManager;
import air.com.musclemotion.utils.LifecycleHandler;
import air.com.musclemotion.utils.LoadControlPolicyManager;
import air.com.musclemotion.utils.SurfaceDataManager;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.activities.LoginActivity;
import air.com.musclemotion.view.activities.StartSplashActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Response;

public class App extends MultiDexApplication {
    /**
     * Set in onCreate, and getApp returns it; the Facebook and Firebase logging helpers
     * dereference it, so calling them before onCreate fails.
     */
    private static App app;
    private AppComponent appComponent;
    private LifecycleHandler lifecycleHandler;
    private String defaultDeviceLanguage;
    /**
     * Assigned in onCreate; the static Firebase helpers reach it through getApp without a null
     * check.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Collects the subscriptions started by clearFullDatabase, checkUserPaymentStatus and
     * makeHardLogoutForUser.
     */
    private CompositeDisposable compositeSubscription = new CompositeDisposable();
    /**
     * Created and started near the end of onCreate, after the component exists, because its
     * constructor takes the component.
     */
    public static DataFromServerPrecache dataFromServerPrecache;

    /**
     * These public fields are filled by appComponent.inject in onCreate and stay null until then.
     */
    @Inject
    public AuthApiManager authApiManager;
    @Inject
    public ContentApiManager contentApiManager;
    @Inject
    public SharedPreferences preferences;
    @Inject
    public NetworkConnectionManager networkConnectionManager;
    @Inject
    public PositiveExperienceProvider positiveExperienceProvider;
    @Inject
    public BannerManager bannerManager;

    /**
     * Returns a constant true, so the billing checks below depend only on their other conditions.
     */
    public static boolean isNeedToUseGooglePlayBilling() {
        return true;
    }

    /**
     * Handles the user record fetched on return to the foreground. For example, if sp_premium is
     * true and the server's isPaid is false, the user is hard-logged-out; if sp_premium is false,
     * nothing is revoked. Exceptions are only logged, and the in-app subscription check after the
     * try runs in every case, including a null or unsuccessful response.
     */
    void processCheckPaid(Response<LoginResponse> responseBody) {
        try {
            if (responseBody != null && responseBody.isSuccessful()) {
                LoginResponse loginResponse = responseBody.body();

                if (loginResponse != null) {
                    if (isPremium() && !loginResponse.isPaid()) {
                        makeHardLogoutForUser();
                    }
                }
            }
        } catch (Throwable  e) {
            Logger.e("App", "processCheckPaid", e);
        }

        getApp().checkUserIAPSubscription();
    }

    /**
     * Serves as the logout error handler, so local data is cleared even when the server logout
     * fails.
     */
    void handleLogoutError(Throwable throwable) throws Exception {
        clearData();
        Logger.e("App", "BaseError", throwable);
    }

    void logoutAndClearData() throws Exception {
        clearData();
        Logger.i("App", "logout");
    }

    /**
     * Session preferences are cleared at once, but the Realm wipe runs asynchronously, so this
     * returns before the database is empty.
     */
    private void clearData() {
        DrawerModel.clearSessionPreferences(preferences);
        clearFullDatabase();
    }

    /**
     * Initadjust registers these five static callbacks; each one only writes debug log lines
     * through the private helpers below.
     */
    public static void onAdjustAttribution(AdjustAttribution attribution) {
        logAdjustAttribution(attribution);
    }

    public static void onAdjustEventSuccess(AdjustEventSuccess eventSuccessResponseData) {
        logAdjustEventSuccess(eventSuccessResponseData);
    }

    public static void onAdjustEventFailure(AdjustEventFailure eventFailureResponseData) {
        logAdjustEventFailure(eventFailureResponseData);
    }

    public static void onAdjustSessionSuccess(AdjustSessionSuccess sessionSuccessResponseData) {
        logAdjustSessionSuccess(sessionSuccessResponseData);
    }

    public static void onAdjustSessionFailure(AdjustSessionFailure sessionFailureResponseData) {
        logAdjustSessionFailure(sessionFailureResponseData);
    }

    private static void logAdjustAttribution(AdjustAttribution attribution) {
        Logger.d("Adjust", "Attribution callback called!");
        Logger.d("Adjust", "Attribution: " + attribution);
    }

    private static void logAdjustEventSuccess(AdjustEventSuccess eventSuccessResponseData) {
        Logger.d("Adjust", "Event success callback called!");
        Logger.d("Adjust", "Event success data: " + eventSuccessResponseData);
    }

    private static void logAdjustEventFailure(AdjustEventFailure eventFailureResponseData) {
        Logger.d("Adjust", "Event failure callback called!");
        Logger.d("Adjust", "Event failure data: " + eventFailureResponseData);
    }

    private static void logAdjustSessionSuccess(AdjustSessionSuccess sessionSuccessResponseData) {
        Logger.d("Adjust", "Session success callback called!");
        Logger.d("Adjust", "Session success data: " + sessionSuccessResponseData);
    }

    private static void logAdjustSessionFailure(AdjustSessionFailure sessionFailureResponseData) {
        Logger.d("Adjust", "Session failure callback called!");
        Logger.d("Adjust", "Session failure data: " + sessionFailureResponseData);
    }

    /**
     * Null until onCreate builds the component.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AuthApiManager getAuthApiManager() {
        return authApiManager;
    }

    public ContentApiManager getContentApiManager() {
        return contentApiManager;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public NetworkConnectionManager getNetworkConnectionManager() {
        return networkConnectionManager;
    }

    public PositiveExperienceProvider getPositiveExperienceProvider() {
        return positiveExperienceProvider;
    }

    public BannerManager getBannerManager() { return bannerManager; }

    public static App getApp() {
        return app;
    }

    /**
     * Returns the same injected object as getPreferences.
     */
    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * Captured before initDefaultLanguage may force English, so it holds the device's own
     * language.
     */
    public String getDefaultDeviceLanguage() {
        return defaultDeviceLanguage;
    }

    /**
     * A missing or empty "sp_token" counts as a guest; checkUserIAPSubscription,
     * checkUserPaymentStatus and the logout call in makeHardLogoutForUser are skipped for guests.
     */
    public boolean isGuest() {
        String token = preferences.getString("sp_token", null);
        return TextUtils.isEmpty(token);
    }

    /**
     * A locally stored flag that defaults to false; processCheckPaid compares it against the
     * server's isPaid.
     */
    public boolean isPremium() {
        return preferences.getBoolean("sp_premium", false);
    }

    public boolean isAndroidIAPPurchased() {
        return preferences.getBoolean("sp_android_subscription", false);
    }

    /**
     * Deletes the rows of every Realm model class except ServerUpdate and Download in a single
     * transaction, then closes the Realm and completes the emitter.
     */
    void clearRealmDatabase(ObservableEmitter<? super Object> emitter) throws Exception {
        Realm realm = RealmHelper.get().getRealm();
        realm.beginTransaction();
        for (Class c : realm.getConfiguration().getRealmObjectClasses()) {
            if (c != ServerUpdate.class && c != Download.class) {
                realm.delete(c);
            }
        }
        realm.commitTransaction();
        RealmHelper.get().closeRealm(realm);
        emitter.onComplete();
    }

    public void clearFullDatabase() {
        // The work runs on the IO scheduler and is subscribed without handlers, so only completion
        // is signalled.
        compositeSubscription.add(Observable
                .create(this::clearRealmDatabase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        );
    }

    /**
     * Falls back to the internal cache directory when external storage is absent or not writable;
     * otherwise it makes sure the external directory exists before returning it.
     */
    public File createCacheDir() {
        File externalDir = getExternalCacheDir();
        if (externalDir == null || !externalDir.canWrite()) {
            return getCacheDir();
        }
        if (!externalDir.exists()) {
            externalDir.mkdirs();
        }
        return externalDir;
    }

    public void showToast(@Nullable CharSequence message) {
        // Null or empty messages are dropped; the toast uses the application instance as context
        // and the long duration.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(App.app, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void logFacebookAnalytics(String event, Bundle params) {
        AppEventsLogger logger = AppEventsLogger.newLogger(App.getApp());
        logger.logEvent(event, params);
    }

    public static void logFirebaseAnalytics(String event, String paramName, String paramValue, Activity activity, String screenName, String screenClass) {
        // Turns the single name/value pair into a Bundle with AppHelpers.bundleWithString, then
        // delegates to the Bundle overload.
        logFirebaseAnalytics(event, AppHelpers.bundleWithString(paramName, paramValue), activity, screenName, screenClass);
    }

    public static void logFirebaseAnalytics(String event, Bundle params, Activity activity, String screenName, String screenClass) {
        Logger.d("FirebaseAnalytics(App.class)", "event = " + event + "  screenName = " + screenName);
        // Sets the current screen before logging, so the event is recorded against that screen.
        App.getApp().mFirebaseAnalytics.setCurrentScreen(activity, screenName, screenClass);
        logFirebaseAnalyticsEvent(event, params);
    }

    public static void logFirebaseAnalyticsEvent(String event, Bundle params) {
        App.getApp().mFirebaseAnalytics.logEvent(event, params);
    }

    public static void logScreenLaunch(Activity activity, String paramValue, String screenName) {
        Logger.d("FirebaseAnalytics(App.class)", "simple change screen name:   screenName = " + paramValue);
        // Paramvalue is used twice, as the item_id value and as the screen name, while screenName
        // becomes the screen class. For example, logScreenLaunch(a, "Library", "LibraryActivity")
        // logs mm_screen_view with item_id=Library on screen Library of class LibraryActivity.
        logFirebaseAnalytics("mm_screen_view", "item_id", paramValue, activity, paramValue, screenName);
    }

    private void initDefaultLanguage() {
        defaultDeviceLanguage = Locale.getDefault().getLanguage();
        if (!AppUtils.canUseMultiLanguages()) {
            // When multiple languages are not allowed, English is forced on both the process
            // default locale and the app resources; this relies on App.app already being set.
            Resources resources = app.getResources();
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /** Log to Crashlytics */
    public static void logToCrashlytics(Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
            Logger.w("App", "send crash to crashlytics: ", throwable);
        } catch (Throwable e) {
            // An IllegalStateException is swallowed without a log; other failures are logged as
            // warnings, so the caller never sees an exception.
            if (!(e instanceof IllegalStateException)) {
                Logger.w("App", "Cannot log to Crashlytics", e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come early, because initDefaultLanguage and the component setup below read App.app.
        App.app = this;

        /** Init Firebase*/
        FirebaseApp.initializeApp(this);

        /** Firebase Analytics */
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Registers the static Adjust callbacks and lets Adjust send in the background.
        initAdjust();

        RealmHelper.init(App.app);
        initDefaultLanguage();
        // Built after RealmHelper.init; injecting it fills the public manager fields that later
        // calls such as checkUserPaymentStatus use.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(app))
                .netModule(new NetModule())
                .build();
        appComponent.inject(App.app);
        SurfaceDataManager.getSurfaceDataManager();
        LoadControlPolicyManager.getLoadControlPolicyManager().startDefineLoadControl();

        AppsFlyerHelper.getAppsFlyerHelper().checkForInit();
        AppsFlyerHelper.getAppsFlyerHelper().trackLaunch(this);

        final AppLifeCycleObserver appLifeCycleObserver = new AppLifeCycleObserver();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifeCycleObserver);

        // Tracks activities so the logout and restart methods can find the visible activity or one
        // still alive; it also reports switches between foreground and background.
        lifecycleHandler = new LifecycleHandler();
        registerActivityLifecycleCallbacks(lifecycleHandler);
        lifecycleHandler.setAppStateListener(new LifecycleHandler.AppStateListener() {
            @Override
            public void onGoToForeground() {
                // Each return to the foreground re-verifies the paid status against the server.
                App.recheckUserPaymentStatus(App.this);
                // Listens for content changes while the app is in use.
                EventServiceImpl.getInstance().refreshSocket();
            }

            @Override
            public void onGoToBackground() {
                // The socket is closed in the background and reopened by refreshSocket on return
                // to the foreground.
                EventServiceImpl.getInstance().disconnect();
            }
        });

        dataFromServerPrecache = new DataFromServerPrecache(appComponent);
        dataFromServerPrecache.startDataCaching();

        initGoogleBilling();
    }

    private void initLeakCanary() {
    }

    private void initGoogleBilling() {
        if (isNeedToUseGooglePlayBilling()) {
            Logger.d("App", "initGoogleBilling()");
            GoogleBilling.getInstance();
        }
    }

    /**
     * Skipped for guests; otherwise asks the billing singleton to check purchased products.
     */
    public void checkUserIAPSubscription() {
        if (isNeedToUseGooglePlayBilling()) {
            if (!isGuest()) {
                Logger.d("App", "checkUserIAPSubscription()");
                GoogleBilling.getInstance().checkUserPurchasedProducts(true);
            }
        }
    }

    public static void recheckUserPaymentStatus(App app) {
        app.checkUserPaymentStatus();
    }

    private void checkUserPaymentStatus() {
        // Guests have no account to query. The response reaches processCheckPaid on the main
        // thread, and errors go to the empty handler below.
        if (!isGuest()) {
            compositeSubscription.add(authApiManager.getUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(App.this::processCheckPaid, App.this::handleCheckPaidError));
        }
    }

    // Errors of the payment status check are ignored
    private void handleCheckPaidError(Throwable throwable) {
    }

    /** Init Adjust tracker */
    public void initAdjust() {
        AdjustConfig config = new AdjustConfig(
                this,
                "YOUR_ADJUST_APP_TOKEN",
                "production");

        config.setOnAttributionChangedListener(App::onAdjustAttribution);
        config.setOnEventTrackingSucceededListener(App::onAdjustEventSuccess);
        config.setOnEventTrackingFailedListener(App::onAdjustEventFailure);
        config.setOnSessionTrackingSucceededListener(App::onAdjustSessionSuccess);
        config.setOnSessionTrackingFailedListener(App::onAdjustSessionFailure);
        config.setSendInBackground(true);
        Adjust.onCreate(config);
    }

    public void makeHardLogoutForUser() {
        // Prefers the visible activity and falls back to any still-alive one; if there is neither,
        // the screen does not change but the logout below still runs.
        Activity activity = lifecycleHandler.getVisibleActivity();
        if (activity == null) {
            activity = lifecycleHandler.getAliveActivity();
        }
        // Nothing is restarted when the user is already on LoginActivity; NEW_TASK with CLEAR_TASK
        // drops the back stack, so the user cannot navigate back into the session.
        if (activity != null && !(activity instanceof LoginActivity)) {
            Intent i = new Intent(App.this, LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            activity.finish();
        }

        // The token is still stored at this point, because clearData runs only after the server
        // call ends, on success or error alike.
        if (!isGuest()) {
            compositeSubscription.add(authApiManager.logOut()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(App.this::logoutAndClearData, App.this::handleLogoutError));
        }
    }

    public void restartFromHomeScreen() {
        // Uses the same visible-then-alive activity lookup as makeHardLogoutForUser and does
        // nothing when no activity is known.
        Activity activity = lifecycleHandler.getVisibleActivity();
        if (activity == null) {
            activity = lifecycleHandler.getAliveActivity();
        }
        if (activity != null) {
            Intent i = HomeScreenActivity.createIntent(App.this, false);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            activity.finish();
        }
    }

    public void restartFromSplashScreen() {
        // Uses the same lookup and task-clearing flags as restartFromHomeScreen, but targets
        // StartSplashActivity.
        Activity activity = lifecycleHandler.getVisibleActivity();
        if (activity == null) {
            activity = lifecycleHandler.getAliveActivity();
        }
        if (activity != null) {
            Intent i = new Intent(App.this, StartSplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            activity.finish();
        }
    }

    public LifecycleHandler getLifecycleHandler() {
        return lifecycleHandler;
    }
}
