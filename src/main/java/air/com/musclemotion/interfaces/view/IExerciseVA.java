package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.AssetExtendedEJ;

import androidx.annotation.Nullable;

public interface IExerciseVA extends IBaseVA {
    void onInitView();

    boolean canPlayVideo(int position);

    String getChapter();

    /**
     * The section (mode) the exercise was opened from, and the video it should open on, from the
     * screen's intent.
     */
    @Nullable
    String getExerciseMode();

    @Nullable
    String getRequestedVideoId();

    void setScreenTitle(String title);

    void showConnectionError(boolean canUseExtStorage, String muscleId);

    void finishActivity();

    void displayExercise(boolean needVideo, boolean needSubtitle, int exerciseStageId, int subStageId);

    @Nullable
    AssetExtendedEJ getCachedExercise();

    String getSpecificVideoId();

    void mistakeVideoSelected(String videoId);

    void exerciseVideoSelected(String videoId);

    void processMuscleClick(String muscleName);
}
