/*
 * Tracks in-app activity against configured positive events and signals when an event's threshold
 * is reached. Each check looks up the event for the experience key. Rating checks use
 * getPositiveEvent and subscription checks use getPositiveSubscriptionEvent. Missing or inactive
 * events are rejected through AppHelpers.emitError. Otherwise the check updates a per-key Realm
 * record inside one transaction and compares the stored count with a limit on the event, emitting
 * a completed Completable or the event's option id before completing. The folders check works on
 * an in-memory folder list without Realm, and the static run methods route checked exceptions from
 * every check into the emitter.
 */
package air.com.musclemotion.common.tracking;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.PositiveEvent;
import air.com.musclemotion.entities.rating.DailyLaunchTrackingModel;
import air.com.musclemotion.entities.rating.MuscleOpenRatingModel;
import air.com.musclemotion.entities.rating.TrackingModel;
import air.com.musclemotion.entities.rating.VideoRatingModel;
import air.com.musclemotion.entities.response.Folders;
import air.com.musclemotion.entities.subscription.DailyLaunchesAndPricingWatchModel;
import air.com.musclemotion.entities.subscription.DailyLaunchesSubModel;
import air.com.musclemotion.entities.subscription.DaysAfterFirstLaunchModel;
import air.com.musclemotion.entities.subscription.SubscriptionTrackingModel;
import air.com.musclemotion.entities.subscription.VideoForSubscriptionModel;
import air.com.musclemotion.model.ExerciseFolder;
import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.realm.RealmString;

