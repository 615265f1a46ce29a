/*
 * Presents one muscular chapter, whose id travels in the arguments to MuscularPresenter. Once the
 * view exists the presenter is told onViewCreated and answers with showVideo and showAreas.
 * showVideo plays the chapter video on loop, and showAreas lists area names as labels.
 * onAnatomyItemClicked hands an area name to the presenter's onAreaClicked, and openMuscle
 * launches the muscle overview for a sub-muscle id.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IMuscularPA;
import air.com.musclemotion.interfaces.view.IMuscularVA;
import air.com.musclemotion.presenter.MuscularPresenter;
import air.com.musclemotion.view.activities.ClickRouter;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One muscular chapter: its video, looping, and the names of the muscles it shows; a name opens
 * that muscle.
 */
public class MuscularAnatomyFragment extends BaseFragment<IMuscularPA.VA> implements IMuscularVA {
    private static final String KEY_CHAPTER_ID = "key_chapter_id";

    private VideoView videoView;
    private LinearLayout areasLayout;

    public static MuscularAnatomyFragment newInstance(String chapterId) {
        MuscularAnatomyFragment fragment = new MuscularAnatomyFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_CHAPTER_ID, chapterId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public String getTagName() {
        return "MuscularAnatomyFragment";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_muscular_anatomy;
    }

    @NonNull
    @Override
    public IBasePA.VA createPresenter() {
        // requireArguments throws if no arguments were set. If the bundle lacks the chapter id,
        // the presenter receives null.
        return new MuscularPresenter(this, requireArguments().getString(KEY_CHAPTER_ID));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.anatomy_video);
        // Looping is set in the prepared listener, so every video later loaded through showVideo
        // repeats too.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        areasLayout = view.findViewById(R.id.areas_layout);
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Override
    public void showVideo(Uri uri) {
        // Calls made before onViewCreated are ignored, since the video view is not yet found.
        if (videoView != null) {
            videoView.setVideoURI(uri);
            videoView.start();
        }
    }

    @Override
    public void showAreas(List<String> areaNames) {
        if (areasLayout == null) {
            return;
        }
        // Old labels are removed first, so a second showAreas replaces the list rather than
        // appending to it.
        areasLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(areasLayout.getContext());
        for (String name : areaNames) {
            TextView label = (TextView) inflater.inflate(R.layout.item_anatomy_name, areasLayout, false);
            label.setText(name);
            // Each label's listener carries the area name itself rather than an index.
            label.setOnClickListener(new ClickRouter(6, this, name));
            areasLayout.addView(label);
        }
    }

    public static void onAnatomyItemClicked(MuscularAnatomyFragment fragment, String areaName, View view) {
        // The presenter may be null here, so the call is guarded.
        if (fragment.getPresenter() != null) {
            fragment.getPresenter().onAreaClicked(areaName);
        }
    }

    @Override
    public void openMuscle(String subMuscleId) {
        launchIntent(MuscularOverviewActivity.prepareIntent(requireContext(), subMuscleId), false);
    }
}
