package air.com.musclemotion.view.activities;

/**
 * The task the video screen posts after putting a video page on screen: it runs once the page is
 * in place and finishes its set-up (repeat for a single video, the download state).
 */
public final class TheoryVideoPageAddedTask {
    public final TheoryVideoActivity activity;

    public TheoryVideoPageAddedTask(TheoryVideoActivity activity) {
        this.activity = activity;
    }

    public static void runPostedTask(TheoryVideoPageAddedTask task) {
        if (!task.activity.isFinishing()) {
            task.activity.onVideoPageAdded();
        }
    }
}
