package air.com.musclemotion;

import air.com.musclemotion.common.tracking.BasePositiveEventsRealisationsManager;
import air.com.musclemotion.common.tracking.PositiveExperience;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runs a flagged positive-experience check. Mode 1 is the launch-streak-and-pricing check; its
 * flag tells a daily launch (true) from a pricing screen visit (false), the way the manager names
 * it ("dailyLaunchesTriggerResult").
 */
public final class ExperienceFlagSubscriber implements ObservableOnSubscribe {

    public final int mode;
    public final BasePositiveEventsRealisationsManager manager;
    public final PositiveExperience experience;
    public final boolean flag;

    public ExperienceFlagSubscriber(int mode, BasePositiveEventsRealisationsManager manager, PositiveExperience experience, boolean flag) {
        this.mode = mode;
        this.manager = manager;
        this.experience = experience;
        this.flag = flag;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (mode) {
            case 1:
                BasePositiveEventsRealisationsManager.runDailyLaunchesAndPricingWatch(manager, experience, !flag, emitter);
                return;
            default:
                emitter.onComplete();
        }
    }
}
