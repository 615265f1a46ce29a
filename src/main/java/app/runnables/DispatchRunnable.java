/*
 * Packages one deferred action as a Runnable: the constructor pairs a target object with an
 * integer selector, and run() casts target to the type that selector expects and hands it to the
 * matching method. The pair must agree, since a target of the wrong type makes the cast in run()
 * throw ClassCastException, and a null target fails in cases 2 and 6, which call methods on it
 * directly.
 */
package app.runnables;

import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.utils.SurfaceDataManager;
import air.com.musclemotion.utils.VideoNavigationViewsManager;
import air.com.musclemotion.view.adapters.ExercisesThumbAdapter;
import air.com.musclemotion.view.custom.ExpandableTextView;
import air.com.musclemotion.view.custom.workout.BaseCalendarView;

import android.graphics.drawable.AnimationDrawable;

import androidx.activity.ComponentActivity;

public final class DispatchRunnable implements Runnable {
    public final int selector;
    public final Object target;

    /**
     * selector вибирає, яку дію виконати над target.
     */
    public DispatchRunnable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only 0 to 6 have their own case; any other selector does nothing.
        switch (selector) {
            case 0:
                RealmHelper.runPostedTask((RealmHelper) target);
                break;

            case 1:
                SurfaceDataManager.runPostedTask((SurfaceDataManager) target);
                break;

            case 2:
                ((VideoNavigationViewsManager) target).configNavigationViews();
                break;

            case 3:
                // Here target is the AnimationDrawable itself, not the adapter; the static adapter
                // method receives it.
                ExercisesThumbAdapter.runAnimationTask((AnimationDrawable) target);
                break;

            case 4:
                ExpandableTextView.runPostedTask((ExpandableTextView) target);
                break;

            case 5:
                BaseCalendarView.runPostedTask((BaseCalendarView) target);
                break;

            case 6:
                ((ComponentActivity) target).invalidateOptionsMenu();
                break;
        }

    }
}
