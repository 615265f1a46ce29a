/*
 * Bone screen presenter contracts. The view reports its creation and joint taps through VA, and
 * the model delivers the bone's video Uri, its asset and its joints in one onBoneLoaded call.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.AssetBoneCJ;
import air.com.musclemotion.entities.BonesJointsCJ;

import android.net.Uri;

import java.util.List;

/**
 * The single bone screen's presenter.
 */
public interface IBonePA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        void onJointClicked(String jointId);
    }

    interface MA extends IBasePA.MA {
        void onBoneLoaded(Uri videoUri, AssetBoneCJ bone, List<BonesJointsCJ> joints);
    }
}
