package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.SubJointCJ;

/**
 * The sub joint detail screen.
 */
public interface ISkeletalOverviewVA extends IPullRefreshVA {
    void showSubJoint(SubJointCJ subJoint);
}
