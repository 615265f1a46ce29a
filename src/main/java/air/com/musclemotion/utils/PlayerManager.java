/*
 * Wraps one SimpleExoPlayer, built by AppUtils.initSimpleExoPlayer with false, and keeps at most
 * one Player.EventListener attached to it. That adapter forwards four player events to the
 * EventListener that selectItem received last. currentSource records the source most recently
 * prepared by selectItem or replaceSource. Playback, volume and position calls pass straight
 * through to the player. release detaches the adapter before releasing the player.
 */
package air.com.musclemotion.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The one video player a screen shares between its video pages. A page selects its source and
 * listener when it starts; the player reports to that page only.
 */
public class PlayerManager {

    /**
     * What a page hears from the player.
     */
    public interface EventListener {
        /**
         * Each method mirrors the Player.EventListener callback of the same name; selectItem's
         * adapter forwards the arguments unchanged.
         */
        void onPositionDiscontinuity(int reason);

        void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections);

        void onPlayerError(@NonNull ExoPlaybackException error);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    /**
     * Created once in the constructor and shared by every page that calls selectItem.
     */
    private final SimpleExoPlayer player;
    /**
     * The adapter currently registered on the player; null before the first selectItem and after
     * release.
     */
    @Nullable
    private Player.EventListener playerListener;
    @Nullable
    private MediaSource currentSource;

    public PlayerManager(Context context) {
        player = AppUtils.initSimpleExoPlayer(context, false);
    }

    /**
     * Plays the source from its start and routes the player's events to the listener, replacing
     * the page that had the player before.
     */
    public void selectItem(MediaSource source, final EventListener listener) {
        // Detaching the previous adapter first stops the former page from hearing events; without
        // it, every page selected so far would keep receiving them.
        if (playerListener != null) {
            player.removeListener(playerListener);
        }
        // A fresh adapter is built for each call, capturing this call's listener.
        playerListener = new Player.EventListener() {
            @Override
            public void onPositionDiscontinuity(int reason) {
                listener.onPositionDiscontinuity(reason);
            }

            @Override
            public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
                listener.onTracksChanged(trackGroups, trackSelections);
            }

            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                listener.onPlayerError(error);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        };
        player.addListener(playerListener);
        currentSource = source;
        // Set before prepare, so playback begins as soon as the source is ready, even if the last
        // page had paused.
        player.setPlayWhenReady(true);
        // prepare with only a source resets the position, so the new item starts from zero.
        player.prepare(source);
    }

    /**
     * Swaps the source (e.g. the finished download for the stream) and starts it from the top.
     */
    public void replaceSource(MediaSource source) {
        currentSource = source;
        // The listener and the play/pause flag stay as they are; only the source changes, and
        // prepare resets the position to its start.
        player.prepare(source);
    }

    @Nullable
    public MediaSource getCurrentSource() {
        return currentSource;
    }

    public void setPlayerView(PlayerView playerView) {
        playerView.setPlayer(player);
    }

    public void play() {
        player.setPlayWhenReady(true);
    }

    public void pause() {
        player.setPlayWhenReady(false);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public float getVolume() {
        return player.getVolume();
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Nullable
    public Format getAudioFormat() {
        return player.getAudioFormat();
    }

    @Nullable
    public DecoderCounters getAudioDecoderCounters() {
        return player.getAudioDecoderCounters();
    }

    public void release() {
        if (playerListener != null) {
            player.removeListener(playerListener);
            // Cleared so that a later release does not try to remove the same adapter again.
            playerListener = null;
        }
        player.release();
    }
}
