/*
 * Runs the origin and insertion page inside a muscle screen. The page owns only the picture and a
 * video button; the text panel, its close button and the two texts belong to the host activity and
 * are reached through IMuscularOverviewVA. When the view is built, and again whenever the screen
 * calls partChanged, the current sub muscle's name and part id go to the presenter, which answers
 * through showImage, showTexts, showInfo and openOriginVideo. Each of these first looks up the
 * host and does nothing when the fragment is not attached to such an activity.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.SubMuscleCJ;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IOriginInsertionPA;
import air.com.musclemotion.interfaces.view.IMuscularOverviewVA;
import air.com.musclemotion.interfaces.view.IOriginInsertionVA;
import air.com.musclemotion.presenter.OriginInsertionPresenter;
import air.com.musclemotion.view.adapters.MuscularPagerAdapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The origin and insertion page: the picture of the chosen part (a tap opens the screen's panel
 * with the texts) and the origin video.
 */
public class OriginInsertionFragment extends BaseFragment<IOriginInsertionPA.VA>
        implements IOriginInsertionVA, MuscularPagerAdapter.MusclePage {

    /**
     * Set in onViewCreated. showImage ignores calls that come before that.
     */
    private ImageView imageView;

    @NonNull
    @Override
    public String getTagName() {
        return "OriginInsertionFragment";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_origin_insertion;
    }

    @NonNull
    @Override
    public IBasePA.VA createPresenter() {
        return new OriginInsertionPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.origin_insertion_image);
        // Clicks are only forwarded, and nothing happens once the presenter is gone.
        imageView.setOnClickListener(v -> {
            if (getPresenter() != null) {
                getPresenter().onImageClicked();
            }
        });
        view.findViewById(R.id.origin_video_button).setOnClickListener(v -> {
            if (getPresenter() != null) {
                getPresenter().onOriginVideoClicked();
            }
        });
        IMuscularOverviewVA screen = getScreen();
        if (screen != null && screen.getCloseView() != null) {
            // The close button is part of the host's panel, so it is wired here to hide that
            // panel.
            screen.getCloseView().setOnClickListener(v -> hideInfo());
        }
        partChanged();
    }

    @Nullable
    private IMuscularOverviewVA getScreen() {
        // Null whenever the fragment is detached or hosted by an activity that is not the muscle
        // screen.
        return getActivity() instanceof IMuscularOverviewVA ? (IMuscularOverviewVA) getActivity() : null;
    }

    @Override
    public void partChanged() {
        IMuscularOverviewVA screen = getScreen();
        if (screen != null && getPresenter() != null) {
            SubMuscleCJ subMuscle = screen.getSubmuscle();
            ((OriginInsertionPresenter) getPresenter()).setMuscleName(subMuscle != null ? subMuscle.getName() : null);
            getPresenter().loadPart(screen.getPartId());
        }
    }

    public void hideInfo() {
        IMuscularOverviewVA screen = getScreen();
        if (screen != null && screen.getInfoLayout() != null) {
            screen.getInfoLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void showImage(@Nullable Bitmap bitmap) {
        if (imageView != null) {
            // A null bitmap clears the picture.
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showTexts(String origin, String insertion) {
        IMuscularOverviewVA screen = getScreen();
        // Both text views must exist, otherwise neither text is set.
        if (screen != null && screen.getOriginTextView() != null && screen.getInsertionTextView() != null) {
            screen.getOriginTextView().setText(origin);
            screen.getInsertionTextView().setText(insertion);
        }
    }

    @Override
    public void showInfo() {
        IMuscularOverviewVA screen = getScreen();
        if (screen != null && screen.getInfoLayout() != null) {
            screen.getInfoLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openOriginVideo(String muscleName, String originUrl, String originAudioUrl, String originSubtitlesUrl) {
        IMuscularOverviewVA screen = getScreen();
        if (screen != null) {
            // The host screen plays the video itself.
            screen.showOrigin(muscleName, originUrl, originAudioUrl, originSubtitlesUrl);
        }
    }

    /**
     * The screen's own pull-to-refresh covers this page.
     */
    @Override
    public void updateRefreshView(boolean enable) {
        if (getActivity() instanceof IMuscularOverviewVA) {
            ((IMuscularOverviewVA) getActivity()).updateRefreshView(enable);
        }
    }
}
