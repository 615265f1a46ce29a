/*
 * Lets the presenter fill the sub-muscle screen with its title, videos, origin data and part
 * buttons, reach the origin and insertion panel views, and trigger action refresh, muscle change
 * and the end of pull-to-refresh.
 */
package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.entities.ActionVideo;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.view.custom.FilterTypeButton;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The sub-muscle detail screen: part buttons, the pages of the chosen part and the origin and
 * insertion panel.
 */
public interface IMuscularOverviewVA extends IPullRefreshVA {
    void displayMuscleData();

    void displayMuscleTitle(String title);

    void showVideos(List<ActionVideo> videos, boolean needShowFirst, String muscleName, String section);

    void showOrigin(String muscleName, String originUrl, String originAudioUrl, String originSubtitlesUrl);

    void filterButtonsCreated(List<FilterTypeButton> buttons);

    void unselectFilterButtons();

    /**
     * These four panel views may be null, so the presenter checks each before touching the origin
     * and insertion panel.
     */
    @Nullable
    ImageView getCloseView();

    @Nullable
    TextView getInsertionTextView();

    @Nullable
    TextView getOriginTextView();

    @Nullable
    ViewGroup getInfoLayout();

    /**
     * Not nullable, unlike the sub-muscle getter below.
     */
    String getPartId();

    @Nullable
    SubMuscleCJ getSubmuscle();

    void refreshActions();

    void muscleChanged();

    void pullToRefreshDone();
}
