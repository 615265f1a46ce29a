/*
 * Shows a bone or joint chapter as a video that turns the model, paused at one side, with
 * see-through images of that side's areas stacked over it. The presenter, built with the id from
 * the arguments, drives the page: it loads the video through showBone, the areas through
 * setImages, and asks for a turn through moveTo or moveToFinish, each of which ends in finishMove
 * reporting actionDone back. The moving flag and the main-thread handler are shared by these
 * methods so that a turn is finished once, whether its timer or the video's completion comes
 * first. Taps on the overlay become fractions of its size and are tested against the areas from
 * last to first.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.BitmapArea;
import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ISkeletalPA;
import air.com.musclemotion.interfaces.view.ISkeletalVA;
import air.com.musclemotion.presenter.SkeletalPresenter;
import air.com.musclemotion.utils.SurfaceDataManager;
import air.com.musclemotion.view.activities.ClickRouter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The bone viewer: the chapter's rotating video stopped at one side, with the images of that
 * side's areas over it. Rotate moves the video to the next side; a tap on an area names it, and a
 * tap on the name opens the bone or joint.
 */
public class RotateVideoFragment extends BaseFragment<ISkeletalPA.VA> implements ISkeletalVA {

    /**
     * The screen that knows the bones and joints an area may name.
     */
    public interface BonesJointsHost {
        @Nullable
        BonesJointsCJ findBonesJoint(String areaName);

        void openBonesJoint(BonesJointsCJ item);
    }

    /**
     * The id is read once, when the presenter is created, and requireArguments throws if the
     * fragment was not built through newInstance.
     */
    private static final String KEY_ID = "key_id";

    /**
     * Holds the pending end-of-turn callbacks. They are cleared whenever a video is loaded, a turn
     * ends or the view is destroyed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in the same order as the overlay's children, so a later entry is drawn above an earlier
     * one.
     */
    private final List<BitmapArea> areas = new ArrayList<>();
    private VideoView videoView;
    private FrameLayout overlay;
    private TextView areaLabel;
    private View rotateButton;
    /**
     * True only between the start of a turn and its finishMove. This lets whichever comes first,
     * the timer or the completion listener, end the turn, and makes the other do nothing.
     */
    private boolean moving;

    public static RotateVideoFragment newInstance(String id) {
        RotateVideoFragment fragment = new RotateVideoFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_ID, id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public String getTagName() {
        return "RotateVideoFragment";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rotate_video;
    }

    @NonNull
    @Override
    public IBasePA.VA createPresenter() {
        return new SkeletalPresenter(this, requireArguments().getString(KEY_ID));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.bone_video);
        overlay = view.findViewById(R.id.areas_overlay);
        areaLabel = view.findViewById(R.id.area_label);
        rotateButton = view.findViewById(R.id.rotate_button);
        rotateButton.setOnClickListener(v -> {
            if (getPresenter() != null) {
                getPresenter().onRotateClick();
            }
        });
        overlay.setOnTouchListener((v, event) -> {
            // Coordinates become fractions of the overlay, so a tap at x 150 on a 600-pixel-wide
            // overlay gives 0.25. An overlay that has not been measured yet is skipped to avoid
            // dividing by zero.
            if (event.getAction() == MotionEvent.ACTION_UP && v.getWidth() > 0 && v.getHeight() > 0) {
                onAreaTapped(event.getX() / v.getWidth(), event.getY() / v.getHeight());
            }
            // Returning true for every event is needed to receive ACTION_UP after ACTION_DOWN. It
            // also keeps touches from reaching the views under the overlay.
            return true;
        });
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending turns must not fire after the view is gone, since finishMove would use the
        // released video view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void skeletalChanged(String id) {
        if (getPresenter() != null) {
            getPresenter().skeletalChanged(id);
        }
    }

