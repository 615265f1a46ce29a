package air.com.musclemotion.interfaces.view;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * The origin and insertion page: the combined picture, the texts panel and the origin video.
 */
public interface IOriginInsertionVA extends IPullRefreshVA {
    void showImage(@Nullable Bitmap bitmap);

    void showTexts(String origin, String insertion);

    /**
     * Opens the panel with the texts.
     */
    void showInfo();

    void openOriginVideo(String muscleName, String originUrl, String originAudioUrl, String originSubtitlesUrl);
}
