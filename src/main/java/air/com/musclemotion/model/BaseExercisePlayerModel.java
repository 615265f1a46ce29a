package air.com.musclemotion.model;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.tracking.MainPositiveEventsManager;
import air.com.musclemotion.common.tracking.PositiveExperience;
import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.entities.Video;
import air.com.musclemotion.interfaces.presenter.IExercisePA;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.realm.Realm;

/**
 * Base of the exercise player's models: the stored exercise and its videos, whether a stored
 * exercise is due for a refresh, and the watch tracking the player reports.
 */
public abstract class BaseExercisePlayerModel<P extends IExercisePA.MA> extends BaseModel<P> {

    public final MainPositiveEventsManager tracker;

    public BaseExercisePlayerModel(P presenter) {
        super(presenter);
        tracker = new MainPositiveEventsManager(App.getApp().getPreferences(),
                App.getApp().getPositiveExperienceProvider());
    }

    /**
     * A stored exercise is refreshed when it was never synced or was stored in another language
     * than the one asked for.
     */
    public boolean isNeedUpdateFromServer(AssetExtendedEJ exercise, @Nullable String language) {
        return exercise.getLastSync() == 0
                || (language != null && !language.equals(exercise.getLanguage()));
    }

    /**
     * Records a watched exercise video for the subscription prompts; it runs once the returned
     * source is subscribed.
     */
    public void trackExerciseVideo(String videoId) {
        getCompositeDisposable().add(Observable.create(new ExercisePlayerSubscriber(this, videoId, 2))
                .subscribe(new ResultConsumer(0), throwable -> handleError((Throwable) throwable)));
    }

    /**
     * Emits a detached copy of the stored exercise with this id, or an error when none is stored.
     */
    public static void loadExercise(BaseExercisePlayerModel model, String exerciseId, ObservableEmitter emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        AssetExtendedEJ exercise = AppHelpers.findFirstEqualTo(realm, AssetExtendedEJ.class, "id", exerciseId);
        if (exercise != null) {
            emitter.onNext(realm.copyFromRealm(exercise));
            emitter.onComplete();
        } else {
            AppHelpers.emitError("No stored exercise " + exerciseId, emitter);
        }
    }

    /**
     * Emits the stored video with this id, from whichever exercise holds it, or an error.
     */
    public static void loadExerciseVideo(BaseExercisePlayerModel model, String videoId, ObservableEmitter emitter) {
        Realm realm = AppHelpers.getRefreshedRealm();
        for (AssetExtendedEJ exercise : realm.where(AssetExtendedEJ.class).findAll()) {
            Video video = findVideo(exercise, videoId);
            if (video != null) {
                emitter.onNext(realm.copyFromRealm(video));
                emitter.onComplete();
                return;
            }
        }
        AppHelpers.emitError("No stored video " + videoId, emitter);
    }

    /**
     * Emits the step that records a watch of this video for the subscription prompts, as a
     * Completable that does it when subscribed. Loading an exercise uses the emission only as its
     * start signal.
     */
    public static void loadExerciseDetails(BaseExercisePlayerModel model, String videoId, ObservableEmitter emitter) {
        emitter.onNext(Completable.fromAction(() -> model.tracker.trackEvent(
                new PositiveExperience[]{PositiveExperience.EXERCISES_VIDEO_WATCH_FOR_SUBSCRIPTION}, videoId)));
        emitter.onComplete();
    }

    /**
     * A loaded exercise goes to the presenter as one opened on its first stage.
     */
    @SuppressWarnings("unchecked")
    public static void handleResult(BaseExercisePlayerModel model, Object result) {
        if (model.getPresenter() != null && result instanceof AssetExtendedEJ) {
            ((IExercisePA.MA) model.getPresenter()).exerciseLoaded((AssetExtendedEJ) result, -1, -1);
        }
    }

    public static void subscribeCompletable(Completable completable) {
        completable.subscribe();
    }

    @Nullable
    private static Video findVideo(AssetExtendedEJ exercise, String videoId) {
        if (exercise.getCorrectVideos() != null) {
            for (Video video : exercise.getCorrectVideos()) {
                if (videoId.equals(video.getId())) return video;
            }
        }
        if (exercise.getMistakeVideos() != null) {
            for (Video video : exercise.getMistakeVideos()) {
                if (videoId.equals(video.getId())) return video;
            }
        }
        return null;
    }
}
