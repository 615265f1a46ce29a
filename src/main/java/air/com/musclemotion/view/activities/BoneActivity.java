/*
 * Shows one bone, chosen by the id in the launch intent, and routes taps on its joints back
 * through the presenter. onCreate reads the id before the base creates the presenter, then tells
 * the presenter the view exists. The presenter answers with showBone, which plays the video and
 * builds a row for each joint. A joint tap reaches onBoneItemClicked, goes through the presenter's
 * onJointClicked and comes back as openJoint, which opens the joint's screen.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.common.AppError;
import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.IBonePA;
import air.com.musclemotion.interfaces.view.IBoneVA;
import air.com.musclemotion.presenter.BonePresenter;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.utils.ValidateUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * One bone: its video (with a replay button) and the joints it takes part in, each opening the
 * joint's detail.
 */
public class BoneActivity extends BaseViewActivity<IBonePA.VA> implements IBoneVA {
    public static final String TAG = BoneActivity.class.getSimpleName();
    /**
     * The same key is written by prepareIntent and read in onCreate; a missing extra leaves id
     * null, and that null reaches the presenter.
     */
    private static final String KEY_ID = "key_id";

    private String id;
    private VideoView videoView;
    private LinearLayout jointsLayout;

    public static Intent prepareIntent(Context context, String id) {
        return AppHelpers.intentWithExtra(context, BoneActivity.class, KEY_ID, id);
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bone;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new BonePresenter(this, id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The id is read first: the base creates the presenter in onCreate.
        id = getIntent().getStringExtra(KEY_ID);
        super.onCreate(savedInstanceState);
        videoView = findViewById(R.id.bone_video);
        jointsLayout = findViewById(R.id.joints_layout);
        findViewById(R.id.replay_button).setOnClickListener(new ActivityClickListener(this, 2));
        // Without a presenter nothing is loaded and the screen stays empty.
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Override
    public void showError(@Nullable AppError error) {
        // The UI is unlocked first, so an error frees the screen even when no dialog follows; the
        // dialog is skipped for an empty message or a finishing activity.
        unlockUi();
        if (error != null && !TextUtils.isEmpty(error.getMessage()) && !isFinishing()) {
            AppModernDialogBuilder.showErrorDialogWithMessage(this, error.getMessage());
        }
    }

    public static void handleViewClick(BoneActivity activity, View view) {
        // Seeking to 0 before start makes replay begin at the start rather than resume from where
        // playback stopped.
        activity.videoView.seekTo(0);
        activity.videoView.start();
    }

    @Override
    public void showBone(String name, Uri videoUri, List<BonesJointsCJ> joints) {
        setTitle(ValidateUtils.validateName(name));
        videoView.setVideoURI(videoUri);
        videoView.start();
        // Old rows are cleared first, so a repeated showBone replaces the joints instead of
        // appending duplicates.
        jointsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (BonesJointsCJ joint : joints) {
            // Inflating against the parent without attaching gives the row the container's layout
            // params, while addView below adds it exactly once; the cast needs a TextView as the
            // item layout's root.
            TextView row = (TextView) inflater.inflate(R.layout.item_text_list, jointsLayout, false);
            row.setText(ValidateUtils.validateName(joint.getName()));
            row.setOnClickListener(new ClickRouter(2, this, joint.getId()));
            jointsLayout.addView(row);
        }
    }

    public static void onBoneItemClicked(BoneActivity activity, String jointId, View view) {
        // Taps are dropped while there is no presenter.
        if (activity.getPresenter() != null) {
            activity.getPresenter().onJointClicked(jointId);
        }
    }

    @Override
    public void openJoint(String jointId) {
        launchIntent(SkeletalOverviewActivity.prepareIntent(this, jointId), false);
    }
}
