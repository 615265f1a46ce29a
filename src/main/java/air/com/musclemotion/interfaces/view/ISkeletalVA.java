package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.BitmapArea;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The bone viewer: the rotating video with its area images over it.
 */
public interface ISkeletalVA extends IBaseVA {
    /**
     * null clears the images.
     */
    void setImages(@Nullable List<BitmapArea> images);

    void setMuscularVisibility(boolean visible);

    void showBone(Uri uri);

    void showProgressView();

    void hideImage();

    void play();

    void moveTo(int startMs, int facilityMs, int delayMs);

    void moveToFinish();
}
