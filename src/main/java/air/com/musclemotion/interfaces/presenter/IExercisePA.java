/*
 * Exercise screen presenter contracts. The view drives VA with its creation, video selections,
 * muscle taps, deep-link intents and back presses. The model answers through MA with a
 * connectivity result for a tag, and with the loaded exercise plus its current correct and mistake
 * video indexes.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.AssetExtendedEJ;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IExercisePA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        @Nullable
        AssetExtendedEJ getCachedExercise();

        @Nullable
        String getSpecificVideoId();

        void mistakeVideoSelected(String videoId);

        void exerciseVideoSelected(String videoId);

        void processMuscleClick(String muscleId);

        void launchMuscularOverview(String muscleId);

        /**
         * Remembers where a deep link came from, so back returns there.
         */
        void resolveExerciseIntent(@NonNull Uri data);

        /**
         * True when the presenter handled back itself.
         */
        boolean onBackPressed();
    }

    interface MA extends IBasePA.MA {
        void internetConnectionStatus(boolean isAvailable, String tag);

        /**
         * The two indexes arrive together with the exercise, so the presenter gets the exercise
         * and its video positions in one call.
         */
        void exerciseLoaded(AssetExtendedEJ exercise, int currentCorrectVideoIndex, int currentMistakeVideoIndex);
    }
}
