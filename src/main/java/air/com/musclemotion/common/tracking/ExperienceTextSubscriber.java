/*
 * Adapter that lets Observable.create run one of two static routines of
 * BasePositiveEventsRealisationsManager, passing the stored manager, experience and text along
 * with the emitter. Mode 0 selects the subscription video routine, which the subscription video
 * and positive feedback events use; any other mode selects the rating video routine.
 */
package air.com.musclemotion.common.tracking;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ExperienceTextSubscriber implements ObservableOnSubscribe {

    public final int mode;
    public final BasePositiveEventsRealisationsManager manager;
    public final PositiveExperience experience;
    public final String text;

    public ExperienceTextSubscriber(BasePositiveEventsRealisationsManager basePositiveEventsRealisationsManager, PositiveExperience positiveExperience, String text, int mode) {
        this.mode = mode;
        manager = basePositiveEventsRealisationsManager;
        experience = positiveExperience;
        this.text = text;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (mode) {
            case 0:
                BasePositiveEventsRealisationsManager.runVideoForSubscription(manager, experience, text, emitter);
                return;
            default:
                BasePositiveEventsRealisationsManager.runVideoRating(manager, experience, text, emitter);
                return;
        }
    }
}
