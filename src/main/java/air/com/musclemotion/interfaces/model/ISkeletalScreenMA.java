package air.com.musclemotion.interfaces.model;

import air.com.musclemotion.entities.BonesJointsCJ;

/**
 * The skeletal chapter screen's model: the chapters and the bones and joints index.
 */
public interface ISkeletalScreenMA extends IDrawerBaseMA {
    BonesJointsCJ getSubJoint(String name);

    void loadData();
}
