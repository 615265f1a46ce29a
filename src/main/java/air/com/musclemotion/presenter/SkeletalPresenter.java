/*
 * Drives a single-bone screen: selecting a bone id asks the model to load it, and onBoneLoaded
 * keeps the returned asset, reads a frame rate from the bone video and tells the view to show that
 * video. Each rotate click advances currentItem through the sides of the asset's first layer and
 * turns that side's stop frame into millisecond seek times using frameRate. It also sets disabled,
 * which stays set until actionDone re-enables rotation and requests that side's area images. Image
 * results tagged with an older currentItem are dropped in onAreasLoaded.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.AssetCJ;
import air.com.musclemotion.entities.BitmapArea;
import air.com.musclemotion.entities.JCMArea;
import air.com.musclemotion.entities.JCMSide;
import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.model.ISkeletalMA;
import air.com.musclemotion.interfaces.presenter.ISkeletalPA;
import air.com.musclemotion.interfaces.view.ISkeletalVA;
import air.com.musclemotion.model.SkeletalModel;
import air.com.musclemotion.utils.DebugLogger;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.realm.RealmList;

import java.io.IOException;
import java.util.List;

public class SkeletalPresenter extends BasePresenter implements ISkeletalPA.VA, ISkeletalPA.MA {

    /**
     * Index into the first layer's sides of the side now shown; it is also passed to loadImages as
     * a tag and compared back in onAreasLoaded.
     */
    private int currentItem;
    /**
     * True from a rotate click until actionDone or a reset, so clicks arriving while the view is
     * still moving only hide the image.
     */
    private boolean disabled;
    private AssetCJ asset;
    private String id;
    /**
     * Frames per second used to turn stop frames into milliseconds; 30 until a positive value is
     * applied or read from the video.
     */
    private float frameRate = 30f;

    public SkeletalPresenter(ISkeletalVA view, String id) {
        super(view);
        this.id = id;
    }

    @Override
    public void actionDone() {
        disabled = false;
        loadAreas();
    }

    @Override
    public void applyFrameRate(float frameRate) {
        // A zero or negative rate is ignored, since onRotateClick divides 1000 by it.
        if (frameRate > 0) {
            this.frameRate = frameRate;
        }
    }

    @NonNull
    @Override
    public final IBaseMA createModelInstance() {
        return new SkeletalModel(this);
    }

    @Override
    public void onAreasLoaded(List<BitmapArea> areaList, int startFrame) {
        // startFrame is the currentItem the images were requested for; if the user rotated since,
        // the result belongs to another side and is discarded.
        if (getView() != null && startFrame == currentItem) {
            ((ISkeletalVA) getView()).setImages(areaList);
        }
    }

    @Override
    public void onAssetLoaded(AssetCJ assetCJ) {
        //load JCM correct images correspond to persent item
        applyAssetCJ(assetCJ);
        loadAreas();
    }

    @Override
    public void onBoneLoaded(Uri vUri, AssetCJ result) {
        // Responses for a bone other than the one last selected are ignored, so a slow load cannot
        // replace a newer selection.
        if (!id.equals(result.getId())) {
            return; //confirm that its requested asset
        }

        applyAssetCJ(result); //store for next actions;

        if (getView() != null) {
            Context context = getContext();
            if (context != null) {
                MediaExtractor mediaExtractor = new MediaExtractor();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                MediaFormat format;

                /* Try to extract video frame rate using standard API */
                try {
                    retriever.setDataSource(context, vUri);
                    mediaExtractor.setDataSource(context, vUri, null);

                    int numTracks = mediaExtractor.getTrackCount();
                    // Only the extractor's tracks are inspected: the first video track carrying
                    // KEY_FRAME_RATE sets frameRate and ends the search, and if none has it the
                    // previous rate stays.
                    for (int curTrack = 0; curTrack < numTracks; curTrack++) {
                        format = mediaExtractor.getTrackFormat(curTrack);

                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                            this.frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                            break;
                        }
                    }
                } catch (IOException e) {
                    // A source that cannot be opened only leaves frameRate unchanged; the view is
                    // still unlocked and shown the bone below.
                    DebugLogger.eIgnoreDebug("SkeletalPresenter", "onBoneLoaded", e);
                } finally {
                    mediaExtractor.release();
                    // On API 29 and later release() declares IOException.
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        DebugLogger.eIgnoreDebug("SkeletalPresenter", "onBoneLoaded release", e);
                    }
                }
            }

            ((ISkeletalVA) getView()).unlockUi();
            ((ISkeletalVA) getView()).setMuscularVisibility(true);
            ((ISkeletalVA) getView()).showBone(vUri);
        }
    }

    @Override
    public void onBoneSelect(String boneId) {
        if (getView() != null) {
            ((ISkeletalVA) getView()).showProgressView();
        }
        // The id is updated before the load so that onBoneLoaded accepts only this bone's result.
        this.id = boneId;
        if (getModelController() != null) {
            ((ISkeletalMA) getModelController()).loadBone(boneId);
        }
    }

    @Override
    public void onDestroy() {
        // Only the rotation state is reset here; the asset and id are kept.
        resetCurrentData();
        super.onDestroy();
    }

    /**
     * Hides the current image on every click, then does nothing more while disabled or before an
     * asset is loaded.
     */
    @Override
    public void onRotateClick() {
        if (getView() != null) {
            ((ISkeletalVA) getView()).hideImage();
            if (disabled) {
                return;
            }
            if (asset == null) {
                return;
            }

            disabled = true;

            this.currentItem++;
            int stopSize = getCachedAssetStopsCount();
            int previousItem = currentItem;
            // Example with 4 sides: from currentItem 3 the increment gives 4, so previousItem is 4
            // and currentItem wraps to 0.
            currentItem = (currentItem >= stopSize ? 0 : currentItem);

            // After the wrap this holds only when there are no sides, so the method stops before
            // indexing them.
            if (currentItem >= stopSize) {
                return;
            }

            ((ISkeletalVA) getView()).setImages(null);

            RealmList<JCMSide> assetStops = this.asset.getLayers().get(0).getSides();
            long startFrame, stopFrame;
            // Milliseconds per frame; at 30 fps this is about 33.33.
            double timePerFrame = (1000.0 / frameRate);
            int frameOffset = 0;

            if (previousItem >= stopSize) {
                // wrapped past the last stop: run up to the next stop of the last side
                stopFrame = assetStops.get(stopSize - 1).getNextStop();
            } else {
                startFrame = assetStops.get(currentItem).getStop();
                stopFrame = startFrame;
            }
            // Moving onto index 3 shortens the target by one frame, which makes facilityTime equal
            // startTime.
            if (previousItem == 3) {
                frameOffset = 1;
            }

            // Both times sit half a frame before a frame boundary: at 30 fps with a stop of 60,
            // startTime is 59 × 33.33 − 16.67 = 1950 ms and facilityTime is 60 × 33.33 − 16.67 ≈
            // 1983.33, rounded to 1983.
            double startTime = (stopFrame - 1) * timePerFrame - timePerFrame / 2;
            double facilityTime = (stopFrame - frameOffset) * timePerFrame - timePerFrame / 2;
            // Index 0 plays and reloads areas at once instead of waiting for actionDone; a wrap
            // past the last side calls moveToFinish and ignores the computed times; any other side
            // seeks between the two times.
            if (previousItem == 0) {
                ((ISkeletalVA) getView()).play();
                disabled = false;
                loadAreas();
            } else if (previousItem != stopSize) {
                ((ISkeletalVA) getView()).moveTo((int) startTime, (int) Math.round(facilityTime), 0);
            } else {
                ((ISkeletalVA) getView()).moveToFinish();
            }
        }
    }

    @Override
    public void onViewCreated() {
        onBoneSelect(id);
    }

    @Override
    public void setBoneId(String boneId) {
        this.id = boneId;
    }

    @Override
    public void skeletalChanged(String boneId) {
        // Ignored when no bone is set yet or the same bone is chosen again; otherwise the old
        // asset is dropped before the new load starts.
        if (!TextUtils.isEmpty(id) && !id.equals(boneId)) {
            resetCache();
            onBoneSelect(boneId);
        }
    }

    private void applyAssetCJ(@NonNull AssetCJ result) {
        this.asset = result;
    }

    /**
     * Number of sides in the asset's first layer, or 0 when there is no asset or no side list;
     * onRotateClick wraps currentItem at this count.
     */
    private int getCachedAssetStopsCount() {
        if (this.asset == null) {
            return 0;
        }
        List<JCMSide> sides = this.asset.getLayers().get(0).getSides();

        return sides == null ? 0 : sides.size();
    }

    private void loadAreas() {
        if (getModelController() != null) {
            try {
                // An out-of-range currentItem falls back to side 0; any exception here, such as
                // from a missing asset, ends the call without requesting images.
                RealmList<JCMArea> jcmAreas = this.asset.getLayers().get(0).getSides().get((currentItem < getCachedAssetStopsCount() ? currentItem : 0)).getAreas();
                ((ISkeletalMA) getModelController()).loadImages(jcmAreas, currentItem);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unlike resetCurrentData, also drops the asset, so rotate clicks do nothing until the next
     * bone arrives.
     */
    private void resetCache() {
        disabled = false;
        currentItem = 0;
        asset = null;
    }

    private void resetCurrentData() {
        disabled = false;
        currentItem = 0;
    }
}
