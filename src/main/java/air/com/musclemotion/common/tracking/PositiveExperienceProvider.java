package air.com.musclemotion.common.tracking;

import air.com.musclemotion.entities.FollowInviteLinks;
import air.com.musclemotion.entities.IncentiveScreen;
import air.com.musclemotion.entities.PositiveEvent;
import air.com.musclemotion.interfaces.model.ISplashMA;
import air.com.musclemotion.network.NetworkConstants;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the positive-experience config from the remote database: the rating prompt's texts, the
 * incentive offer, the thresholds of every experience and the kill switch that turns tracking off.
 * The splash loads it once per start; PositiveExperienceConfigListener fills it.
 */
@Singleton
public class PositiveExperienceProvider {

    private final SharedPreferences preferences;
    private final RatingConfig ratingConfig = new RatingConfig();
    private final IncentiveScreen incentiveConfig = new IncentiveScreen();
    private final Map<String, PositiveEvent> positiveEvents = new ConcurrentHashMap<>();
    private final Map<String, PositiveEvent> subscriptionEvents = new ConcurrentHashMap<>();
    private final Map<String, String> deepLinkRedirects = new ConcurrentHashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private volatile boolean killSwitch;
    @Nullable
    private FollowInviteLinks followInviteLinks;

    @Inject
    public PositiveExperienceProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Reads the whole config tree; the splash is told when it is done, whether it loaded or not.
     */
    public void loadPositiveExperiences(ISplashMA splash) {
        String currentLanguage = NetworkConstants.createFirebaseUrl("ui", preferences);
        NetworkConstants.getFirebaseDatabase("").addListenerForSingleValueEvent(
                new PositiveExperienceConfigListener(this, currentLanguage, new WeakReference<>(splash)));
    }

    public boolean isKillSwitchOn() {
        return killSwitch;
    }

    public RatingConfig getRatingTexts() {
        return ratingConfig;
    }

    public IncentiveScreen getIncentiveScreen() {
        return incentiveConfig;
    }

    /**
     * The invite link and the social pages the drawer opens; null until the config has loaded.
     */
    @Nullable
    public FollowInviteLinks getFollowInviteLinks() {
        return followInviteLinks;
    }

    @Nullable
    public PositiveEvent getPositiveEvent(String key) {
        return positiveEvents.get(key);
    }

    @Nullable
    public PositiveEvent getSubscriptionEvent(String key) {
        return subscriptionEvents.get(key);
    }

    // Accessors for the config listener, PositiveExperienceConfigListener.

    static RatingConfig getRatingConfig(PositiveExperienceProvider provider) {
        return provider.ratingConfig;
    }

    static IncentiveScreen getIncentiveConfig(PositiveExperienceProvider provider) {
        return provider.incentiveConfig;
    }

    static Map<String, PositiveEvent> getPositiveEvents(PositiveExperienceProvider provider) {
        return provider.positiveEvents;
    }

    static Map<String, PositiveEvent> getSubscriptionEvents(PositiveExperienceProvider provider) {
        return provider.subscriptionEvents;
    }

    static void setKillSwitch(PositiveExperienceProvider provider, boolean killSwitch) {
        provider.killSwitch = killSwitch;
    }

    /**
     * Each child is one redirect, {"from": old deep-link path, "to": the path to open instead}.
     */
    static void setDeepLinkRedirects(PositiveExperienceProvider provider, Iterable<DataSnapshot> redirects) {
        provider.deepLinkRedirects.clear();
        for (DataSnapshot redirect : redirects) {
            String from = redirect.child("from").getValue(String.class);
            String to = redirect.child("to").getValue(String.class);
            if (from != null && to != null) {
                provider.deepLinkRedirects.put(from, to);
            }
        }
    }

    static void setFollowInviteLinks(PositiveExperienceProvider provider, @Nullable FollowInviteLinks links) {
        provider.followInviteLinks = links;
    }

    static CompositeDisposable getDisposables(PositiveExperienceProvider provider) {
        return provider.disposables;
    }
}
