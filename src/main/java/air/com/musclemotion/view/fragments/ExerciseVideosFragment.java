/*
 * Shows one page of the exercise player: a horizontal thumbnail strip plus a child
 * ExerciseVideoFragment for the chosen video. The presenter picks the page's videos using
 * getVideosType, then answers with showVideos or showEmptyView. A thumbnail tap goes back to it as
 * onVideoSelected. The page owns a PlayerManager from onCreate until onDestroy, and onPageSelected
 * and onPageUnselected play or pause whichever child sits in the video container.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.R;
import air.com.musclemotion.entities.Video;
import air.com.musclemotion.interfaces.IVideoPlayerController;
import air.com.musclemotion.interfaces.presenter.IBaseExercisesVideosPA;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.view.IExerciseVideosVA;
import air.com.musclemotion.presenter.BaseExercisesVideosPresenter;
import air.com.musclemotion.utils.PlayerManager;
import air.com.musclemotion.view.activities.BaseExerciseActivity;
import air.com.musclemotion.view.activities.ExerciseActivity;
import air.com.musclemotion.view.adapters.ExercisePlayerPagerAdapter;
import air.com.musclemotion.view.adapters.ExercisesThumbAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A videos page of the exercise player: one video playing, and the thumbnails of the page's other
 * videos (the stages, or the mistakes) to switch to. The page owns its player; it plays only while
 * it is the page in front.
 */
public class ExerciseVideosFragment extends BaseFragment<IBaseExercisesVideosPA.VA>
        implements IExerciseVideosVA, IVideoPlayerController, ExercisePlayerPagerAdapter.Page {

    /**
     * Expected values for the type argument, which getVideosType hands back to the presenter.
     */
    public static final String TYPE_CORRECT = "correct";
    public static final String TYPE_MISTAKE = "mistake";

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_NEED_SUBTITLE = "key_need_subtitle";

    private PlayerManager playerManager;
    private ExercisesThumbAdapter thumbAdapter;
    private TextView emptyView;
    @Nullable
    private String currentVideoUrl;

    public static ExerciseVideosFragment newInstance(String type, int pagePosition, boolean needSubtitle) {
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putInt(KEY_POSITION, pagePosition);
        args.putBoolean(KEY_NEED_SUBTITLE, needSubtitle);
        ExerciseVideosFragment fragment = new ExerciseVideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public String getTagName() {
        return "ExerciseVideosFragment";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_exercise_videos;
    }

    @NonNull
    @Override
    public IBasePA.VA createPresenter() {
        return new BaseExercisesVideosPresenter<>(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so getPlayerManager is non-null from the start of the
        // base class's onCreate.
        playerManager = new PlayerManager(requireContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.exercise_videos_empty);
        RecyclerView thumbs = view.findViewById(R.id.exercise_thumbs);
        thumbs.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        thumbAdapter = new ExercisesThumbAdapter(position -> {
            if (getPresenter() != null) getPresenter().onVideoSelected(position);
        });
        thumbs.setAdapter(thumbAdapter);
        // The presenter is started only after the adapter and empty view exist, because its
        // showVideos and showEmptyView callbacks write to them.
        if (getPresenter() != null) {
            getPresenter().onViewCreated();
        }
    }

    @Override
    public String getVideosType() {
        return requireArguments().getString(KEY_TYPE);
    }

    @Override
    public void showVideos(List<Video> videos, int position) {
        emptyView.setVisibility(View.GONE);
        thumbAdapter.setVideos(videos, position);
        // position must be a valid index into videos, or get throws IndexOutOfBoundsException.
        Video video = videos.get(position);
        currentVideoUrl = video.getAssetUrl();
        BaseExerciseActivity activity = (BaseExerciseActivity) requireActivity();
        // replace drops any earlier child, so the container holds at most one video fragment.
        // commit is asynchronous, so currentVideo may still find the old child right after this
        // call.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.exercise_video_container, ExerciseVideoFragment.newInstance(activity.exerciseId, video,
                        activity.mode, requireArguments().getBoolean(KEY_NEED_SUBTITLE), activity.isTheoryExercise))
                .commit();
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isPageOnFront(String videoUrl) {
        // True only when three things hold: the host is an ExerciseActivity, it allows this page's
        // position to play, and the url matches the shown video. For example, a callback carrying
        // the previous video's url returns false.
        return getActivity() instanceof ExerciseActivity
                && ((ExerciseActivity) getActivity()).canPlayVideo(requireArguments().getInt(KEY_POSITION))
                && videoUrl != null && videoUrl.equals(currentVideoUrl);
    }

    @Override
    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    @Override
    public void onPageSelected() {
        ExerciseVideoFragment video = currentVideo();
        if (video != null) video.playVideo();
    }

    @Override
    public void onPageUnselected() {
        ExerciseVideoFragment video = currentVideo();
        if (video != null) video.pauseVideo();
    }

    public void notifyDownloadedViews() {
        ExerciseVideoFragment video = currentVideo();
        // The child's download view is updated only while that child still has a view.
        if (video != null && video.getView() != null) video.updateDownloadView();
    }

    @Nullable
    private ExerciseVideoFragment currentVideo() {
        // Once the fragment is detached, getChildFragmentManager would throw, so a detached page
        // reports no current video.
        if (!isAdded()) return null;
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.exercise_video_container);
        return fragment instanceof ExerciseVideoFragment ? (ExerciseVideoFragment) fragment : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page's player is released after the fragment's own teardown, at the end of the
        // page's life.
        playerManager.release();
    }
}