import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public abstract class BasePositiveEventsRealisationsManager extends BasePositiveEventsManager {


    /**
     * Passes both arguments straight to the base class; this class adds no fields, so all lasting
     * state lives in Realm records keyed by the experience key and in the inherited preferences.
     */
    public BasePositiveEventsRealisationsManager(SharedPreferences prefs, PositiveExperienceProvider provider) {
        super(prefs, provider);
    }


    /**
     * Counts launches by premium users: each accepted call adds one to the TrackingModel count for
     * the key and emits once the count reaches the event's launches value. With launches = 3, the
     * first two calls only complete, the third emits, and every later call emits too because the
     * count keeps rising.
     */
    protected void paidLaunches(PositiveExperience positiveExperience, ObservableEmitter<Completable> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        // The premium check comes before Realm is opened, so launches by users who are not premium
        // are never counted toward the threshold.
        if (!App.getApp().isPremium()) {
            AppHelpers.emitError("User is not paid", queryEventEmitter);
            return;
        }

        // The lookup runs outside the transaction; the object it finds is managed, so the setValue
        // in the else branch writes through to Realm once the transaction is open.
        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        TrackingModel trackingModel = positiveExperienceRealm.where(TrackingModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();
        positiveExperienceRealm.beginTransaction();
        if (trackingModel == null) {
            trackingModel = new TrackingModel(positiveExperience.getKey(), 1);
            // insert stores a copy and leaves trackingModel unmanaged, holding the value 1 that
            // the threshold check below reads on a first call.
            positiveExperienceRealm.insert(trackingModel);
        } else {
            trackingModel.setValue(trackingModel.getValue() + 1);
        }
        positiveExperienceRealm.commitTransaction();
        // The comparison runs after commit so it sees the count including this call.
        if (trackingModel.getValue() >= positiveEvent.getLaunches()) {
            queryEventEmitter.onNext(Completable.complete());
        }
        // Realm is closed only after the managed record has been read, since a closed Realm
        // invalidates the managed objects it returned.
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        // Completion is reached only on this path; every rejection above returns after emitError
        // without calling onComplete here.
        queryEventEmitter.onComplete();
    }

    /**
     * Records distinct video paths for a subscription event and emits the event's option id once
     * the number of distinct paths reaches the event's videos value. Paths are compared as
     * strings, so watching a, b, a leaves two entries.
     */
    protected void videoForSubscription(PositiveExperience positiveExperience, String videoPath, ObservableEmitter<String> queryEventEmitter) throws Exception {

        PositiveEvent positiveEvent = getPositiveSubscriptionEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        // Without an option id there is nothing to emit, so the check stops before any path is
        // recorded.
        if (TextUtils.isEmpty(positiveEvent.getOptionId())) {
            AppHelpers.emitError("Option id == null or empty", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        VideoForSubscriptionModel videoForSubscriptionModel = positiveExperienceRealm.where(VideoForSubscriptionModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();
        positiveExperienceRealm.beginTransaction();
        // A fresh RealmString is built on every call but added to the stored list only when no
        // entry has the same value.
        RealmString realmString = new RealmString(videoPath);
        if (videoForSubscriptionModel == null) {
            RealmList<RealmString> videos = new RealmList<>();
            videos.add(realmString);
            videoForSubscriptionModel = new VideoForSubscriptionModel(positiveExperience.getKey(), 1, videos);
            positiveExperienceRealm.insert(videoForSubscriptionModel);
        } else {
            boolean hasVideoInModel = false;
            // Linear scan over the stored list; each distinct path is kept once, so the list size
            // equals the number of distinct videos.
            for (RealmString video : videoForSubscriptionModel.getVideos()) {
                if (video.getValue().equals(realmString.getValue())) {
                    hasVideoInModel = true;
                    break;
                }
            }
            if (!hasVideoInModel) {
                videoForSubscriptionModel.getVideos().add(realmString);
            }

        }
        positiveExperienceRealm.commitTransaction();
        // For a new record this reads the unmanaged list of one entry; otherwise it reads the
        // managed list, which already includes any path added above.
        if (videoForSubscriptionModel.getVideos().size() >= positiveEvent.getVideos()) {
            queryEventEmitter.onNext(positiveEvent.getOptionId());
        }
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    /**
     * Same distinct-path counting as videoForSubscription, but against a rating event and the
     * VideoRatingModel table, so the two counts grow independently, and success is signalled with
     * a completed Completable instead of an option id.
     */
    protected void videoRating(PositiveExperience positiveExperience, String videoPath, ObservableEmitter<Completable> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        VideoRatingModel videoRatingModel = positiveExperienceRealm.where(VideoRatingModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();
        positiveExperienceRealm.beginTransaction();
        RealmString realmString = new RealmString(videoPath);
        if (videoRatingModel == null) {
            RealmList<RealmString> videos = new RealmList<>();
            videos.add(realmString);
            videoRatingModel = new VideoRatingModel(positiveExperience.getKey(), 1, videos);
            positiveExperienceRealm.insert(videoRatingModel);
        } else {
            boolean hasVideoInModel = false;
            for (RealmString video : videoRatingModel.getVideos()) {
                if (video.getValue().equals(realmString.getValue())) {
                    hasVideoInModel = true;
                    break;
                }
            }
            if (!hasVideoInModel) {
                videoRatingModel.getVideos().add(realmString);
            }

        }
        positiveExperienceRealm.commitTransaction();
        if (videoRatingModel.getVideos().size() >= positiveEvent.getVideos()) {
            queryEventEmitter.onNext(Completable.complete());
        }
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    /**
     * Records distinct muscle keys for the experience and emits once the number of distinct keys
     * reaches the event's muscles value.
     */
    protected void muscularMusclesOpen(PositiveExperience positiveExperience, String[] musclesKeys, ObservableEmitter<Completable> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        MuscleOpenRatingModel muscleOpenRatingModel = positiveExperienceRealm.where(MuscleOpenRatingModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();

        positiveExperienceRealm.beginTransaction();
        boolean isMuscleModelContainCurrentMuscle = false;
        // Only musclesKeys[0] is recorded; the array must hold at least one key, and the remaining
        // elements are ignored.
        RealmString currentMuscleRealmString = new RealmString(musclesKeys[0]);
        if (muscleOpenRatingModel == null) {
            RealmList<RealmString> musclesInMuscleRatingModel = new RealmList<>();
            musclesInMuscleRatingModel.add(currentMuscleRealmString);
            muscleOpenRatingModel = new MuscleOpenRatingModel(positiveExperience.getKey(), musclesInMuscleRatingModel);
            positiveExperienceRealm.insert(muscleOpenRatingModel);
        } else {
            // Keys are compared by string value, so opening the same muscle twice leaves the count
            // unchanged.
            for (RealmString musclesInMuscleRatingModelItem : muscleOpenRatingModel.getMuscles()) {
                if (musclesInMuscleRatingModelItem.getValue().equals(currentMuscleRealmString.getValue())) {
                    isMuscleModelContainCurrentMuscle = true;
                    break;
                }
            }
            if (!isMuscleModelContainCurrentMuscle) {
                muscleOpenRatingModel.getMuscles().add(currentMuscleRealmString);
            }
        }

        positiveExperienceRealm.commitTransaction();

        // With muscles = 4, the fourth distinct key emits and every later call emits again,
        // including repeats of known keys.
        if (muscleOpenRatingModel.getMuscles().size() >= positiveEvent.getMuscles()) {
            queryEventEmitter.onNext(Completable.complete());
        }
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    /**
     * Counts favorite actions in a TrackingModel keyed by the experience key; each call adds one
     * regardless of what was favorited.
     */
    protected void favorites(PositiveExperience positiveExperience, ObservableEmitter<Completable> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        TrackingModel trackingModel = positiveExperienceRealm.where(TrackingModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();

        positiveExperienceRealm.beginTransaction();
        if (trackingModel == null) {
            trackingModel = new TrackingModel(positiveExperience.getKey(), 1);
            positiveExperienceRealm.insert(trackingModel);
        } else {
            trackingModel.setValue(trackingModel.getValue() + 1);
        }
        positiveExperienceRealm.commitTransaction();
        // The limit for this counter is the event's videos value; with videos = 5, the fifth call
        // and every later one emit.
        if (trackingModel.getValue() >= positiveEvent.getVideos()) {
            queryEventEmitter.onNext(Completable.complete());
        }
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    /**
     * Decides from the given folder list alone whether enough folders hold enough files. A folder
     * counts when its file list has at least the event's videos value, and the source emits a
     * completed Completable when at least the event's folders value of them qualify. With folders
     * = 2 and videos = 5, folders holding 6, 3 and 5 files give two qualifying folders and emit.
     */
    protected ObservableSource folders(PositiveExperience positiveExperience, Folders folders) throws Exception {
        PositiveEvent positiveEvent = getPositiveEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            // Errors are returned as failing sources instead of being sent to an emitter, since
            // this check builds its own ObservableSource.
            return Observable.error(new Throwable("positiveEvent == null"));
        }

        if (!positiveEvent.active) {
            return Observable.error(new Throwable("Not active"));
        }
        // folders.getFolders() must not be null; its size is read straight away.
        List<ExerciseFolder> exerciseFolderList = folders.getFolders();

        // Fewer folders than required can never qualify, so the file counting is skipped in that
        // case.
        if (exerciseFolderList.size() >= positiveEvent.getFolders()) {
            int unblockedFolders = 0;
            for (ExerciseFolder exerciseFolder : exerciseFolderList) {
                if (exerciseFolder.getFiles().size() >= positiveEvent.getVideos()) {
                    unblockedFolders++;
                }
            }
            if (unblockedFolders >= positiveEvent.getFolders()) {
                return Observable.just(Completable.complete());
            }
        }

        // The fallback neither errors nor completes, so a subscriber that combines several sources
        // is not ended by a folder list that falls short.
        return Observable.create(emitter -> {
            // never emits, so the source never completes
        });
    }

    /**
     * Combines time since first launch, distinct watched videos and pricing menu views into one
     * subscription trigger. A call passes either a video path, a menu view flag, or both, and only
     * a call that is not a menu view can emit. With days = 3, videos = 2 and pricing menu watch =
     * 1, emission needs at least 4 days since first launch, 3 distinct videos and one earlier menu
     * view.
     */
    protected void daysAfterFirstLaunch(PositiveExperience positiveExperience, String video, boolean isMenuWatch, ObservableEmitter<String> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveSubscriptionEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        // The first launch date is read as a string from preferences and handed to daysSince; when
        // it is missing or empty the check fails before anything is recorded.
        String firstLaunch = preferences.getString("sp_first_launch_date", null);
        if (TextUtils.isEmpty(firstLaunch)) {
            AppHelpers.emitError("firstLaunch == 0", queryEventEmitter);
            return;
        }

        if (TextUtils.isEmpty(positiveEvent.getOptionId())) {
            AppHelpers.emitError("Option id == null or empty", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        DaysAfterFirstLaunchModel daysAfterFirstLaunchModel = positiveExperienceRealm.where(DaysAfterFirstLaunchModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();
        positiveExperienceRealm.beginTransaction();
        if (daysAfterFirstLaunchModel == null) {
            RealmList<RealmString> videos = new RealmList<>();
            // An empty or null video is not stored, so a pure menu-view call leaves the video list
            // empty.
            if (!TextUtils.isEmpty(video)) {
                videos.add(new RealmString(video));
            }
            // The ternary starts the menu-view count at 1 for a menu call and 0 otherwise,
            // matching the single increment the else branch applies.
            daysAfterFirstLaunchModel = new DaysAfterFirstLaunchModel(positiveExperience.getKey(), isMenuWatch ? 1 : 0, videos);
            positiveExperienceRealm.insert(daysAfterFirstLaunchModel);
        } else {
            if (!TextUtils.isEmpty(video)) {
                boolean isVideoFound = false;
                for (RealmString videoAlreadyInModel : daysAfterFirstLaunchModel.getVideos()) {
                    // Stored paths are compared with the raw video string, so repeats do not raise
                    // the distinct count.
                    if (videoAlreadyInModel.getValue().equals(video)) {
                        isVideoFound = true;
                        break;
                    }
                }
                if (!isVideoFound) {
                    daysAfterFirstLaunchModel.getVideos().add(new RealmString(video));
                }

            }
            if (isMenuWatch) {
                daysAfterFirstLaunchModel.setPricingMenuWatch(daysAfterFirstLaunchModel.getPricingMenuWatch() + 1);
            }
        }

        positiveExperienceRealm.commitTransaction();
        // Both the day and video comparisons are strict, unlike the other checks, so the counts
        // must exceed the event values rather than reach them.
        if (!isMenuWatch && daysSince(firstLaunch) > positiveEvent.getDays()
                && daysAfterFirstLaunchModel.getVideos().size() > positiveEvent.getVideos()
                && daysAfterFirstLaunchModel.getPricingMenuWatch() >= positiveEvent.getPricingMenuWatch()) {
            queryEventEmitter.onNext(positiveEvent.getOptionId());
        }
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    /**
     * Tracks a streak of launches on consecutive days and emits once the streak reaches the
     * event's days value.
     */
    protected void dailyLaunchesRating(PositiveExperience positiveExperience, ObservableEmitter<Completable> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        DailyLaunchTrackingModel dailyLaunchesTrackingModel = positiveExperienceRealm.where(DailyLaunchTrackingModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();


        positiveExperienceRealm.beginTransaction();
        if (dailyLaunchesTrackingModel == null) {
            dailyLaunchesTrackingModel = new DailyLaunchTrackingModel(positiveExperience.getKey(), 1, currentDate());
            positiveExperienceRealm.insert(dailyLaunchesTrackingModel);
        } else {
            // The gap is measured from the last recorded launch: a gap of 0 keeps the streak, 1
            // extends it, and larger gaps restart it at 1. Launches on Monday, Tuesday, Tuesday
            // again and Thursday give 1, 2, 2, 1. A negative gap also leaves the streak unchanged.
            int daysAfterLastLaunch = daysSince(dailyLaunchesTrackingModel.getLastLaunch());
            if (daysAfterLastLaunch > 0) {
                if (daysAfterLastLaunch == 1) {
                    dailyLaunchesTrackingModel.setValue(dailyLaunchesTrackingModel.getValue() + 1);
                } else {
                    dailyLaunchesTrackingModel.setValue(1);
                }
            }
            // The last launch date is refreshed on every call, including repeats on the same day,
            // so the next gap is measured from the latest launch.
            dailyLaunchesTrackingModel.setLastLaunch(currentDate());
        }
        positiveExperienceRealm.commitTransaction();
        // With days = 3, the streak reaches 3 on the third consecutive day, and every later launch
        // that day or on following consecutive days emits again.
        if (dailyLaunchesTrackingModel.getValue() >= positiveEvent.getDays()) {
            queryEventEmitter.onNext(Completable.complete());
        }

        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    /**
     * Keeps a daily launch streak and a pricing view count in one record and emits the option id
     * once both reach their limits. Either kind of call can trigger the emission. With days = 2
     * and pricing menu watch = 1, a pricing view followed by launches on two consecutive days
     * emits on the second day.
     */
    protected void dailyLaunchesAndPricingWatch(PositiveExperience positiveExperience, boolean isPricingWatch, ObservableEmitter<String> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveSubscriptionEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        if (TextUtils.isEmpty(positiveEvent.getOptionId())) {
            AppHelpers.emitError("Option id == null or empty", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        DailyLaunchesAndPricingWatchModel dailyLaunchesAndPricingWatchModel = positiveExperienceRealm.where(DailyLaunchesAndPricingWatchModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();
        positiveExperienceRealm.beginTransaction();
        if (dailyLaunchesAndPricingWatchModel == null) {
            // A new record starts with a streak of 1 for a launch call or 0 for a pricing call,
            // and a pricing count of the opposite value.
            dailyLaunchesAndPricingWatchModel = new DailyLaunchesAndPricingWatchModel(positiveExperience.getKey(), isPricingWatch ? 0 : 1, currentDate(), isPricingWatch ? 1 : 0);
            positiveExperienceRealm.insert(dailyLaunchesAndPricingWatchModel);
        } else {
            // A pricing view only raises the pricing count; it leaves the streak and last launch
            // date untouched, so it does not break or extend a streak.
            if (isPricingWatch) {
                dailyLaunchesAndPricingWatchModel.setPricingWatch(dailyLaunchesAndPricingWatchModel.getPricingWatch() + 1);
            } else {
                // Launch calls follow the same gap rule as dailyLaunchesRating: 0 keeps the
                // streak, 1 extends it, larger gaps reset it to 1.
                int daysAfterLastLaunch = daysSince(dailyLaunchesAndPricingWatchModel.getLastLaunch());
                if (daysAfterLastLaunch > 0) {
                    if (daysAfterLastLaunch == 1) {
                        dailyLaunchesAndPricingWatchModel.setValue(dailyLaunchesAndPricingWatchModel.getValue() + 1);
                    } else {
                        dailyLaunchesAndPricingWatchModel.setValue(1);
                    }
                }
                dailyLaunchesAndPricingWatchModel.setLastLaunch(currentDate());
            }
        }
        positiveExperienceRealm.commitTransaction();
        if (dailyLaunchesAndPricingWatchModel.getValue() >= positiveEvent.getDays()
                && dailyLaunchesAndPricingWatchModel.getPricingWatch() >= positiveEvent.getPricingMenuWatch()) {
            queryEventEmitter.onNext(positiveEvent.getOptionId());
        }
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    /**
     * Counts pricing views in a SubscriptionTrackingModel keyed by the experience key and emits
     * the option id once the count reaches the event's pricing menu watch value.
     */
    protected void pricingWatchImplementation(PositiveExperience positiveExperience, ObservableEmitter<String> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveSubscriptionEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        if (TextUtils.isEmpty(positiveEvent.getOptionId())) {
            AppHelpers.emitError("Option id == null or empty", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        SubscriptionTrackingModel trackingModel = positiveExperienceRealm.where(SubscriptionTrackingModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();


        positiveExperienceRealm.beginTransaction();
        if (trackingModel == null) {
            trackingModel = new SubscriptionTrackingModel(positiveExperience.getKey(), 1);
            positiveExperienceRealm.insert(trackingModel);
        } else {
            trackingModel.setValue(trackingModel.getValue() + 1);
        }
        positiveExperienceRealm.commitTransaction();
        // With pricing menu watch = 2, the second view and every later one emit.
        if (trackingModel.getValue() >= positiveEvent.getPricingMenuWatch()) {
            queryEventEmitter.onNext(positiveEvent.getOptionId());
        }
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    /**
     * Counts clicks with the same SubscriptionTrackingModel class as pricingWatchImplementation;
     * the two counters are only separate because their records are looked up by the experience key
     * passed in.
     */
    protected void clickImplementation(PositiveExperience positiveExperience, ObservableEmitter<String> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveSubscriptionEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        if (TextUtils.isEmpty(positiveEvent.getOptionId())) {
            AppHelpers.emitError("Option id == null or empty", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        SubscriptionTrackingModel trackingModel = positiveExperienceRealm.where(SubscriptionTrackingModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();


        positiveExperienceRealm.beginTransaction();
        if (trackingModel == null) {
            trackingModel = new SubscriptionTrackingModel(positiveExperience.getKey(), 1);
            positiveExperienceRealm.insert(trackingModel);
        } else {
            trackingModel.setValue(trackingModel.getValue() + 1);
        }
        positiveExperienceRealm.commitTransaction();
        // The limit for this counter is the event's clicks value; every call at or past it emits
        // the option id.
        if (trackingModel.getValue() >= positiveEvent.getClicks()) {
            queryEventEmitter.onNext(positiveEvent.getOptionId());
        }
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    /**
     * Same consecutive-day streak as dailyLaunchesRating, but stored in DailyLaunchesSubModel
     * against a subscription event and signalled with the option id, so rating and subscription
     * streaks are counted apart.
     */
    protected void dailyLaunchesForSubscriptionImplementation(PositiveExperience positiveExperience, ObservableEmitter<String> queryEventEmitter) throws Exception {
        PositiveEvent positiveEvent = getPositiveSubscriptionEvent(positiveExperience.getKey());
        if (positiveEvent == null) {
            AppHelpers.emitError("positiveEvent == null", queryEventEmitter);
            return;
        }

        if (!positiveEvent.active) {
            AppHelpers.emitError("Not active", queryEventEmitter);
            return;
        }

        if (TextUtils.isEmpty(positiveEvent.getOptionId())) {
            AppHelpers.emitError("Option id == null or empty", queryEventEmitter);
            return;
        }

        Realm positiveExperienceRealm = AppHelpers.getRefreshedRealm();
        DailyLaunchesSubModel dailyLaunchesSubModel = positiveExperienceRealm.where(DailyLaunchesSubModel.class)
                .equalTo("key", positiveExperience.getKey())
                .findFirst();


        positiveExperienceRealm.beginTransaction();
        if (dailyLaunchesSubModel == null) {
            dailyLaunchesSubModel = new DailyLaunchesSubModel(positiveExperience.getKey(), 1, currentDate());
            positiveExperienceRealm.insert(dailyLaunchesSubModel);
        } else {
            // A gap of 1 extends the streak, a larger gap restarts it at 1, and a same-day launch
            // keeps it as it is.
            int daysAfterLastLaunch = daysSince(dailyLaunchesSubModel.getLastLaunch());
            if (daysAfterLastLaunch > 0) {
                if (daysAfterLastLaunch == 1) {
                    dailyLaunchesSubModel.setValue(dailyLaunchesSubModel.getValue() + 1);
                } else {
                    dailyLaunchesSubModel.setValue(1);
                }
            }
            dailyLaunchesSubModel.setLastLaunch(currentDate());
        }
        positiveExperienceRealm.commitTransaction();
        if (dailyLaunchesSubModel.getValue() >= positiveEvent.getDays()) {
            queryEventEmitter.onNext(positiveEvent.getOptionId());
        }
        RealmHelper.get().closeRealm(positiveExperienceRealm);
        queryEventEmitter.onComplete();
    }

    // Static bridges for the subscriber classes: each runs the check of the same name and hands a
    // failure to the emitter, because the subscribers' subscribe methods declare no exception.

    public static void runPaidLaunches(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, ObservableEmitter<Completable> emitter) {
        try {
            manager.paidLaunches(experience, emitter);
        } catch (Exception e) {
            // tryOnError does not throw when the emitter is already disposed or terminated, so an
            // exception after onComplete or during disposal is dropped instead of crashing the
            // caller.
            emitter.tryOnError(e);
        }
    }

    public static void runVideoForSubscription(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, String videoPath, ObservableEmitter<String> emitter) {
        try {
            manager.videoForSubscription(experience, videoPath, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void runVideoRating(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, String videoPath, ObservableEmitter<Completable> emitter) {
        try {
            manager.videoRating(experience, videoPath, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void runMuscularMusclesOpen(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, String[] musclesKeys, ObservableEmitter<Completable> emitter) {
        try {
            manager.muscularMusclesOpen(experience, musclesKeys, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void runFavorites(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, ObservableEmitter<Completable> emitter) {
        try {
            manager.favorites(experience, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    /**
     * Unlike the other bridges there is no emitter here, so a thrown exception is turned into a
     * failing Observable.
     */
    public static ObservableSource runFolders(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, Folders folders) {
        try {
            return manager.folders(experience, folders);
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    public static void runDaysAfterFirstLaunch(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, String video, boolean isMenuWatch, ObservableEmitter<String> emitter) {
        try {
            manager.daysAfterFirstLaunch(experience, video, isMenuWatch, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void runDailyLaunchesRating(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, ObservableEmitter<Completable> emitter) {
        try {
            manager.dailyLaunchesRating(experience, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void runDailyLaunchesAndPricingWatch(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, boolean isPricingWatch, ObservableEmitter<String> emitter) {
        try {
            manager.dailyLaunchesAndPricingWatch(experience, isPricingWatch, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void runPricingWatchImplementation(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, ObservableEmitter<String> emitter) {
        try {
            manager.pricingWatchImplementation(experience, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void runClickImplementation(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, ObservableEmitter<String> emitter) {
        try {
            manager.clickImplementation(experience, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }

    public static void runDailyLaunchesForSubscriptionImplementation(BasePositiveEventsRealisationsManager manager, PositiveExperience experience, ObservableEmitter<String> emitter) {
        try {
            manager.dailyLaunchesForSubscriptionImplementation(experience, emitter);
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }
}
