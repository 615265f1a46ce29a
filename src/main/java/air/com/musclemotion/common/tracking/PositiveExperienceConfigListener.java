/*
 * Firebase Realtime Database listener that parses a configuration snapshot into the shared
 * containers of a PositiveExperienceProvider. These cover the rating models, the incentive
 * options, plans and attempts, the positive and subscription event maps, the kill switch, deep
 * link redirects and follow-invite links. Localised parts are read under the key "ui" and overlaid
 * with the current language's entries when that key differs. onDataChange runs loadExperiences
 * through RxJava, and WeakListenerConsumer routes the outcome to the static notify methods, which
 * tell the weakly held ISplashMA that loading ended.
 */
package air.com.musclemotion.common.tracking;

import air.com.musclemotion.entities.Attempts;
import air.com.musclemotion.entities.FollowInviteLinks;
import air.com.musclemotion.entities.GeneralRatingModel;
import air.com.musclemotion.entities.HighRatingModel;
import air.com.musclemotion.entities.LowRatingModel;
import air.com.musclemotion.entities.Option;
import air.com.musclemotion.entities.PlanIncentive;
import air.com.musclemotion.entities.PositiveEvent;
import air.com.musclemotion.interfaces.model.ISplashMA;
import air.com.musclemotion.network.NetworkConstants;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

class PositiveExperienceConfigListener implements ValueEventListener {

    /**
     * Held weakly so this listener does not keep the ISplashMA reachable; each callback does
     * nothing once it has been collected.
     */
    public final WeakReference reference;
    /**
     * Language key whose entries may override the ui ones; when it equals defaultKey no overlay
     * happens.
     */
    public final String currentKey;
    public final String defaultKey;
    public final PositiveExperienceProvider provider;

    /**
     * defaultKey is always "ui", so every fallback value comes from the ui child of the received
     * snapshot.
     */
    public PositiveExperienceConfigListener(PositiveExperienceProvider positiveExperienceProvider, String currentLang, WeakReference weakSplashMA) {
        provider = positiveExperienceProvider;
        defaultKey = "ui";
        currentKey = currentLang;
        reference = weakSplashMA;
    }

