/*
 * The bone viewer screen passes bone ids, frame rate, rotate taps and action completion, and the
 * model answers with clickable areas and a start frame, an asset, or a bone's video URI with its
 * asset.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.BitmapArea;

import android.net.Uri;

import java.util.List;

/**
 * The bone viewer's presenter.
 */
public interface ISkeletalPA {

    interface VA extends IBasePA.VA {
        void actionDone();

        void applyFrameRate(float frameRate);

        void onBoneSelect(String boneId);

        void onRotateClick();

        void onViewCreated();

        void setBoneId(String boneId);

        void skeletalChanged(String boneId);
    }

    interface MA extends IBasePA.MA {
        void onAreasLoaded(List<BitmapArea> areaList, int startFrame);

        void onAssetLoaded(AssetCJ assetCJ);

        void onBoneLoaded(Uri vUri, AssetCJ result);
    }
}
