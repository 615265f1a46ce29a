/*
 * Loads one bone, by the id it was built with, as soon as the view is created, keeping the UI
 * locked until BoneModel returns the bone, its video URI and its joints. A tapped joint goes
 * straight back to the view to open, with no model call.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.AssetBoneCJ;
import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.interfaces.model.IBoneMA;
import air.com.musclemotion.interfaces.presenter.IBonePA;
import air.com.musclemotion.interfaces.view.IBoneVA;
import air.com.musclemotion.model.BoneModel;

import android.net.Uri;

import java.util.List;

/**
 * Shows one bone with its video and opens the joints it takes part in.
 */
public class BonePresenter extends BasePresenter<IBoneVA, IBoneMA> implements IBonePA.VA, IBonePA.MA {
    /**
     * Fixed for the presenter's lifetime: one presenter shows one bone.
     */
    private final String id;

    public BonePresenter(IBoneVA view, String id) {
        super(view);
        this.id = id;
    }

    @Override
    public IBoneMA createModelInstance() {
        return new BoneModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getView() != null && getModelController() != null) {
            getView().lockUi();
            getModelController().loadBone(id);
        }
    }

    @Override
    public void onBoneLoaded(Uri videoUri, AssetBoneCJ bone, List<BonesJointsCJ> joints) {
        if (getView() != null) {
            getView().unlockUi();
            // Only the bone's name is passed on, with the video and the joint list.
            getView().showBone(bone.getName(), videoUri, joints);
        }
    }

    @Override
    public void onJointClicked(String jointId) {
        if (getView() != null) {
            getView().openJoint(jointId);
        }
    }
}
