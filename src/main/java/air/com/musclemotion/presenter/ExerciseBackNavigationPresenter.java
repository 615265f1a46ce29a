/*
 * Picks the back destination for an exercise deep link by reading the URI's second-to-last path
 * segment. resolveExerciseIntent sets the inherited backIntent to the matching screen, and leaves
 * it unchanged when the path is too short or the type is not recognised.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.view.IBaseVA;
import air.com.musclemotion.view.activities.AsanasActivity;
import air.com.musclemotion.view.activities.MyofascialReleaseActivity;
import air.com.musclemotion.view.activities.TherapeuticAsanasActivity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class ExerciseBackNavigationPresenter<T extends IBaseVA, M extends IBaseMA>
        extends BaseBackNavigationPresenter<T, M> {

    public ExerciseBackNavigationPresenter(@NonNull T baseMvpActivity) {
        super(baseMvpActivity);
    }

    public final void resolveExerciseIntent(@NonNull Uri data) {
        List<String> segments = data.getPathSegments();
        int pathSize = segments.size();

        // With fewer than two segments there is no type segment to read, so backIntent is left
        // unchanged.
        if (pathSize <= 1) {
            return;
        }

        // Example: the path /asanas-exercise/42 gives the segments [asanas-exercise, 42], pathSize
        // is 2, and index 0 selects AsanasActivity.
        String pathType = segments.get(pathSize - 2);

        if (!TextUtils.isEmpty(pathType)) {
            // An unrecognised type matches no branch and backIntent keeps its earlier value.
            if (pathType.equals("asanas-exercise")) {
                backIntent = new Intent(getContext(), AsanasActivity.class);
            } else if (pathType.equals("therapeutic-exercise")) {
                backIntent = new Intent(getContext(), TherapeuticAsanasActivity.class);
            } else if (pathType.equals("myofascial-exercise")) {
                backIntent = new Intent(getContext(), MyofascialReleaseActivity.class);
            }
        }
    }
}
