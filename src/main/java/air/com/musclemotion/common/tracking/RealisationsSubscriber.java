/*
 * Adapter that lets Observable.create run one of six BasePositiveEventsRealisationsManager
 * routines for the stored manager and experience, chosen by mode. MainPositiveEventsManager passes
 * 0 for daily launches for subscription, 1 for the daily launches rating, 2 for favorites and 3
 * for paid launches. It passes 4 for the download button click and 5 for pricing menu watch; 5 and
 * any other value reach the pricing watch routine.
 */
package air.com.musclemotion.common.tracking;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RealisationsSubscriber implements ObservableOnSubscribe {

    public final int mode;
    public final BasePositiveEventsRealisationsManager manager;
    public final PositiveExperience experience;

    public RealisationsSubscriber(BasePositiveEventsRealisationsManager basePositiveEventsRealisationsManager, PositiveExperience positiveExperience, int mode) {
        this.mode = mode;
        manager = basePositiveEventsRealisationsManager;
        experience = positiveExperience;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The routine runs on each subscription, so subscribing to the same observable again calls
        // it again.
        switch (mode) {
            case 0:
                BasePositiveEventsRealisationsManager.runDailyLaunchesForSubscriptionImplementation(manager, experience, emitter);
                return;
            case 1:
                BasePositiveEventsRealisationsManager.runDailyLaunchesRating(manager, experience, emitter);
                return;
            case 2:
                BasePositiveEventsRealisationsManager.runFavorites(manager, experience, emitter);
                return;
            case 3:
                BasePositiveEventsRealisationsManager.runPaidLaunches(manager, experience, emitter);
                return;
            case 4:
                BasePositiveEventsRealisationsManager.runClickImplementation(manager, experience, emitter);
                return;
            default:
                BasePositiveEventsRealisationsManager.runPricingWatchImplementation(manager, experience, emitter);
                return;
        }
    }
}
