/*
 * Builds on pull-to-refresh: the screen restores cache, reads the current part id and ends a
 * refresh, and the model reads the same cached sub-muscle, which may be null, and delivers a
 * loaded one.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.SubMuscleCJ;

import androidx.annotation.Nullable;

/**
 * The sub-muscle detail's presenter.
 */
public interface IMuscularOverviewPA {

    interface VA extends IPullToRefreshPA.VA {
        void onViewCreated();

        void restoreCache();

        @Nullable
        String getCurrentPartId();

        @Nullable
        SubMuscleCJ getCachedSubMuscle();

        void pullToRefreshDone();
    }

    interface MA extends IPullToRefreshPA.MA {
        @Nullable
        SubMuscleCJ getCachedSubMuscle();

        void onSubMuscleLoaded(SubMuscleCJ subMuscle);
    }
}