    /**
     * Called only from the emitter built in onDataChange, while that lambda holds the rating
     * config lock. Every section is written into the provider before the single emission. An
     * exception from converting a child propagates out, and Observable.create turns it into
     * onError.
     */
    private void loadExperiences(String defaultLang, String currentLang, @NonNull DataSnapshot dataSnapshot, ObservableEmitter emitter) throws Exception {
        // Example: currentLang "ui" makes this false, so only the ui subtree is used and every
        // overlay block is skipped. currentLang "de" makes it true, and entries under de may
        // replace the ui ones.
        boolean isLanguageDifferent = !defaultLang.equals(currentLang);
        DataSnapshot defaultLanguageSnapshot = dataSnapshot.child(defaultLang);
        DataSnapshot currentLanguageSnapshot = dataSnapshot.child(currentLang);
        DataSnapshot generalPositiveExperienceSnapshot = defaultLanguageSnapshot.child("positive_experience");
        GeneralRatingModel tempGeneral = generalPositiveExperienceSnapshot.child("general").getValue(GeneralRatingModel.class);
        HighRatingModel tempHigh = generalPositiveExperienceSnapshot.child("high_rating").getValue(HighRatingModel.class);
        LowRatingModel tempLow = generalPositiveExperienceSnapshot.child("low_rating").getValue(LowRatingModel.class);
        // If the current language has no positive_experience node, the ui models read above are
        // stored unchanged.
        if (isLanguageDifferent) {
            generalPositiveExperienceSnapshot = currentLanguageSnapshot.child("positive_experience");
            if (generalPositiveExperienceSnapshot.exists()) {
                GeneralRatingModel general = generalPositiveExperienceSnapshot.child("general").getValue(GeneralRatingModel.class);
                NetworkConstants.configDefaultLanguageWithCurrentLanguage(tempGeneral, general);
                // The merged current-language object replaces the default one where the current
                // language has it; a missing child keeps the default.
                tempGeneral = general != null ? general : tempGeneral;
                HighRatingModel high = generalPositiveExperienceSnapshot.child("high_rating").getValue(HighRatingModel.class);
                NetworkConstants.configDefaultLanguageWithCurrentLanguage(tempHigh, high);
                tempHigh = high != null ? high : tempHigh;
                LowRatingModel low = generalPositiveExperienceSnapshot.child("low_rating").getValue(LowRatingModel.class);
                NetworkConstants.configDefaultLanguageWithCurrentLanguage(tempLow, low);
                tempLow = low != null ? low : tempLow;
            }
        }
        PositiveExperienceProvider.getRatingConfig(provider).setGeneral(tempGeneral);
        PositiveExperienceProvider.getRatingConfig(provider).setHighRating(tempHigh);
        PositiveExperienceProvider.getRatingConfig(provider).setLowRating(tempLow);
        // Options of the current language are used only when present, otherwise the default language ones
        boolean isTranslateIncentiveOptional = true;
        DataSnapshot incentiveSnapshot = currentLanguageSnapshot.child("incentive_screen");
        // When the keys are equal this block is skipped and the flag stays true, so the ui options
        // load below.
        if (incentiveSnapshot.exists() && isLanguageDifferent) {
            DataSnapshot optionsSnapshot = incentiveSnapshot.child("options");
            // An options node whose children all parse to null still clears the list and sets the
            // flag, leaving no options rather than falling back to ui.
            if (optionsSnapshot.exists() && optionsSnapshot.hasChildren()) {
                isTranslateIncentiveOptional = false;
                PositiveExperienceProvider.getIncentiveConfig(provider).getOptions().clear();
                for (DataSnapshot optionSnapshot : optionsSnapshot.getChildren()) {
                    Option option = optionSnapshot.getValue(Option.class);
                    if (option != null) {
                        PositiveExperienceProvider.getIncentiveConfig(provider).getOptions().add(option);
                    }
                }
            }
        }
        DataSnapshot defaultIncentiveSnapshot = defaultLanguageSnapshot.child("incentive_screen");
        if (isTranslateIncentiveOptional) {
            DataSnapshot defaultOptions = defaultIncentiveSnapshot.child("options");
            // Clearing first keeps options from an earlier snapshot from piling up across reloads;
            // a missing ui options node leaves the list empty.
            PositiveExperienceProvider.getIncentiveConfig(provider).getOptions().clear();
            for (DataSnapshot optionSnapshot : defaultOptions.getChildren()) {
                Option option = optionSnapshot.getValue(Option.class);
                if (option != null) {
                    PositiveExperienceProvider.getIncentiveConfig(provider).getOptions().add(option);
                }
            }
        }
        // Plans and attempts always start from ui, whichever language supplied the options.
        DataSnapshot plansSnapshot = defaultIncentiveSnapshot.child("plans");
        PlanIncentive tempMonthly = plansSnapshot.child("monthly").getValue(PlanIncentive.class);
        PlanIncentive tempAnnual = plansSnapshot.child("annual").getValue(PlanIncentive.class);
        PlanIncentive tempThreeYears = plansSnapshot.child("3years").getValue(PlanIncentive.class);
        PlanIncentive tempOnetime = plansSnapshot.child("onetime").getValue(PlanIncentive.class);
        Attempts tempAttempts = defaultIncentiveSnapshot.child("attempts").getValue(Attempts.class);
        // This overlay needs only incentive_screen under the current language; plans are overlaid
        // only if its plans node exists too.
        if (isLanguageDifferent && incentiveSnapshot.exists()) {
            plansSnapshot = incentiveSnapshot.child("plans");
            if (plansSnapshot.exists()) {
                PlanIncentive monthly = plansSnapshot.child("monthly").getValue(PlanIncentive.class);
                NetworkConstants.configDefaultLanguageWithCurrentLanguage(tempMonthly, monthly);
                tempMonthly = monthly != null ? monthly : tempMonthly;
                PlanIncentive annual = plansSnapshot.child("annual").getValue(PlanIncentive.class);
                NetworkConstants.configDefaultLanguageWithCurrentLanguage(tempAnnual, annual);
                tempAnnual = annual != null ? annual : tempAnnual;
                PlanIncentive threeYears = plansSnapshot.child("3years").getValue(PlanIncentive.class);
                NetworkConstants.configDefaultLanguageWithCurrentLanguage(tempThreeYears, threeYears);
                tempThreeYears = threeYears != null ? threeYears : tempThreeYears;
                PlanIncentive onetime = plansSnapshot.child("onetime").getValue(PlanIncentive.class);
                NetworkConstants.configDefaultLanguageWithCurrentLanguage(tempOnetime, onetime);
                tempOnetime = onetime != null ? onetime : tempOnetime;
            }
            // Attempts sit outside the plans check, so a language with incentive_screen but no
            // plans can still override attempts.
            Attempts attempts = incentiveSnapshot.child("attempts").getValue(Attempts.class);
            NetworkConstants.configDefaultLanguageWithCurrentLanguage(tempAttempts, attempts);
            tempAttempts = attempts != null ? attempts : tempAttempts;
        }
        PositiveExperienceProvider.getIncentiveConfig(provider).setMonthly(tempMonthly);
        PositiveExperienceProvider.getIncentiveConfig(provider).setAnnual(tempAnnual);
        PositiveExperienceProvider.getIncentiveConfig(provider).setThreeYears(tempThreeYears);
        PositiveExperienceProvider.getIncentiveConfig(provider).setOnetime(tempOnetime);
        PositiveExperienceProvider.getIncentiveConfig(provider).setAttempts(tempAttempts);
        // The event maps are not per language: they are read from the top of the snapshot and
        // keyed by each child's key. Previous contents are replaced, and children that parse to
        // null are skipped.
        DataSnapshot allEventSnapshot = dataSnapshot.child("positive_experience_events");
        PositiveExperienceProvider.getPositiveEvents(provider).clear();
        for (DataSnapshot snapshot : allEventSnapshot.getChildren()) {
            PositiveEvent event = snapshot.getValue(PositiveEvent.class);
            if (event != null) {
                PositiveExperienceProvider.getPositiveEvents(provider).put(snapshot.getKey(), event);
            }
        }
        DataSnapshot allSubscribeEventSnapshot = dataSnapshot.child("positive_experience_for_subscription");
        PositiveExperienceProvider.getSubscriptionEvents(provider).clear();
        for (DataSnapshot snapshot : allSubscribeEventSnapshot.getChildren()) {
            PositiveEvent event = snapshot.getValue(PositiveEvent.class);
            if (event != null) {
                PositiveExperienceProvider.getSubscriptionEvents(provider).put(snapshot.getKey(), event);
            }
        }
        // A missing switch reads as null and leaves the provider's earlier setting untouched
        // instead of resetting it.
        Boolean isKillSwitchOn = dataSnapshot.child("kill_switches").child("android_experiences_kill_switch").getValue(Boolean.class);
        if (isKillSwitchOn != null) {
            PositiveExperienceProvider.setKillSwitch(provider, isKillSwitchOn);
        }
        DataSnapshot deepLinksSS = dataSnapshot.child("deep_link_redirect");
        // Passed on unparsed as the children iterable, which is empty for a missing node; a
        // missing follow_invite_links node gives null.
        PositiveExperienceProvider.setDeepLinkRedirects(provider, deepLinksSS.getChildren());
        DataSnapshot followInviteLinksSS = dataSnapshot.child("follow_invite_links");
        PositiveExperienceProvider.setFollowInviteLinks(provider, followInviteLinksSS.getValue(FollowInviteLinks.class));
        // Exactly one item is emitted before completion; it reaches WeakListenerConsumer mode 0,
        // and notifyLoaded ignores its value.
        emitter.onNext(Completable.complete());
        emitter.onComplete();
    }

