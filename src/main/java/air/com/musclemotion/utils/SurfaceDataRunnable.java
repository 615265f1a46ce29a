/*
 * Runs the stored SurfaceDataManager and list through SurfaceDataManager.processSurfaceData when
 * the runnable is run.
 */
package air.com.musclemotion.utils;

import java.util.ArrayList;

public final class SurfaceDataRunnable implements Runnable {
    public final SurfaceDataManager manager;
    public final ArrayList list;
    public final int type;

    public SurfaceDataRunnable(SurfaceDataManager manager, ArrayList list,  int type) {
        this.type = type;
        this.manager = manager;
        this.list = list;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so the type value never changes what runs.
        switch (type) {
            default:
                SurfaceDataManager.processSurfaceData(manager, list);
                return;
        }
    }
}
