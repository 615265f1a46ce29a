/*
 * Singleton tracker that turns each reported positive experience into an Observable and hands it
 * to trackRatingEvent or trackSubscriptionEvent of the base class. The work for each experience
 * lives in static routines of BasePositiveEventsRealisationsManager. It is reached through small
 * ObservableOnSubscribe adapters whose mode number picks the routine. The positive feedback case
 * also reads the saved rating from the inherited SharedPreferences.
 */
package air.com.musclemotion.common.tracking;

import air.com.musclemotion.ExperienceFlagSubscriber;
import air.com.musclemotion.ModeSubscriber;
import air.com.musclemotion.network.api.FoldersApiManager;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MainPositiveEventsManager extends BasePositiveEventsRealisationsManager {

    @Inject
    public MainPositiveEventsManager(SharedPreferences preferences, PositiveExperienceProvider provider) {
        super(preferences, provider);
    }

    @Override
    public void trackEvent(PositiveExperience[] positiveExperiences, Object... args) {
        for (PositiveExperience positiveExperience : positiveExperiences) {
            switch (positiveExperience) {
                case DAILY_LAUNCHES:
                    trackRatingEvent(Observable.create(new RealisationsSubscriber(this, positiveExperience, 1)));
                    break;
                case FAVORITES:
                    trackRatingEvent(Observable.create(new RealisationsSubscriber(this, positiveExperience, 2)));
                    break;
                case FOLDERS:
                    // The folder list is fetched first and each emitted list goes to runFolders
                    // through flatMap, so the rating work starts only when folders arrive.
                    trackRatingEvent(((FoldersApiManager) args[0]).getFolders().flatMap(folders ->runFolders(this, positiveExperience, folders)));
                    break;
                case PAID_LAUNCHES:
                    trackRatingEvent(Observable.create(new RealisationsSubscriber(this, positiveExperience, 3)));
                    break;
                case DOWNLOAD_BUTTON_CLICK:
                    trackSubscriptionEvent(Observable.create(new RealisationsSubscriber(this, positiveExperience, 4)));
                    break;
                case PRICING_MENU_WATCH:
                    trackSubscriptionEvent(Observable.create(new RealisationsSubscriber(this, positiveExperience, 5)));
                    break;
                case EXERCISES_VIDEO_WATCH_FOR_SUBSCRIPTION:
                case MUSCULAR_VIDEO_WATCH_FOR_SUBSCRIPTION:
                case SKELETAL_VIDEO_WATCH_FOR_SUBSCRIPTION:
                case THEORY_VIDEO_WATCH_FOR_SUBSCRIPTION:
                case THERAPEUTIC_VIDEO_WATCH_FOR_SUBSCRIPTION:
                case ASANAS_VIDEO_WATCH_FOR_SUBSCRIPTION:
                case POSTURAL_VIDEO_WATCH_FOR_SUBSCRIPTION:
                case MYOFASCIAL_RELEASE_VIDEO_WATCH_FOR_SUBSCRIPTION:
                case GENERAL_POSTURAL_TESTS_VIDEO_WATCH_FOR_SUBSCRIPTION:
                case PROGRAM_VIDEO_WATCH_FOR_SUBSCRIPTION:
                    // All ten subscription video experiences share ExperienceTextSubscriber mode 0
                    // and differ only by the experience and the video name in args[0].
                    String videoName = (String) args[0];
                    trackSubscriptionEvent(Observable.create(new ExperienceTextSubscriber(this, positiveExperience, videoName, 0)));
                    break;
                case DAILY_LAUNCHES_FOR_SUBSCRIPTION:
                    trackSubscriptionEvent(Observable.create(new RealisationsSubscriber(this, positiveExperience, 0)));
                    break;
                case DAILY_LAUNCHES_AND_PRICING_MENU_WATCH:
                    // args[0] must be a Boolean; unboxing a null throws NullPointerException.
                    // ExperienceFlagSubscriber takes its mode as the first constructor argument,
                    // unlike the other adapters.
                    boolean dailyLaunchesTriggerResult = (Boolean) args[0];
                    trackSubscriptionEvent(Observable.create(new ExperienceFlagSubscriber(1, this, positiveExperience, dailyLaunchesTriggerResult)));
                    break;
                case DAYS_AFTER_FIRST_LAUNCH_AND_PRICING_WATCH_AND_VIDEO_WATCH:
                    boolean pricingTriggerResult = (Boolean) args[0];
                    String daysVideoName = (String) args[1];
                    // Needs two args in fixed order: args[0] the pricing trigger result as a
                    // Boolean, args[1] the video name.
                    trackSubscriptionEvent(Observable.create(emitter -> runDaysAfterFirstLaunch(this, positiveExperience, daysVideoName, pricingTriggerResult, emitter)));
                    break;
                case POSITIVE_FEEDBACK_AND_VIDEO_WATCH:
                    String feedbackVideoName = (String) args[0];
                    // A rating that was never saved reads as -1, so the subscription video routine
                    // runs only when a value at or above HIGH_RATING is stored under sp_rating.
                    // Otherwise an observable from ModeSubscriber with mode 10 is tracked instead.
                    trackSubscriptionEvent(preferences.getInt("sp_rating", -1) >= HIGH_RATING ? Observable.create(new ExperienceTextSubscriber(this, positiveExperience, feedbackVideoName, 0))
                            : Observable.create(new ModeSubscriber(10)));
                    break;
                case EXERCISES_VIDEO_WATCH:
                case EXERCISES_MISTAKES_VIDEO_WATCH:
                case MUSCULAR_VIDEO_WATCH:
                case SKELETAL_VIDEO_WATCH:
                case THEORY_VIDEO_WATCH:
                case THERAPEUTIC_VIDEO_WATCH:
                case POSTURAL_VIDEO_WATCH:
                case ASANAS_VIDEO_WATCH:
                case MYOFASCIAL_RELEASE_VIDEO_WATCH:
                case GENERAL_POSTURAL_TESTS_VIDEO_WATCH:
                case PROGRAM_VIDEO_WATCH:
                    String ratingVideoName = (String) args[0];
                    trackRatingEvent(Observable.create(new ExperienceTextSubscriber(this, positiveExperience, ratingVideoName, 1)));
                    break;
                case MUSCULAR_MUSCLES_OPEN:
                    String muscleName = (String) args[0];
                    // The name is wrapped in a one-element array because MultiArgSubscriber mode 0
                    // casts its third argument to String[].
                    trackRatingEvent(Observable.create(new MultiArgSubscriber(this, positiveExperience, 0, new String[]{muscleName})));
                    break;
            }
        }
    }
}
