/*
 * Packages deferred work as a Runnable. The target and selector are captured when the task is
 * created, and run later casts the target to the class the selector names and calls that class's
 * static handler. Targets include page-change listeners, a page-added task and several activities.
 * The selector must match the target's type, or the cast fails when the task runs rather than when
 * it is posted.
 */
package air.com.musclemotion.view.activities;

public final class PostedTaskRunnable implements Runnable {
    public final Object target;
    public final int selector;

    public PostedTaskRunnable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Selectors 0 through 7 are named; any other value, such as 8 or -1, runs the welcome
        // screen's start animation.
        switch (selector) {
            case 0:
                FavoritesPageChangeListener.handlePageSelected((FavoritesPageChangeListener) target);
                return;
            case 1:
                PageChangeListener.runPostedTask((PageChangeListener) target);
                return;
            case 2:
                SkeletalImagesPageChangeListener.runPostedTask((SkeletalImagesPageChangeListener) target);
                return;
            case 3:
                TheoryVideoPageAddedTask.runPostedTask((TheoryVideoPageAddedTask) target);
                return;
            case 4:
                BaseProfileActivity.runDeferredTask((BaseProfileActivity) target);
                return;
            case 5:
                ExerciseActivity.runDeferredRefresh((ExerciseActivity) target);
                return;
            case 6:
                FavoritesActivity.reloadFavorites((FavoritesActivity) target);
                return;
            case 7:
                IntroductionActivity.finishAfterDelay((IntroductionActivity) target);
                return;
            default:
                WelcomeActivity.runStartAnimation((WelcomeActivity) target);
        }
    }
}
