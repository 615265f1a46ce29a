package air.com.musclemotion.view.fragments;

import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.utils.DownloadsMode;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The video page of the video screen: one video with its favorite, folder, download and share
 * buttons, and its title over the player.
 */
public class TheoryVideoFragment extends FavoriteVideoFragment {

    public static TheoryVideoFragment newInstance(VideoData videoData, String chapter, @Nullable String section,
                                                  @Nullable String title, boolean isPlaylist,
                                                  @Nullable DownloadsMode offlineMode) {
        TheoryVideoFragment fragment = new TheoryVideoFragment();
        // A theory list hands its videos on without a type; they are theory videos.
        String videoType = videoData.getVideoType() == null && "theory".equals(chapter)
                ? VideoData.getVideoTypeStringFromEnum(VideoData.VideoType.THEORY) : videoData.getVideoType();
        fragment.setArguments(getContentBundle(videoData.getItemId(), videoType, videoData.getVideoUrl(),
                videoData.getAudioUrl(), videoData.getSubtitlesUrl(), videoData.getId(), chapter, section,
                TextUtils.isEmpty(videoData.getName()) ? title : videoData.getName(), offlineMode, isPlaylist,
                true, false));
        return fragment;
    }

    @NonNull
    @Override
    public String getScreenType() {
        return "TheoryVideoActivity";
    }

    @Override
    public void initViews() {
        videoTitleTextView.setText(title);
        initCustomProgressView();
    }

    /**
     * The player is ready for this page: it starts from the top, or from where it was before the
     * page was recreated.
     */
    @Override
    public void onPlayerCreated() {
        preparePlayVideo(false);
        playVideo();
    }
}
