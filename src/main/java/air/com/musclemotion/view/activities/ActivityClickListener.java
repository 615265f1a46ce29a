/*
 * Routes a view click to one of several activity handlers, chosen by an int selector fixed at
 * construction, so one listener class can serve several screens. The constructor stores the target
 * and selector. onClick then casts the target to the activity type that matches the selector and
 * passes it, with the clicked view, to that activity's handler. Each selector must be paired with
 * a target of the matching type, or the cast throws ClassCastException when the click happens
 * rather than when the listener is built.
 */
package air.com.musclemotion.view.activities;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Held as Object because its real type depends on the selector; it is cast only when a click
     * arrives.
     */
    public final Object target;
    public final int selector;

    public ActivityClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Selectors 1 to 10 pick named cases, and any other value, such as 0 or 11, reaches the
        // default and is treated as the workout player. Cases 3 and 8 call instance methods
        // instead of static handlers, and case 8 drops the clicked view.
        switch (selector) {
            case 1:
                BaseSignInActivity.handleViewClick((BaseSignInActivity) target, v);
                return;
            case 2:
                BoneActivity.handleViewClick((BoneActivity) target, v);
                return;
            case 3:
                ((ExerciseItemActivity) target).onNextClicked(v);
                return;
            case 4:
                ForgetPassActivity.handleViewClick((ForgetPassActivity) target, v);
                return;
            case 5:
                ForgotPassActivity.onSubmitClicked((ForgotPassActivity) target, v);
                return;
            case 6:
                IntroductionActivity.onSkipClicked((IntroductionActivity) target, v);
                return;
            case 7:
                IntroductionSplashActivity.onNextClicked((IntroductionSplashActivity) target, v);
                return;
            case 8:
                ((MyDownloadsActivity) target).onWarningClicked();
                return;
            case 9:
                RestActivity.handleViewClick((RestActivity) target, v);
                return;
            case 10:
                SearchActivity.handleViewClick((SearchActivity) target, v);
                return;
            default:
                WorkoutProgramPlayerActivity.handleNextClick((WorkoutProgramPlayerActivity) target, v);
        }
    }
}