    /**
     * The Completable only matches the consumer signature and is not read; nothing happens if the
     * ISplashMA was collected.
     */
    public static void notifyLoaded(WeakReference weakReference, Completable complete) {
        ISplashMA splash = (ISplashMA) weakReference.get();
        if (splash != null) {
            splash.positiveExperiencesManagerLoaded();
        }
    }

    /**
     * The ISplashMA gets the same positiveExperiencesManagerLoaded call as on success, so it
     * learns loading ended either way; the throwable is not inspected.
     */
    public static void notifyFailed(WeakReference weakReference, Throwable throwable) {
        ISplashMA splash = (ISplashMA) weakReference.get();
        if (splash != null) {
            splash.positiveExperiencesManagerLoaded();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        ISplashMA splash = (ISplashMA) reference.get();
        if (splash != null) {
            splash.positiveExperiencesManagerLoaded();
        }
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Parsing is deferred until subscription, which moves it off the main thread. The
        // callbacks come back on the main thread.
        // Parses of close callbacks run one at a time: each clears and refills the shared config.
        Observable observable = Observable.create(emitter -> {
            synchronized (PositiveExperienceProvider.getRatingConfig(provider)) {
                loadExperiences(defaultKey, currentKey, dataSnapshot, emitter);
            }
        });
        synchronized (PositiveExperienceProvider.getRatingConfig(provider)) {
            // Each received snapshot adds another Disposable to the provider's collection. The
            // success consumer (mode 0) and the error consumer (mode 1) both only notify the
            // weakly held ISplashMA.
            PositiveExperienceProvider.getDisposables(provider).add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WeakListenerConsumer(reference, 0), new WeakListenerConsumer(reference, 1)));
        }
    }
}