    /**
     * The topmost area under the tap is named; the name opens what it names when the index knows
     * it.
     */
    private void onAreaTapped(float xFraction, float yFraction) {
        // Walking backwards tests the topmost image first, which matches what the user sees.
        for (int i = areas.size() - 1; i >= 0; i--) {
            BitmapArea area = areas.get(i);
            if (SurfaceDataManager.isAreaTouched(area, xFraction, yFraction)) {
                BonesJointsCJ item = getActivity() instanceof BonesJointsHost
                        ? ((BonesJointsHost) getActivity()).findBonesJoint(area.getName()) : null;
                areaLabel.setText(item != null ? item.getName() : area.getName());
                // The listener is cleared when there is no item, so a tap on the label cannot open
                // an earlier area's target.
                areaLabel.setOnClickListener(item != null ? new ClickRouter(7, this, item) : null);
                areaLabel.setVisibility(View.VISIBLE);
                return;
            }
        }
        // A tap outside every area hides the label.
        hideImage();
    }

    public static void onBonesJointClicked(RotateVideoFragment fragment, BonesJointsCJ item, View view) {
        // The item opens only through a host activity that implements BonesJointsHost.
        if (fragment.getActivity() instanceof BonesJointsHost) {
            ((BonesJointsHost) fragment.getActivity()).openBonesJoint(item);
        }
    }

    @Override
    public void setImages(@Nullable List<BitmapArea> images) {
        // The hit list is emptied even when there is no overlay, so stale areas cannot be tapped.
        // A null list just clears everything.
        areas.clear();
        if (overlay == null) {
            return;
        }
        overlay.removeAllViews();
        if (images == null) {
            return;
        }
        areas.addAll(images);
        for (BitmapArea area : images) {
            ImageView imageView = new ImageView(overlay.getContext());
            // FIT_XY stretches each image over the whole overlay, the same frame in which tap
            // fractions are measured.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(SurfaceDataManager.decodeImage(area.getPath()));
            overlay.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setMuscularVisibility(boolean visible) {
        if (rotateButton != null) {
            rotateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The video waits at its first frame until rotated.
     */
    @Override
    public void showBone(Uri uri) {
        if (videoView == null) {
            return;
        }
        // Loading a new video cancels any turn in progress, so an old timer cannot pause or seek
        // the new video.
        moving = false;
        handler.removeCallbacksAndMessages(null);
        // If the video plays to its end while a turn is running, that turn ends at position 0.
        videoView.setOnCompletionListener(player -> finishMove(0));
        videoView.setVideoURI(uri);
        videoView.seekTo(0);
    }

    @Override
    public void hideImage() {
        if (areaLabel != null) {
            areaLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void play() {
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Plays from startMs and stops at facilityMs, then reports the move done.
     */
    @Override
    public void moveTo(int startMs, int facilityMs, int delayMs) {
        if (videoView == null) {
            return;
        }
        moving = true;
        videoView.seekTo(startMs);
        videoView.start();
        // The wait is the play span plus the extra delay, each clamped at zero. A start of 2000, a
        // stop of 5000 and a delay of 300 give 3300 ms. If the stop comes before the start, only
        // the delay is waited.
        handler.postDelayed(() -> finishMove(facilityMs), Math.max(0, facilityMs - startMs) + Math.max(0, delayMs));
    }

    /**
     * Plays to the end, which turns the bone back to its first side.
     */
    @Override
    public void moveToFinish() {
        if (videoView == null) {
            return;
        }
        moving = true;
        videoView.start();
        // The remaining time is measured after start, so a duration of 8000 at position 5000 waits
        // 3000 ms. The completion listener may end the turn first.
        int duration = videoView.getDuration();
        handler.postDelayed(() -> finishMove(0), Math.max(0, duration - videoView.getCurrentPosition()));
    }

    private void finishMove(int positionMs) {
        // The second trigger of a turn stops here, as does any trigger that comes after showBone
        // has reset the flag.
        if (!moving) {
            return;
        }
        moving = false;
        // Removes the other pending timer, if there is one, so that actionDone is reported once
        // per turn.
        handler.removeCallbacksAndMessages(null);
        videoView.pause();
        videoView.seekTo(positionMs);
        if (getPresenter() != null) {
            getPresenter().actionDone();
        }
    }
}
