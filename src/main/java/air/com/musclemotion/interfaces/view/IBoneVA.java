package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.BonesJointsCJ;

import android.net.Uri;

import java.util.List;

/**
 * The single bone screen: the bone video and its joints.
 */
public interface IBoneVA extends IBaseVA {
    void showBone(String name, Uri videoUri, List<BonesJointsCJ> joints);

    void openJoint(String jointId);
}
