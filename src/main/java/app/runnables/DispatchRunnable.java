package app.runnables;

import air.com.musclemotion.realm.RealmHelper;
import air.com.musclemotion.utils.SurfaceDataManager;
import air.com.musclemotion.utils.VideoNavigationViewsManager;
import air.com.musclemotion.view.adapters.ExercisesThumbAdapter;
import air.com.musclemotion.view.custom.ExpandableTextView;
import air.com.musclemotion.view.custom.workout.BaseCalendarView;

import android.graphics.drawable.AnimationDrawable;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.constraintlayout.helper.widget.Carousel;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.firebase.inappmessaging.internal.ForegroundNotifier;
import com.google.firebase.installations.FirebaseInstallations;

/**
 * One Runnable covering several posted tasks: selector picks the call run makes on target.
 * Target's runtime type must match that case, or run throws ClassCastException when it executes,
 * not when the object is built.
 */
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
        // Only 0 to 12 have their own case. Any other selector, negative ones included, falls to
        // default and casts target to FirebaseInstallations.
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
                // In this case target is the AnimationDrawable itself, not the adapter, and is
                // passed to a static method on ExercisesThumbAdapter.
                ExercisesThumbAdapter.runAnimationTask((AnimationDrawable) target);
                break;

            case 4:
                ExpandableTextView.runPostedTask((ExpandableTextView) target);
                break;

            case 5:
                BaseCalendarView.runPostedTask((BaseCalendarView) target);
                break;

            case 6:
                ((ComponentActivity) target).invalidateMenu();
                break;

            case 7:
                ComponentDialog.a((ComponentDialog) target);
                break;

            case 8:
                Carousel.a((Carousel) target);
                break;

            case 9:
                WorkInitializer.b((WorkInitializer) target);
                break;

            case 10:
                ((AdsLoader) target).stop();
                break;

            case 11:
                DefaultTimeBar.a((DefaultTimeBar) target);
                break;

            case 12:
                ForegroundNotifier.a((ForegroundNotifier) target);
                break;

            default:
                FirebaseInstallations.b((FirebaseInstallations) target);
        }

    }
}
