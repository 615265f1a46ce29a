package air.com.musclemotion.theory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.musclemotion.R;
import air.com.musclemotion.model.VideoData;
import air.com.musclemotion.view.activities.TheorySubSubChapterActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;
import air.com.musclemotion.view.fragments.TheoryVideoFragment;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** J14: the video page plays a theory video with its audio and subtitles. */
public class VideoPageTest extends TheoryTestSupport {

    private String file(String name) throws Exception {
        return server().url() + "files/" + name;
    }

    private TheoryVideoActivity play(Intent intent) throws Exception {
        TheoryVideoActivity screen = start(TheoryVideoActivity.class, intent).get();
        waitFor(() -> screen.getCurrentPage() != null && videoPlayer(screen) != null
                && videoPlayer(screen).getPlaybackState() == Player.STATE_READY);
        return screen;
    }

    private static SimpleExoPlayer videoPlayer(TheoryVideoActivity screen) {
        return (SimpleExoPlayer) screen.getCurrentPage().simpleExoPlayerView.getPlayer();
    }

    private static String uri(Player player) {
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static boolean hasSubtitleTrack(Player player) {
        TrackGroupArray groups = player.getCurrentTrackGroups();
        for (int i = 0; i < groups.length; i++) {
            if (MimeTypes.APPLICATION_SUBRIP.equals(groups.get(i).getFormat(0).sampleMimeType)) {
                return true;
            }
        }
        return false;
    }

    /** A one-video page of a served item, as its theory list opens it. */
    private Intent single(String id, String video, String audio, String subtitles, String name) throws Exception {
        VideoData data = new VideoData(file(video), id, audio == null ? null : file(audio), name,
                subtitles == null ? null : file(subtitles));
        data.setItemId(id);
        return TheoryVideoActivity.prepareIntent(app, data, "theory", "asanas", name);
    }

    @Test
    public void videoItemOpensThePageThatPlaysItsVideoAudioAndSubtitles() throws Exception {
        signIn("video@example.com");
        TheorySubSubChapterActivity list = start(TheorySubSubChapterActivity.class,
                TheorySubSubChapterActivity.prepareIntent(app, "warriors", "subcategory", "asanas", "Warrior poses", 7)).get();
        waitFor(() -> titles(list.findViewById(R.id.videosRecycler)).size() == 4);
        row(list.findViewById(R.id.videosRecycler), "Warrior I pose").performClick();

        TheoryVideoActivity screen = play(nextStarted(list));
        TheoryVideoFragment page = screen.getCurrentPage();
        assertEquals("Warrior I pose", page.videoTitleTextView.getText().toString());
        assertEquals(file("theory_video_1.mp4"), uri(videoPlayer(screen)));
        // The separate audio plays the sound, with the subtitles, while the video stays silent.
        SimpleExoPlayer audio = field(page, "audioPlayer");
        waitFor(() -> audio.getPlaybackState() == Player.STATE_READY && audio.getPlayWhenReady());
        assertEquals(file("theory_audio_1.mp3"), uri(audio));
        assertTrue(hasSubtitleTrack(audio));
        assertEquals(0f, videoPlayer(screen).getVolume(), 0f);
        assertEquals(1f, audio.getVolume(), 0f);
        for (View button : new View[]{page.likeImageView, page.plusView, page.downloadImageView, page.shareVideoImageView}) {
            assertEquals(View.VISIBLE, button.getVisibility());
        }
    }

    @Test
    public void muteAndSubtitleChoicesToggleAndHoldForTheNextVideo() throws Exception {
        signIn("mute@example.com");
        Intent warrior = single("theory-warrior-1", "theory_video_1.mp4", "theory_audio_1.mp3",
                "theory_subtitles_1.srt", "Warrior I pose");
        TheoryVideoFragment page = play(warrior).getCurrentPage();
        SimpleExoPlayer audio = field(page, "audioPlayer");
        page.audioButton.performClick();
        assertEquals(0f, audio.getVolume(), 0f);
        assertTrue(page.getPresenter().isMuted());
        page.subtitlesButton.performClick();
        assertFalse(page.getPresenter().isSubtitleTurnedOn());
        assertEquals(View.GONE, page.simpleExoPlayerView.getSubtitleView().getVisibility());

        TheoryVideoFragment next = play(warrior).getCurrentPage();
        SimpleExoPlayer nextAudio = field(next, "audioPlayer");
        assertEquals(0f, nextAudio.getVolume(), 0f);
        assertEquals(R.drawable.ic_volume_off_audio, Shadows.shadowOf(next.audioButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, next.simpleExoPlayerView.getSubtitleView().getVisibility());
        next.audioButton.performClick();
        next.subtitlesButton.performClick();
        assertEquals(1f, nextAudio.getVolume(), 0f);
        assertFalse(next.getPresenter().isMuted());
        assertEquals(View.VISIBLE, next.simpleExoPlayerView.getSubtitleView().getVisibility());
    }

    @Test
    public void aVideoKnownOnlyByItsIdIsLoadedFromTheServer() throws Exception {
        signIn("feed@example.com");
        TheoryVideoActivity screen = play(TheoryVideoActivity.prepareIntent(app, "theory-calf-roll", "myofascial", "theory"));
        assertEquals("Calf roll", screen.getCurrentPage().videoTitleTextView.getText().toString());
        assertEquals(file("theory_video_1.mp4"), uri(videoPlayer(screen)));
        assertTrue(hasSubtitleTrack(videoPlayer(screen)));
    }

    @Test
    public void withoutSeparateAudioTheSubtitlesRideOnTheVideoAndItsSoundPlays() throws Exception {
        TheoryVideoActivity screen = play(single("theory-warrior-2", "theory_video_2.mp4", null,
                "theory_subtitles_1.srt", "Warrior II alignment"));
        assertNull(field(screen.getCurrentPage(), "audioPlayer"));
        assertTrue(hasSubtitleTrack(videoPlayer(screen)));
        assertEquals(1f, videoPlayer(screen).getVolume(), 0f);
    }

    @Test
    public void singleVideoPlaysAgainFromTheTopWhenItEnds() throws Exception {
        TheoryVideoActivity screen = play(single("theory-tree", "theory_video_2.mp4", null, null, "Tree pose"));
        SimpleExoPlayer player = videoPlayer(screen);
        AtomicInteger ended = new AtomicInteger();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    ended.incrementAndGet();
                }
            }
        });
        waitFor(() -> ended.get() == 2);
        assertFalse(screen.isPlaylistFinished());
        assertEquals(0, screen.getCurrentIndex());
    }

    @Test
    public void playlistMovesToTheNextVideoThenFinishes() throws Exception {
        ArrayList<VideoData> videos = new ArrayList<>();
        // The first video's separate audio runs longer than the video: the page waits for it.
        for (String[] video : new String[][]{{"theory-forward-bend", "theory_video_1.mp4", "theory_audio_1.mp3"},
                {"theory-tree", "theory_video_2.mp4", null}}) {
            VideoData data = new VideoData(file(video[1]), video[0], video[2] == null ? null : file(video[2]), video[0], null);
            data.setItemId(video[0]);
            videos.add(data);
        }
        TheoryVideoActivity screen = play(TheoryVideoActivity.prepareIntent(app, videos, 0, "theory", "asanas"));
        SimpleExoPlayer audio = field(screen.getCurrentPage(), "audioPlayer");
        AtomicInteger audioEndedAt = new AtomicInteger(-1);
        audio.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    audioEndedAt.set(screen.getCurrentIndex());
                }
            }
        });
        String second = file("theory_video_2.mp4");
        waitFor(() -> screen.getCurrentIndex() == 1);
        assertEquals(0, audioEndedAt.get());
        assertFalse(screen.isPlaylistFinished());
        waitFor(() -> screen.getCurrentPage() != null && second.equals(screen.getCurrentPage().videoUrl));
        waitFor(screen::isPlaylistFinished);
        assertEquals(1, screen.getCurrentIndex());
    }
}
