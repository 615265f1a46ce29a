/*
 * Wraps one exercise Video in FavoriteVideoFragment by packing its urls, id and title into the
 * argument bundle. Playback starts as soon as the player exists.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.entities.Video;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One video of an exercise in the player, with its favorite, folder, download and share buttons.
 */
public class ExerciseVideoFragment extends FavoriteVideoFragment {

    public static ExerciseVideoFragment newInstance(String exerciseId, Video video, @Nullable String section,
                                                    boolean needSubtitle, boolean isTheoryExercise) {
        ExerciseVideoFragment fragment = new ExerciseVideoFragment();
        // The subtitles url is passed only when needSubtitle is set. A video with an empty name
        // falls back to the exercise id as its title.
        fragment.setArguments(getContentBundle(exerciseId, "exercise", video.getAssetUrl(), video.getAudioUrl(),
                needSubtitle ? video.getSubtitlesUrl() : null, video.getId(), "exercise", section,
                TextUtils.isEmpty(video.getName()) ? exerciseId : video.getName(), null, false, true,
                isTheoryExercise));
        return fragment;
    }

    @NonNull
    @Override
    public String getScreenType() {
        return "ExerciseActivity";
    }

    @Override
    public void initViews() {
        videoTitleTextView.setText(title);
        initCustomProgressView();
    }

    @Override
    public void onPlayerCreated() {
        preparePlayVideo(false);
        playVideo();
    }
}
