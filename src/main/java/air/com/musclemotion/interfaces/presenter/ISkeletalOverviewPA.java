/*
 * Pull-to-refresh presenter for a sub joint: screen and model can both read a cached sub joint,
 * which may be null, and the model delivers a loaded one.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.SubJointCJ;

import androidx.annotation.Nullable;

/**
 * The sub joint detail's presenter.
 */
public interface ISkeletalOverviewPA {

    interface VA extends IPullToRefreshPA.VA {
        void onViewCreated();

        @Nullable
        SubJointCJ getCachedSubJoint();
    }

    interface MA extends IPullToRefreshPA.MA {
        @Nullable
        SubJointCJ getCachedSubJoint();

        void onSubJointLoaded(SubJointCJ subJoint);
    }
}
