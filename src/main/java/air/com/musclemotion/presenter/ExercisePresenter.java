/*
 * Loads the player's exercise through ExerciseModel with the requested video id, the mode and the
 * stored language, caches it, and takes the opening stage from the indices the model returns. The
 * cached exercise and the requested video id are exposed through getCachedExercise and
 * getSpecificVideoId, and video picks come back here to be tracked under the video's name. A
 * muscle tap first asks the model about the connection; the answer opens the muscle screen, or
 * shows the connection error telling whether the muscle is in the local Realm store. onDestroy
 * releases the model before the base clean-up.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.entities.AssetExtendedEJ;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.entities.Video;
import air.com.musclemotion.interfaces.model.IExerciseMA;
import air.com.musclemotion.interfaces.presenter.IExercisePA;
import air.com.musclemotion.interfaces.view.IExerciseVA;
import air.com.musclemotion.model.ExerciseModel;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Loads the exercise of the player screen and shows it on the stage its intent asks for: a video
 * id given to open on picks the stage (a correct video) or the mistake it belongs to. Muscle taps
 * open the muscle's detail, which needs a connection unless the muscle is stored.
 */
public class ExercisePresenter<V extends IExerciseVA> extends ExerciseBackNavigationPresenter<V, IExerciseMA>
        implements IExercisePA.VA, IExercisePA.MA {

    protected String exerciseId;
    /**
     * Index of the stage to show; exerciseLoaded sets it to -1 when the requested video turns out
     * to be a mistake.
     */
    protected int exerciseStageId;
    /**
     * Index of the mistake to show; exerciseLoaded sets it to -1 when the requested video turns
     * out to be a stage.
     */
    protected int exerciseSubStageId;
    @Nullable
    protected String mode;
    @Nullable
    protected String specificVideoId;
    @Nullable
    private AssetExtendedEJ cachedExercise;

    public ExercisePresenter(@NonNull V view, String exerciseId, int exerciseStageId, int exerciseSubStageId) {
        super(view);
        this.exerciseId = exerciseId;
        this.exerciseStageId = exerciseStageId;
        this.exerciseSubStageId = exerciseSubStageId;
        // Mode and requested video id are read from the view at construction, so they are set
        // before onViewCreated starts the load.
        this.mode = view.getExerciseMode();
        this.specificVideoId = view.getRequestedVideoId();
    }

    @Override
    public IExerciseMA createModelInstance() {
        return new ExerciseModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getView() != null) {
            // Stays locked until exerciseLoaded unlocks it.
            getView().lockUi();
        }
        if (getModelController() != null) {
            // The language is the saved sp_language preference, or null when none was ever saved.
            getModelController().loadExercise(exerciseId, specificVideoId, mode,
                    App.getApp().getPreferences().getString("sp_language", null));
        }
    }

    /**
     * The indices say where the requested video was found: a stage, or else a mistake. Without a
     * match the stage ids the screen was opened with stay.
     */
    @Override
    public void exerciseLoaded(AssetExtendedEJ exercise, int currentCorrectVideoIndex, int currentMistakeVideoIndex) {
        cachedExercise = exercise;
        // The stage match is checked first: correct index 2 gives stage 2 and sub-stage -1;
        // correct -1 with mistake 0 gives stage -1 and sub-stage 0; both -1 keeps the opening ids.
        if (currentCorrectVideoIndex != -1) {
            exerciseStageId = currentCorrectVideoIndex;
            exerciseSubStageId = -1;
        } else if (currentMistakeVideoIndex != -1) {
            exerciseStageId = -1;
            exerciseSubStageId = currentMistakeVideoIndex;
        }
        if (getView() != null) {
            getView().unlockUi();
            getView().setScreenTitle(exercise.getName());
            // hasVideos and hasSubtitles look only at the correct videos, never at the mistakes.
            getView().displayExercise(hasVideos(exercise), hasSubtitles(exercise), exerciseStageId, exerciseSubStageId);
        }
    }

    @Nullable
    @Override
    public AssetExtendedEJ getCachedExercise() {
        return cachedExercise;
    }

    @Nullable
    @Override
    public String getSpecificVideoId() {
        return specificVideoId;
    }

    @Override
    public void mistakeVideoSelected(String videoId) {
        if (getModelController() != null) {
            getModelController().trackMistakeVideo(videoName(videoId));
        }
    }

    @Override
    public void exerciseVideoSelected(String videoId) {
        if (getModelController() != null) {
            getModelController().trackExerciseVideo(videoName(videoId));
        }
    }

    @Override
    public void processMuscleClick(String muscleId) {
        if (getModelController() != null) {
            getModelController().checkInternetConnection(muscleId);
        }
    }

    /**
     * Offline, a muscle whose detail is stored can still be opened once the user agrees.
     */
    @Override
    public void internetConnectionStatus(boolean isAvailable, String tag) {
        if (isAvailable) {
            launchMuscularOverview(tag);
        } else if (getView() != null) {
            // The tag carries the muscle id passed from processMuscleClick; stored is true when
            // the refreshed Realm holds a SubMuscleCJ with that id.
            boolean stored = AppHelpers.findFirstEqualTo(AppHelpers.getRefreshedRealm(), SubMuscleCJ.class, "id", tag) != null;
            getView().showConnectionError(stored, tag);
        }
    }

    @Override
    public void launchMuscularOverview(String muscleId) {
        if (getView() != null) {
            getView().launchIntent(MuscularOverviewActivity.prepareIntent(getView().getContext(), muscleId), false);
        }
    }

    @Override
    public void onDestroy() {
        // The model's release runs first, then the base class clean-up.
        if (getModelController() != null) {
            getModelController().release();
        }
        super.onDestroy();
    }

    private String videoName(String videoId) {
        // Tracking falls back to the raw id when no cached video has it or its name is empty.
        Video video = findVideo(videoId);
        return video != null && !TextUtils.isEmpty(video.getName()) ? video.getName() : videoId;
    }

    @Nullable
    private Video findVideo(String videoId) {
        if (cachedExercise != null) {
            // Correct videos are searched before mistakes and the first match wins; a null list is
            // skipped and a video with a null id never matches.
            for (List<Video> videos : new List[]{cachedExercise.getCorrectVideos(), cachedExercise.getMistakeVideos()}) {
                if (videos == null) continue;
                for (Video video : videos) {
                    if (video.getId() != null && video.getId().equals(videoId)) return video;
                }
            }
        }
        return null;
    }

    private static boolean hasVideos(AssetExtendedEJ exercise) {
        // A null or empty list of correct videos counts as no videos.
        return exercise.getCorrectVideos() != null && !exercise.getCorrectVideos().isEmpty();
    }

    private static boolean hasSubtitles(AssetExtendedEJ exercise) {
        // True as soon as one correct video has a non-empty subtitles URL.
        if (exercise.getCorrectVideos() != null) {
            for (Video video : exercise.getCorrectVideos()) {
                if (!TextUtils.isEmpty(video.getSubtitlesUrl())) return true;
            }
        }
        return false;
    }
}
