package app.events;

/**
 * Works like DispatchRunnable, but the chosen call takes target plus three arguments.
 */
public final class ScheduledEventRunnable implements Runnable {

    /**
     * Суть однакова з {@link app.runnables.DispatchRunnable}
     */
    public final int kind;
    public final Object target, firstArg, secondArg, thirdArg;

    public ScheduledEventRunnable(int kind, Object target, Object firstArg, Object secondArg, Object thirdArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Both kinds called library internals (a datatransport scheduler and an old ExoPlayer
        // event dispatcher) that no served library has, so no kind has a call left.
    }
}
