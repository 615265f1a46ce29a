package app.events;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Works like DispatchRunnable, but the chosen call takes target plus three arguments. Their
 * required types depend on kind, and a mismatch throws ClassCastException only when run executes.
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
        // Only kind 0 makes the DefaultScheduler call. Every other value takes the default branch,
        // where firstArg to thirdArg must be the listener, period id and load data, in that order.
        switch (kind) {
            case 0:
                DefaultScheduler.a(
                        (DefaultScheduler) target,
                        (TransportContext) firstArg,
                        (TransportScheduleCallback) secondArg,
                        (EventInternal) thirdArg
                );
                break;
            default:
                MediaSourceEventListener.EventDispatcher.b(
                        (MediaSourceEventListener.EventDispatcher) target,
                        (MediaSourceEventListener) firstArg,
                        (MediaSource.MediaPeriodId) secondArg,
                        (MediaSourceEventListener.MediaLoadData) thirdArg
                );
        }
    }
}
