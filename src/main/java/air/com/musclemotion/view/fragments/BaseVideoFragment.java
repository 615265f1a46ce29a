/*
 * Plays one exercise video through a PlayerManager borrowed from the hosting activity or parent
 * fragment, optionally paired with a separate audio track on its own SimpleExoPlayer and an SRT
 * subtitle track. onCreate reads the arguments built by getContentBundle; onViewCreated resolves a
 * cached video file or starts a download service, builds the media source and, when asked,
 * initPlayer hands that source to the manager. Broadcast receivers record when video, audio or
 * subtitle downloads land in the cache, and the cached copies are used the next time a source is
 * built or playback ends. A handler loop running every 45 ms moves the time bar, calls
 * onProgressChanged and reports the video as consumed at 35 percent. Lifecycle callbacks save the
 * position and audio state so a restored fragment can seek back instead of restarting.
 */
package air.com.musclemotion.view.fragments;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.interfaces.IVideoPlayerController;
import air.com.musclemotion.interfaces.VideoActivityChangeListener;
import air.com.musclemotion.interfaces.VideoWatchListener;
import air.com.musclemotion.interfaces.presenter.IVideoPA;
import air.com.musclemotion.interfaces.view.IBaseExercisesVideosVA;
import air.com.musclemotion.interfaces.view.IVideoVA;
import air.com.musclemotion.service.CacheAudioService;
import air.com.musclemotion.service.CacheSubtitleService;
import air.com.musclemotion.service.CacheVideoService;
import air.com.musclemotion.utils.AppUtils;
import air.com.musclemotion.utils.Broadcaster;
import air.com.musclemotion.utils.CacheFileUtils;
import air.com.musclemotion.utils.ContentHelper;
import air.com.musclemotion.utils.DebugLogger;
import air.com.musclemotion.utils.DownloadsMode;
import air.com.musclemotion.utils.PlayerManager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Base for video pages whose presenter is an IVideoPA.VA; subclasses supply initViews,
 * onDownloadFinished and onProgressChanged.
 */
public abstract class BaseVideoFragment<I extends IVideoPA.VA> extends BaseFragment<I> implements IVideoVA {

  /**
   * Clips shorter than this, in any chapter other than "exercise", hold their last frame for
   * VIDEO_FREEZE before playFinished runs.
   */
  private static final long MIN_VIDEO_LENGTH = 6000; // millis
  /**
   * Percentage of the duration after which videoConsumed is reported, at most once per fragment
   * instance.
   */
  private static final long PERCENT_FOR_CONSUME = 35;

  private static final String TAG = "BaseVideoFragment";
  /**
   * Argument keys written by getContentBundle and read back in onCreate; the two must stay in
   * step.
   */
  private static final String KEY_VIDEO_URL = "key_video_url";
  private static final String KEY_AUDIO_URL = "key_audio_url";
  private static final String KEY_VIDEO_TYPE = "key_video_type";
  private static final String KEY_SUBTITLES_URL = "key_subtitles_url";
  private static final String KEY_NEED_INIT = "key_need_init";
  private static final String KEY_CHAPTER = "key_chapter";
  private static final String KEY_SECTION = "key_section";
  private static final String KEY_IS_THEORY_EXERCISE = "key_is_theory_exercise";
  private static final String KEY_VIDEO_ID = "key_video_id";
  private static final String KEY_ITEM_ID = "key_item_id";
  private static final String KEY_TITLE = "key_title";
  private static final String KEY_PLAYLIST = "key_playlist";
  private static final String KEY_OFFLINE_MODE = "key_offline_mode";

  /**
   * Keys for the saved instance state written in onSaveInstanceState and read in onViewCreated.
   */
  private static final String RESTORE_VIDEO_STATE = "restore_state";
  private static final String RESTORE_SAVED_CURRENT_POSITION = "restore_position";
  private static final String AUDIO_PLAYER_PLAYBACK = "audio_playback_state";
  /**
   * Period in milliseconds of the customVideoProgressUpdateRunnable loop.
   */
  private static final long PROGRESS_UPDATE_TIME_DELAY = 45;
  /**
   * Minimum movement in milliseconds before the progress loop updates lastSavedPosition.
   */
  private static final long PROGRESS_UPDATE_DURATION_DELAY = 30;
  /**
   * Freeze on the last frame of short clips, 2000 ms.
   */
  private static final long VIDEO_FREEZE = 2 * 1_000;

  /**
   * Setting this to false makes shouldPausePlayback true, so both players pause on their next
   * READY.
   */
  public boolean isVisibleToUser = true;
  @BindView(R.id.simpleExoPlayerView)
  @SuppressLint("NonConstantResourceId")
  public PlayerView simpleExoPlayerView;
  @Nullable
  public String videoUrl;
  @Nullable
  public String audioUrl;
  @Nullable
  public String subtitlesUrl;
  @Nullable
  public String videoType;
  public String videoId;
  public String itemId;
  public String chapter;
  public String section;
  public boolean isTheoryExercise;
  public String title;
  @Nullable
  private PlayerManager playerManager;
  @Nullable
  private File cachedVideoPath;
  @Nullable
  private File cachedAudioPath;
  @Nullable
  private File cachedSubtitlePath;
  private DefaultTimeBar cachedDefaultTimeBar;
  public DownloadsMode offlineMode;
  @BindView(R.id.play_audio)
  @SuppressLint("NonConstantResourceId")
  @Nullable
  public ImageView audioButton;
  @BindView(R.id.show_subtitles)
  @SuppressLint("NonConstantResourceId")
  @NonNull
  public ImageView subtitlesButton;
  /**
   * Comes from the arguments; when false, onViewCreated builds the sources but leaves initPlayer
   * to the caller.
   */
  private boolean isNeedInit = true;
  private boolean needFreeze = false;
  private final Handler progressViewHandler = new Handler();
  /**
   * A value of -1 means no saved position; preparePlayVideo seeks only when it is above 0.
   */
  private long savedCurrentPosition = -1;
  /**
   * STATE_ENDED here marks that the separate audio track played to its end: it shows the replay
   * icon and stops READY from restarting audio, until playAudio or the replay click resets it.
   */
  private int savedAudioPlayerState = Player.STATE_IDLE;
  /**
   * Set by the cache receivers; the video flag is consumed in playFinished and the audio flag on
   * the audio player's ENDED.
   */
  private boolean isNeedSwitchToCacheVideo = false;
  private boolean isNeedSwitchToCacheAudio = false;
  /**
   * isPlaylist decides what playFinished does at the end; repeat mode can only be switched on when
   * this is false.
   */
  private boolean isPlaylist = false;
  private boolean isRepeatMode = false;
  /**
   * Network factories serve URLs; the local ones serve files already in the download cache.
   */
  @NonNull
  private final DataSource.Factory dataSourceFactory = AppUtils.createDefaultDataSourceFactory();
  @NonNull
  private final DataSource.Factory localDataSourceFactory = AppUtils.createLocalDataSourceFactory();
  /**
   * Built by initMediaSources and handed to the manager by initPlayer or
   * refreshPlayerIfSourceChanged; released in releasePlayers.
   */
  @Nullable
  private MediaSource currentMediaSource;
  @NonNull
  private final ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
  /**
   * Set true in onStop and from saved state; preparePlayVideo consumes it once to seek back
   * instead of rewinding.
   */
  public boolean isRestoredState = false;
  /**
   * Stays null until initCustomProgressView runs, and until then the progress loop does nothing.
   */
  private PlayerView customProgressVideoExoplayerView;
  /**
   * Created only by initPlayer when an audio URL is present; this fragment releases it in
   * releasePlayers, whereas the video player manager is not released here.
   */
  @Nullable
  private SimpleExoPlayer audioPlayer;
  /**
   * Bare audio source last prepared on audioPlayer; null means prepareAudioMediaSource builds and
   * prepares a fresh one.
   */
  @Nullable
  private MediaSource audioSource;
  @NonNull
  private final DataSource.Factory audioSourceFactory = AppUtils.createDefaultDataSourceFactory();
  @NonNull
  private final DataSource.Factory localAudioSourceFactory = AppUtils.createLocalDataSourceFactory();
  @NonNull
  private final ExtractorsFactory audioExtractorsFactory = new DefaultExtractorsFactory();
  private final Handler customProgressHandler = new Handler();
  private final Handler freezeHandler = new Handler();
  /**
   * Also set to the duration on every video state change, then moved forward by the progress loop.
   */
  public long lastSavedPosition = 0;
  /**
   * Cleared after the first videoConsumed call, so that report is sent once.
   */
  private boolean checkForConsume = true;
  /**
   * Refreshed from the manager on every video state change; the consume check needs it above 0.
   */
  private long videoDuration = 0;

  @NonNull
  public static Bundle getContentBundle(@NonNull String itemId, @Nullable String videoType, @NonNull String videoUrl, @Nullable String audioUrl,
                                        @Nullable String subtitlesUrl, @NonNull String videoId, @NonNull String chapter,
                                        @Nullable String section, @Nullable String title, @Nullable DownloadsMode offlineMode,
                                        boolean isPlaylist, boolean needInit, boolean isTheoryExercise) {
    // Packs the page arguments for onCreate; offlineMode is stored only when non-null, and
    // onCreate checks for the key before reading it.
    final Bundle args = new Bundle();
    args.putString(KEY_VIDEO_URL, videoUrl);
    args.putString(KEY_AUDIO_URL, audioUrl);
    args.putString(KEY_SUBTITLES_URL, subtitlesUrl);
    args.putBoolean(KEY_NEED_INIT, needInit);
    args.putString(KEY_CHAPTER, chapter);
    args.putString(KEY_SECTION, section);
    args.putBoolean(KEY_IS_THEORY_EXERCISE, isTheoryExercise);
    args.putString(KEY_VIDEO_ID, videoId);
    args.putString(KEY_ITEM_ID, itemId);
    args.putString(KEY_VIDEO_TYPE, videoType);
    args.putString(KEY_TITLE, title);
    args.putBoolean(KEY_PLAYLIST, isPlaylist);

    if (offlineMode != null) {
      args.putSerializable(KEY_OFFLINE_MODE, offlineMode);
    }

    return args;
  }

  /**
   * Receiver for cached video from CacheVideoService
   */
  private final BroadcastReceiver serviceVideoBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
      String action = intent.getAction();
      if (!TextUtils.isEmpty(action) && action.equals("downloading_files_finished")) {
        onDownloadFinished(CacheVideoService.getDownloadName(intent));
        return;
      }
      String url = CacheVideoService.getDownloadedVideoUrl(intent);
      Logger.e(TAG, "Comes cached video url:\n" + url);
      if (TextUtils.isEmpty(url)) {
        return;
      }
      // Each fragment instance registers its own receiver, so URLs for other pages arrive here too
      // and are filtered by equality with this page's videoUrl.
      if (url != null && url.equals(videoUrl)) {
        if (CacheFileUtils.isCachedFileExists(context, url)) {
          cachedVideoPath = CacheFileUtils.getCachedFile(context, url);

          // replace
          if (cachedVideoPath != null) {
            // The playing source is not replaced here; playFinished sees the flag and rebuilds the
            // source from the cached file when the video ends.
            isNeedSwitchToCacheVideo = true;
          }
        }
      }
    }
  };

  /**
   * Called with the name the cache service puts on its "downloading_files_finished" broadcast.
   */
  public abstract void onDownloadFinished(String videoName);

  /**
   * Receiver for cached audio from CacheAudioService
   */
  private final BroadcastReceiver serviceAudioBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String url = CacheAudioService.getDownloadedAudioUrl(intent);
      Logger.e(TAG, "Comes cached audio url:\n" + url);
      if (TextUtils.isEmpty(url)) {
        return;
      }
      if (url != null && url.equals(audioUrl)) {
        if (CacheFileUtils.isCachedFileExists(context, url)) {
          cachedAudioPath = CacheFileUtils.getCachedFile(context, url);

          // replace
          if (audioPlayer != null) {
            isNeedSwitchToCacheAudio = true;
          }
        }
      }
    }
  };

  /**
   * Receiver for return file with subtitles from CacheSubtitleService
   */
  private final BroadcastReceiver serviceSubtitleBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String url = CacheSubtitleService.getDownloadedSubtitleUrl(intent);
      Logger.e(TAG, "Comes cached subtitle url:\n" + url);

      if (TextUtils.isEmpty(url)) {
        return;
      }
      if (url != null && url.equals(subtitlesUrl)) {
        if (CacheFileUtils.isCachedFileExists(context, url)) {
          cachedSubtitlePath = CacheFileUtils.getCachedFile(context, url);
        }
      }
    }
  };

  @Nullable
  private IVideoPlayerController getVideoPlayerController() {
    if (getActivity() != null && getActivity() instanceof IVideoPlayerController) {
      return (IVideoPlayerController) getActivity();

    } else if (getParentFragment() != null && getParentFragment() instanceof IVideoPlayerController) {
      return (IVideoPlayerController) getParentFragment();
    }
    return null;
  }

  public abstract void initViews();

  public boolean isAudioAvailable() {
    // Turns false after an audio player error, which clears audioUrl, and from then on the video's
    // own audio track is used.
    return !TextUtils.isEmpty(audioUrl);
  }

  public boolean isSubtitleAvailable() {
    return !TextUtils.isEmpty(subtitlesUrl);
  }

  private boolean isThisPageOnFront() {
    // A parent fragment, when present, is cast directly and must implement IBaseExercisesVideosVA;
    // with no parent the page counts as in front.
    IBaseExercisesVideosVA listener = (IBaseExercisesVideosVA) getParentFragment();

    if (listener != null) {
      return listener.isPageOnFront(videoUrl);
    }
    return true;
  }

  /**
   * Kept so the previous listener can be removed before a new one is added on each READY.
   */
  private Player.EventListener audioButtonListener;

  private Player.EventListener subtitleSourceListener;

  /**
   * Passed to playerManager.selectItem; keeps the separate audio player in step with the video
   * player's state.
   */
  private final PlayerManager.EventListener playerEventListener = new PlayerManager.EventListener() {
    @Override
    public void onPositionDiscontinuity(int reason) {
      Logger.e(TAG, "onPositionDiscontinuity(int reason)  reason = " + reason);
    }

    @Override
    public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
      // do nothing
    }

    @Override
    public void onPlayerError(@NonNull ExoPlaybackException error) {
      logPlayerError(error, "onPlayerError(ExoPlaybackException error)\n");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // Each state change reloads the duration. Example: a 4000 ms clip in chapter "theory" gets
      // needFreeze true; in chapter "exercise", or with no chapter, it is false.
      videoDuration = playerManager.getDuration();
      lastSavedPosition = videoDuration;
      needFreeze = lastSavedPosition < MIN_VIDEO_LENGTH && !TextUtils.isEmpty(chapter) && !chapter.equals("exercise");
      switch (playbackState) {
        case Player.STATE_BUFFERING:
          // The spinner is scheduled for 300 ms later, and the separate audio pauses so it does
          // not run ahead of the stalled video.
          showDelayProgressView();
          pauseAudio();
          break;

        case Player.STATE_READY:
          progressViewHandler.removeCallbacksAndMessages(null);
          Logger.d(TAG, "onPlayerStateChanged() -> STATE_READY");
          configAudioButtonView();

          // When the page is hidden or not in front, both players pause and the method returns
          // before unlock().
          if (shouldPausePlayback()) {
            playerManager.pause();
            pauseAudio();
            return;

          } else {
            if (playWhenReady) {
              // Audio restarts only while the video plays and its track has not ended; after
              // STATE_ENDED the user restarts it with the replay icon.
              if (isAudioAvailable() && savedAudioPlayerState != Player.STATE_ENDED) {
                playAudio();
              }
            } else {
              pauseAudio();
            }
          }
          unlock();
          break;

        case Player.STATE_ENDED:
          updateControllerVisibility();

          if (shouldPausePlayback()) {
            return;
          }
          // The delayed finish is cancelled by stopCustomProgressUpdate, so stopping or pausing
          // during the freeze drops it.
          if (needFreeze) {
            // wait during VIDEO_FREEZE millis and finish it
            freezeHandler.postDelayed(() -> playFinished(playWhenReady), VIDEO_FREEZE);
          } else {
            playFinished(playWhenReady);
          }
          break;

        case Player.STATE_IDLE:
          unlock();
          break;

        default:
          unlock();
          break;
      }
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Fields are filled before super.onCreate so they are already set when the base class's
    // onCreate runs; without arguments they keep their defaults and videoUrl stays null.
    final Bundle arguments = getArguments();
    if (arguments == null) {
      super.onCreate(savedInstanceState);
      return;
    }
    videoUrl = arguments.getString(KEY_VIDEO_URL);
    isNeedInit = arguments.getBoolean(KEY_NEED_INIT);
    audioUrl = arguments.getString(KEY_AUDIO_URL);
    subtitlesUrl = arguments.getString(KEY_SUBTITLES_URL);
    videoId = arguments.getString(KEY_VIDEO_ID);
    videoType = arguments.getString(KEY_VIDEO_TYPE);
    itemId = arguments.getString(KEY_ITEM_ID);
    chapter = arguments.getString(KEY_CHAPTER);
    section = arguments.getString(KEY_SECTION);
    isTheoryExercise = arguments.getBoolean(KEY_IS_THEORY_EXERCISE, false);
    title = arguments.getString(KEY_TITLE);
    isPlaylist = arguments.getBoolean(KEY_PLAYLIST, false);
    if (arguments.containsKey(KEY_OFFLINE_MODE)) {
      offlineMode = (DownloadsMode) arguments.getSerializable(KEY_OFFLINE_MODE);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Restored values are read before the player is touched so that preparePlayVideo can seek back
    // to them.
    if (savedInstanceState != null) {
      isRestoredState = savedInstanceState.getBoolean(RESTORE_VIDEO_STATE, isRestoredState);
      savedCurrentPosition = savedInstanceState.getLong(RESTORE_SAVED_CURRENT_POSITION, -1);
      savedAudioPlayerState = savedInstanceState.getInt(AUDIO_PLAYER_PLAYBACK, Player.STATE_IDLE);
    }
    // Also registers the video receiver, so download broadcasts are heard even when the file is
    // already cached.
    cachedVideoPath = getOrDownloadVideo(videoUrl);
    final IVideoPlayerController playerController = getVideoPlayerController();
    if (playerController == null) {
      return;
    }
    playerManager = playerController.getPlayerManager();

    // The presenter is told only on a fresh creation, not after recreation from saved state.
    if (getPresenter() != null && savedInstanceState == null) {
      getPresenter().onViewCreated();
    }

    makeDefaultInitForPlayerViews();
    // Sources must exist before initPlayer, which passes currentMediaSource to selectItem.
    initMediaSources();
    if (isNeedInit) {
      initPlayer();
    }
  }

  private void makeDefaultInitForPlayerViews() {
    // Both buttons start grayed; they are enabled later, once audio or subtitles are confirmed.
    if (getContext() != null) {
      int grayColor = ContextCompat.getColor(getContext(), R.color.gray);
      subtitlesButton.setColorFilter(grayColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
      updateSubtitleButtonIcon();
      if (audioButton != null) {
        audioButton.setColorFilter(grayColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        audioButton.setImageResource(R.drawable.ic_volume_on_audio);
      }
    }
  }

  @Override
  @SuppressLint("UseRequireInsteadOfGet")
  public void onDestroyView() {
    // requireNonNull throws if the fragment is no longer attached to a context.
    releasePlayers();
    Broadcaster.unregisterReceiver(Objects.requireNonNull(getContext()), serviceVideoBroadcastReceiver);
    Broadcaster.unregisterReceiver(getContext(), serviceAudioBroadcastReceiver);
    Broadcaster.unregisterReceiver(getContext(), serviceSubtitleBroadcastReceiver);
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Only the separate audio pauses here; the shared video player is paused through pauseVideo.
    pauseAudio();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Marks the state as restored so the next preparePlayVideo seeks to the position saved just
    // below instead of rewinding.
    isRestoredState = true;
    stopCustomProgressUpdate();
    saveCurrentPlaybackState();
  }

  @Override
  public void onStart() {
    super.onStart();
    startCustomProgressUpdate();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    saveCurrentPlaybackState();
    // Always writes true, so a recreated fragment treats itself as restored.
    outState.putBoolean(RESTORE_VIDEO_STATE, true);
    outState.putLong(RESTORE_SAVED_CURRENT_POSITION, savedCurrentPosition);
    outState.putInt(AUDIO_PLAYER_PLAYBACK, savedAudioPlayerState);
  }

  @Override
  public void playAudio() {
    // Clears any ENDED state; a source is built only when audioSource is null, which is the first
    // time or after the track ended.
    if (audioPlayer == null) {
      return;
    }
    savedAudioPlayerState = Player.STATE_IDLE;
    prepareAudioMediaSource();
    if (!audioPlayer.getPlayWhenReady()) {
      audioPlayer.setPlayWhenReady(true);
    }
    DebugLogger.e(TAG, "playAudio hash: " + hashCode());
  }

  @Override
  public void pauseAudio() {
    if (audioPlayer == null) {
      return;
    }
    // Volume drops to 0 around the pause and is then put back, so the user's mute setting is kept.
    float volume = audioPlayer.getVolume();
    audioPlayer.setVolume(0);

    if (audioPlayer.getPlayWhenReady()) {
      audioPlayer.setPlayWhenReady(false);
    }
    audioPlayer.setVolume(volume);
  }

  @Override
  public void pauseVideo() {
    if (playerManager != null) {
      playerManager.pause();
      stopCustomProgressUpdate();
      float originVideoVolume = playerManager.getVolume();
      playerManager.setVolume(0);
      updateControllerVisibility();
      playerManager.setVolume(originVideoVolume);
    }
  }

  @Override
  public void playVideo() {
    if (playerManager == null) {
      return;
    }
    playerManager.play();
    updateControllerVisibility();
    startCustomProgressUpdate();
  }

  @Override
  public void preparePlayVideo(boolean ignoreRestoredState) {
    // Applies the presenter's mute and subtitle state, then either rewinds or restores. Example:
    // after onStop with 12000 ms saved and the player at 0, it pauses and seeks to
    // ContentHelper.getExoplayerFixedSeek(12000); a fresh page playing at 5000 ms seeks both
    // players to 0.
    DebugLogger.i(getClass().getSimpleName(), "playVideo isIgnoredRestoredState:" + ignoreRestoredState + ", isRestoredState:" +
            isRestoredState + ", hash:" + hashCode());

    if (playerManager == null) {
      return;
    }
    if (isMuted()) {
      disableVolume();
    } else {
      enableVolume();
    }
    updateViews();
    updateSubtitleButtonIcon();

    changeSubtitlesViewVisibility();
    // The restore path runs once, because isRestoredState is reset to false inside it.
    if (ignoreRestoredState || !isRestoredState) {
      if (playerManager.getCurrentPosition() > 0) {
        playerManager.seekTo(0);
        if (audioPlayer != null) {
          audioPlayer.seekTo(0);
        }
      }

    } else {
      isRestoredState = false;
      playerManager.pause();
      if (playerManager.getCurrentPosition() == 0 && savedCurrentPosition > 0) {
        playerManager.seekTo(ContentHelper.getExoplayerFixedSeek(savedCurrentPosition));
      }
    }
    updateControllerVisibility();
  }

  @Override
  public void refreshPlayerIfSourceChanged() {
    if (playerManager == null) {
      return;
    }
    Logger.d(TAG, "refreshPlayerIfSourceChanged(). Replace source");
    initMediaSources();
    playerManager.replaceSource(currentMediaSource);
  }

  public final File getOrDownloadVideo(String videoUrl) {
    // Returns the cached file, or null after starting CacheVideoService; the file then arrives
    // later through serviceVideoBroadcastReceiver.
    File file = null;
    Context context = getContext();

    if (context != null) {
      Broadcaster.registerReceiver(context, serviceVideoBroadcastReceiver, CacheVideoService.getIntentFilterForReceiver());

      if (!TextUtils.isEmpty(videoUrl)) {
        if (CacheFileUtils.isCachedFileExists(context, videoUrl)) {
          file = CacheFileUtils.getCachedFile(context, videoUrl);

        } else {
          context = getContext();
          if (context != null && !TextUtils.isEmpty(videoUrl)) {
            context.startService(CacheVideoService.getServiceIntentForDownloadFile(context, videoUrl, getCurrentLanguage()));
          }
        }
      } else {
        DebugLogger.e(TAG, "Missing video url");
      }
    }
    return file;
  }

  public final File getOrDownloadAudio(@NonNull Context context, String audioUrl) {
    // The cache is checked with the given context, while the service uses the fragment's own
    // context; the receiver is registered only when a download starts.
    if (!TextUtils.isEmpty(audioUrl)) {
      if (CacheFileUtils.isCachedFileExists(context, audioUrl)) {
        return CacheFileUtils.getCachedFile(context, audioUrl);

      } else {
        context = getContext();
        if (context != null && !TextUtils.isEmpty(audioUrl)) {
          Broadcaster.registerReceiver(context, serviceAudioBroadcastReceiver, CacheAudioService.getIntentFilterForReceiver());
          DebugLogger.e(TAG, "startCacheAudioContent");
          context.startService(CacheAudioService.getServiceIntentForDownloadFile(context, audioUrl));
        }
      }
    } else {
      DebugLogger.e(TAG, "Missing audio url");
    }
    return null;
  }

  public final File getOrDownloadSubtitles(@NonNull Context context, String subtitleUrl) {
    // Same flow as getOrDownloadAudio, using CacheSubtitleService and the subtitle receiver.
    if (!TextUtils.isEmpty(subtitleUrl)) {
      if (CacheFileUtils.isCachedFileExists(context, subtitleUrl)) {
        return CacheFileUtils.getCachedFile(context, subtitleUrl);

      } else {
        context = getContext();
        if (context != null && !TextUtils.isEmpty(subtitleUrl)) {
          Broadcaster.registerReceiver(context, serviceSubtitleBroadcastReceiver, CacheSubtitleService.getIntentFilterForReceiver());
          DebugLogger.e(TAG, "startCacheSubtitleContent");
          context.startService(CacheSubtitleService.getServiceIntentForDownloadFile(context, subtitleUrl));
        }
      }
    } else {
      DebugLogger.e(TAG, "Missing subtitle url");
    }
    return null;
  }

  public final void enableRepeatMode() {
    // Ignored for playlists; once set, playFinished seeks to 0 rather than finishing.
    if (!isPlaylist) {
      isRepeatMode = true;
    }
  }

  public final void checkDownloadingFiles(String exerciseId, List<String> downloadingUrls) {
    // Results come back as the "downloading_files_finished" action on the video receiver.
    final Context context = getContext();
    if (context != null) {
      context.startService(CacheVideoService.getServiceIntentForCheckDownloading(context, exerciseId, downloadingUrls, getCurrentLanguage()));
    }
  }

  private String getCurrentLanguage() {
    // Falls back to AppUtils.getDefaultLanguage() when the "sp_language" preference is missing.
    return App.getApp().getPreferences().getString("sp_language", AppUtils.getDefaultLanguage());
  }

  public final boolean shouldPausePlayback() {
    // True when the flag is cleared, the fragment is not visible, or the parent reports another
    // page in front.
    return !isVisibleToUser || !isVisible() || !isThisPageOnFront();
  }

  public final void saveCurrentPlaybackState() {
    // Audio state is recorded only while audio is playing and not already ended, so an ENDED state
    // stays until playAudio or the replay click clears it.
    if (playerManager != null) {
      savedCurrentPosition = playerManager.getCurrentPosition();
    }
    if (audioPlayer != null && savedAudioPlayerState != Player.STATE_ENDED && audioPlayer.getPlayWhenReady()) {
      savedAudioPlayerState = audioPlayer.getPlaybackState();
    }
  }

  public final void updateControllerVisibility() {
    // The controller is usable and shown only when the host reports VISIBLE; hosts without
    // VideoActivityChangeListener count as visible.
    if (simpleExoPlayerView == null) {
      return;
    }
    boolean needShow = getViewsVisibility() == View.VISIBLE;
    simpleExoPlayerView.setUseController(needShow);
    if (needShow) {
      simpleExoPlayerView.showController();
    }
  }

  private boolean isMuted() {
    // With no presenter, the page counts as unmuted.
    if (getPresenter() != null) {
      return getPresenter().isMuted();
    }
    return false;
  }

  private boolean isSubtitleTurnedOn() {
    // With no presenter, subtitles count as on.
    if (getPresenter() != null) {
      return getPresenter().isSubtitleTurnedOn();
    }
    return true;
  }

  private void startCustomProgressUpdate() {
    // Pending ticks are cleared before posting, so only one loop runs at a time.
    customProgressHandler.removeCallbacksAndMessages(null);
    customProgressHandler.postDelayed(customVideoProgressUpdateRunnable, PROGRESS_UPDATE_TIME_DELAY);
  }

  private void stopCustomProgressUpdate() {
    // Also cancels the delayed finish posted for short clips.
    freezeHandler.removeCallbacksAndMessages(null);
    customProgressHandler.removeCallbacksAndMessages(null);
  }

  private final Runnable customVideoProgressUpdateRunnable = new Runnable() {
    @Override
    public void run() {
      if (playerManager != null && customProgressVideoExoplayerView != null && playerManager.getPlayWhenReady() &&
              playerManager.getPlaybackState() == Player.STATE_READY) {
        // The time bar is looked up once and reused; releasePlayers clears it.
        if (cachedDefaultTimeBar == null) {
          View view = customProgressVideoExoplayerView.findViewById(R.id.exo_progress);
          if (view instanceof DefaultTimeBar) {
            cachedDefaultTimeBar = (DefaultTimeBar) view;
          }
        }

        if (cachedDefaultTimeBar != null) {
          final long position = playerManager.getCurrentPosition();
          if (position > 0) {
            if (Math.abs(position - lastSavedPosition) >= PROGRESS_UPDATE_DURATION_DELAY) {
              lastSavedPosition = position;
            }
            cachedDefaultTimeBar.setPosition(position);
            onProgressChanged();
            if (checkForConsume && getActivity() != null && getActivity() instanceof VideoWatchListener) {
              // Example: duration 20000 ms and position 7000 ms give 7000 / 20000 * 100 = 35,
              // which reaches the threshold and reports the video once.
              if (videoDuration > 0 && (long) (position / (double) videoDuration * 100) >= PERCENT_FOR_CONSUME) {
                ((VideoWatchListener) getActivity()).videoConsumed(videoId);
                checkForConsume = false;
              }
            }
          }
        }
      }
      startCustomProgressUpdate();
    }
  };

  public abstract void onProgressChanged();

  public void showDelayProgressView() {
    // Clearing first keeps a single pending spinner; READY and unlock() cancel it.
    progressViewHandler.removeCallbacksAndMessages(null);
    // The progress view appears only if buffering lasts 300 ms. READY and unlock() cancel it by
    // clearing progressViewHandler.
    progressViewHandler.postDelayed(this::showProgressView, 300);
  }

  private void configAudioButtonView() {
    // Runs on every video READY. With a separate track it enables the button, resolves or
    // downloads the audio file, prepares a source if none is attached and re-attaches the
    // listener; otherwise it checks the video's own audio.
    if (isAudioAvailable()) {
      if (audioButton != null) {
        enableAudioButton();
        audioButton.setOnClickListener(this::handleAudioButtonClick);
      }
      Context context = getContext();
      if (context == null) {
        context = App.getApp();
      }
      cachedAudioPath = getOrDownloadAudio(context, audioUrl);
      prepareAudioMediaSource();
      configureAudioButtonFunctional();
      updateViews();

    } else {
      detectAudioChannelInVideo();
    }
  }

  private void configureAudioButtonFunctional() {
    // Needs both the button and the audio player; pages without a separate track never get this
    // listener.
    if (audioButton != null && audioPlayer != null) {
      // READY comes again on seeks, rebuffering and loops: one listener is kept, not one each.
      if (audioButtonListener != null) {
        audioPlayer.removeListener(audioButtonListener);
      }
      audioButtonListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
          // do nothing
        }

        @Override
        public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
          // do nothing
        }

        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
          // Audio errors clear audioUrl, gray the button and fall back to the audio embedded in
          // the video.
          logPlayerError(error, "configureAudioButtonFunctional()\n");
          DebugLogger.e(TAG, "onPlayerError!!!!!");
          audioUrl = null;
          if (audioButton != null && audioButton.getVisibility() == View.VISIBLE) {
            disableAudioButton();
          }
          detectAudioChannelInVideo();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
          switch (playbackState) {
            // do nothing
            case Player.STATE_BUFFERING:
              break;

            case Player.STATE_READY:
              if (shouldPausePlayback()) {
                audioPlayer.setPlayWhenReady(false);
              }
              break;

            case Player.STATE_ENDED:
              // The player stops and its source is dropped so that playAudio or the replay click
              // builds a fresh one; when a cached file has arrived, it is prepared from the file
              // right away.
              audioPlayer.setPlayWhenReady(false);
              audioSource = null;
              audioPlayer.stop();

              if (isNeedSwitchToCacheAudio) {
                isNeedSwitchToCacheAudio = false;
                setAudioMediaSource();
              }

              savedAudioPlayerState = Player.STATE_ENDED;

              if (isAudioAvailable()) {
                updateViews();
              }

              // In playlists the end of the audio can be what finishes the page, once the video
              // has stopped.
              if (isPlaylist) {
                audioPlayFinished();
              }
              break;

            case Player.STATE_IDLE:
              break;

            default:
              break;
          }
        }
      };
      audioPlayer.addListener(audioButtonListener);
    }
  }

  private void audioPlayFinished() {
    // Finishes only when the video is no longer playing, or when there is no manager; otherwise
    // the video's ENDED path does it.
    if (playerManager != null) {
      if (!playerManager.getPlayWhenReady()) {
        videoFinished();
      }
    } else {
      videoFinished();
    }
  }

  private void detectAudioChannelInVideo() {
    // The video counts as having audio when both its audio format and decoder counters are
    // present; its volume then follows the mute setting and the button is enabled.
    if (playerManager != null) {
      Format format = playerManager.getAudioFormat();
      DecoderCounters audioDecoder = playerManager.getAudioDecoderCounters();

      if (format != null && audioDecoder != null) {
        Logger.d(TAG, "Audio channel in video DETECTED!!!");

        if (playerManager != null) {
          if (isMuted()) {
            playerManager.setVolume(0f);
          } else {
            playerManager.setVolume(1f);
          }
        }
        if (audioButton != null) {
          enableAudioButton();
          audioButton.setOnClickListener(this::handleAudioButtonClick);
        }

      } else {
        Logger.d(TAG, "Audio channel in video not detected");
      }
    }
  }

  private void handleAudioButtonClick(View view) {
    // Clicks are ignored unless the video is playing.
    if (playerManager != null && playerManager.getPlayWhenReady()) {
      updateAudioButton();
    }
  }

  private void updateAudioButton() {
    // After the audio track has ended, a click replays it; otherwise it toggles between volume 0
    // and 1 and stores the mute state in the presenter.
    if (audioButton == null) {
      return;
    }
    if (playerManager == null) {
      return;
    }

    // The separate audio player's volume takes priority over the video's whenever that player
    // exists.
    float volume = (audioPlayer != null) ? audioPlayer.getVolume() : playerManager.getVolume();

    if (savedAudioPlayerState == Player.STATE_ENDED) {
      prepareAudioMediaSource();
      audioPlayer.setPlayWhenReady(true);
      savedAudioPlayerState = Player.STATE_READY;

    } else {
      if (volume == 0f) {

        enableVolume();

        if (getPresenter() != null) {
          getPresenter().updateMute(false);
        }

      } else {
        disableVolume();

        if (getPresenter() != null) {
          getPresenter().updateMute(true);
        }
      }
    }
    updateViews();
  }

  private void updateViews() {
    if (audioButton == null) {
      return;
    }
    if (playerManager == null) {
      return;
    }

    // Shows the replay icon after the audio ends; the "on" icon appears only at exactly volume 1,
    // and any other value shows "off".
    float volume = (audioPlayer != null) ? audioPlayer.getVolume() : playerManager.getVolume();

    if (savedAudioPlayerState == Player.STATE_ENDED) {
      audioButton.setImageResource(R.drawable.ic_replay_audio);

    } else {
      if (volume == 1) {
        audioButton.setImageResource(R.drawable.ic_volume_on_audio);
      } else {
        audioButton.setImageResource(R.drawable.ic_volume_off_audio);
      }
    }
  }

  private MediaSource createMediaSource() {
    // A cached file is read through the local factory; otherwise videoUrl is streamed over the
    // network.
    MediaSource mediaSource;

    if (cachedVideoPath != null) {
      Logger.e(TAG, "set cached file as source");
      mediaSource = new ProgressiveMediaSource.Factory(localDataSourceFactory, extractorsFactory).createMediaSource(Uri.fromFile(cachedVideoPath));
    } else {
      Logger.e(TAG, "set url as source");
      mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(videoUrl));
    }
    return mediaSource;
  }

  @Nullable
  private MediaSource createAudioSource() {
    if (isAudioAvailable()) {
      MediaSource mediaSource;
      if (cachedAudioPath != null) {
        Logger.e(TAG, "set cached audio file as source");
        mediaSource = new ProgressiveMediaSource.Factory(localAudioSourceFactory, audioExtractorsFactory).createMediaSource(Uri.fromFile(cachedAudioPath));

      } else {
        mediaSource = new ProgressiveMediaSource.Factory(audioSourceFactory, audioExtractorsFactory).createMediaSource(Uri.parse(audioUrl));
      }
      return mediaSource;

    }
    return null;
  }

  private void initMediaSources() {
    // The cached subtitle path is resolved first so createSubtitleSource can use it. Subtitles
    // merge into the video only when there is no separate audio; otherwise attachAudioSource
    // merges them into the audio.
    if (isSubtitleAvailable()) {
      Context context = getContext();
      if (context == null) {
        context = App.getApp();
      }
      cachedSubtitlePath = getOrDownloadSubtitles(context, subtitlesUrl);
    }
    currentMediaSource = createMediaSource();
    if (!isAudioAvailable() && isSubtitleAvailable()) {
      currentMediaSource = new MergingMediaSource(currentMediaSource, createSubtitleSource());
    }
  }

  private void prepareAudioMediaSource() {
    // Does nothing while a source is still attached, so repeated READY events do not re-prepare
    // the audio.
    if (audioPlayer == null) {
      return;
    }
    if (audioSource == null) {
      setAudioMediaSource();
    }
  }

  private void setAudioMediaSource() {
    MediaSource audioSource = createAudioSource();
    if (audioSource == null) {
      return;
    }
    attachAudioSource(audioSource);
  }

  /**
   * Attaches source to player depend on subtitles availability
   */
  private void attachAudioSource(@NonNull final MediaSource mediaSource) {
    if (audioPlayer != null) {
      // With subtitles, the audio player plays audio merged with the subtitle track and passes
      // cues to the player view through textOutputListener.
      if (isSubtitleAvailable()) {
        final MergingMediaSource mergingSource = new MergingMediaSource(mediaSource, createSubtitleSource());
        // Each prepare replaces the listener of the one before.
        if (subtitleSourceListener != null) {
          audioPlayer.removeListener(subtitleSourceListener);
        }
        subtitleSourceListener = new Player.EventListener() {
          @Override
          public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // do nothing
          }

          @Override
          public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

          }

          @Override
          public void onSeekProcessed() {

          }

          @Override
          public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

          }

          @Override
          public void onLoadingChanged(boolean isLoading) {

          }

          @Override
          public void onPlayerError(@NonNull ExoPlaybackException error) {
            // On a player error the subtitle button is hidden, the cue output and this listener
            // are removed, and the bare audio source is prepared again.
            logPlayerError(error, "attachAudioSource(@NonNull MediaSource audioSource)\n");
            hideSubtitleButton();
            audioPlayer.removeTextOutput(textOutputListener);
            audioPlayer.removeListener(this);
            audioPlayer.prepare(mediaSource);
          }

          @Override
          public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
              case Player.STATE_BUFFERING:
                break;

              case Player.STATE_READY:
                if (shouldPausePlayback()) {
                  audioPlayer.setPlayWhenReady(false);
                }
                break;

              case Player.STATE_ENDED:

                break;

              case Player.STATE_IDLE:

                break;

              default:

                break;
            }
          }

          @Override
          public void onRepeatModeChanged(int repeatMode) {

          }

          @Override
          public void onPositionDiscontinuity(int reason) {

          }

          @Override
          public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

          }
        };
        audioPlayer.addListener(subtitleSourceListener);
        audioPlayer.addTextOutput(textOutputListener);
        audioPlayer.prepare(mergingSource);

      } else {
        audioPlayer.prepare(mediaSource);
      }
      // Records the bare audio source even when a merged source was prepared.
      audioSource = mediaSource;
    }
  }

  private MediaSource createSubtitleSource() {
    // Build the subtitle MediaSource.
    Format subtitleFormat = Format.createTextSampleFormat(
            null, // An identifier for the track. May be null.
            MimeTypes.APPLICATION_SUBRIP, // The mime type. Must be set correctly.
            Format.NO_VALUE, // Selection flags for the track.
            "en"); // The subtitle language. May be null.
    final File subtitlePath = cachedSubtitlePath;
    final MediaSource subtitleSource;
    if (subtitlePath != null) {
      final Uri subtitleUri = Uri.fromFile(subtitlePath);
      subtitleSource = new SingleSampleMediaSource.Factory(localDataSourceFactory)
              .createMediaSource(subtitleUri, subtitleFormat, C.TIME_UNSET);

    } else {
      final Uri subtitleUri = Uri.parse(subtitlesUrl);
      subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
              .createMediaSource(subtitleUri, subtitleFormat, C.TIME_UNSET);
    }
    return subtitleSource;
  }

  private void hideSubtitleButton() {
    changeSubtitleButtonVisibility(false);
  }

  private final TextOutput textOutputListener = new TextOutput() {
    // Cues come only from the audio player, so this is used on pages with separate audio and
    // subtitles.
    @Override
    public void onCues(List<Cue> cues) {
      if (simpleExoPlayerView != null) {
        final SubtitleView subtitleView = Objects.requireNonNull(simpleExoPlayerView.getSubtitleView());
        subtitleView.setCues(cues);
      }
    }
  };

  private void changeSubtitleButtonVisibility(boolean visible) {
    if (visible) {
      enableSubtitlesButton();
    } else {
      disableSubtitlesButton();
    }
  }

  private void initSubtitleButton() {
    // Pages without subtitles keep the grayed button from makeDefaultInitForPlayerViews, and it
    // has no click handler.
    if (isSubtitleAvailable()) {
      subtitlesButton.setOnClickListener(this::handleSubtitlesButtonClick);
      updateSubtitleButtonIcon();
      changeSubtitleButtonVisibility(true);
    }
  }

  private void handleSubtitlesButtonClick(View view) {
    onSubtitlesButtonClicked();
  }

  /**
   * Toggles subtitles on or off via the presenter,
   * changes subtitles button icon,
   * changes subtitles view visibility accordingly
   */
  private void onSubtitlesButtonClicked() {
    // The presenter flips the stored setting, and both the icon and the subtitle view are then
    // read back from it.
    if (getPresenter() != null) {
      getPresenter().updateSubtitleTurnedOn();
    }
    updateSubtitleButtonIcon();
    changeSubtitlesViewVisibility();
  }

  private void updateSubtitleButtonIcon() {
    if (isSubtitleTurnedOn()) {
      subtitlesButton.setImageResource(R.drawable.ic_subtitles_on);
    } else {
      subtitlesButton.setImageResource(R.drawable.ic_subtitles_off);
    }
  }

  private void changeSubtitlesViewVisibility() {
    // getSubtitleView() is assumed non-null here, so the player view must provide a subtitle view.
    if (isSubtitleTurnedOn()) {
      //noinspection ConstantConditions
      simpleExoPlayerView.getSubtitleView().setVisibility(View.VISIBLE);

    } else {
      //noinspection ConstantConditions
      simpleExoPlayerView.getSubtitleView().setVisibility(View.GONE);
    }
  }

  private void enableSubtitlesButton() {
    enableView(subtitlesButton);
  }

  private void disableSubtitlesButton() {
    disableView(subtitlesButton);
  }

  private void enableAudioButton() {
    enableView(audioButton);
    setSpeakerImage();
  }

  private void disableAudioButton() {
    disableView(audioButton);
    if (audioButton != null) {
      audioButton.setImageResource(R.drawable.ic_volume_on_audio);
    }
  }

  private void enableView(ImageView button) {
    // Enabling clears the gray filter; disabling applies it again and requires an attached
    // context.
    if (button != null) {
      button.setEnabled(true);
      button.setColorFilter(null);
    }
  }

  @SuppressLint("UseRequireInsteadOfGet")
  private void disableView(ImageView button) {
    if (button != null) {
      button.setEnabled(false);
      button.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.gray), android.graphics.PorterDuff.Mode.SRC_ATOP);
    }
  }

  private void enableVolume() {
    // Returns early on layouts without an audio button. With a separate track only the audio
    // player is unmuted, because initPlayer keeps the video's own track silent.
    if (audioButton == null) {
      return;
    }
    if (playerManager == null) {
      return;
    }
    if (audioPlayer != null) {
      audioPlayer.setVolume(1f);
    }
    if (!isAudioAvailable()) {
      playerManager.setVolume(1f);
    }
  }

  private void disableVolume() {
    // Mutes both players without touching the presenter's stored setting.
    if (audioPlayer != null) {
      audioPlayer.setVolume(0);
    }
    if (playerManager != null) {
      playerManager.setVolume(0);
    }
  }

  private void setSpeakerImage() {
    if (audioButton == null) {
      return;
    }
    if (isMuted()) {
      audioButton.setImageResource(R.drawable.ic_volume_off_audio);
    } else {
      audioButton.setImageResource(R.drawable.ic_volume_on_audio);
    }
  }

  @SuppressLint("UseRequireInsteadOfGet")
  public void initPlayer() {
    // Needs the manager from onViewCreated and the sources from initMediaSources. With separate
    // audio the video is silenced and the audio player is created once, paused, and muted if the
    // presenter says so.
    if (playerManager != null) {
      final IVideoPlayerController playerController = getVideoPlayerController();
      if (playerController != null) {
        simpleExoPlayerView.setKeepScreenOn(true);
        boolean muted = isMuted();
        if (isAudioAvailable()) {
          playerManager.setVolume(0f);
          savedAudioPlayerState = Player.STATE_IDLE;

          if (audioPlayer == null) {
            audioPlayer = AppUtils.initSimpleExoPlayer(Objects.requireNonNull(getContext()), true);
            audioPlayer.setPlayWhenReady(false);

            if (muted) {
              audioPlayer.setVolume(0);
            }
          }
        } else if (muted) {
          playerManager.setVolume(0f);
        }
        // Registers playerEventListener, so from here on video state changes drive the audio and
        // the UI.
        playerManager.selectItem(currentMediaSource, playerEventListener);
        playerManager.setPlayerView(simpleExoPlayerView);
      }

      // These UI steps run even when no controller is found, provided a manager exists.
      initViews();
      updateControllerVisibility();
      startCustomProgressUpdate();
      initSubtitleButton();
      onPlayerCreated();
    }
  }

  private void releasePlayers() {
    // Releases only what this fragment owns, meaning the audio player and both sources, then stops
    // every pending handler callback.
    if (audioPlayer != null) {
      audioPlayer.removeTextOutput(textOutputListener);
      audioPlayer.setPlayWhenReady(false);
      audioPlayer.release();
      audioPlayer = null;
    }

    if (audioSource != null) {
      audioSource.releaseSource(null);
      audioSource = null;
    }

    if (currentMediaSource != null) {
      currentMediaSource.releaseSource(null);
      currentMediaSource = null;
    }
    customProgressVideoExoplayerView = null;

    cachedDefaultTimeBar = null;

    stopCustomProgressUpdate();
    progressViewHandler.removeCallbacksAndMessages(null);
  }

  private void playFinished(boolean playWhenReady) {
    // Swaps to a cached video first if one has arrived. Repeat mode restarts at 0; in a playlist,
    // audio still playing keeps the video looping, and otherwise the page finishes when play was
    // requested.
    if (playerManager == null) {
      return;
    }

    if (isNeedSwitchToCacheVideo) {
      isNeedSwitchToCacheVideo = false;
      refreshPlayerIfSourceChanged();
    }
    if (isRepeatMode) {
      // replay
      playerManager.seekTo(0);

    } else if (isPlaylist) {
      /*
        if true, it's video with audio, need to wait audio playback finishing,
          if false - playing next video or frame (if lesson is ended)
       */
      if (audioPlayer != null) {
        if (audioPlayer.getPlayWhenReady()) {
          // it's already playing, we just should wait when audio playing will finished;
          playerManager.play();
          playerManager.seekTo(0);

        } else {
          // finished video playing, audio player hasn't started
          if (playWhenReady) {
            videoPlayFinished();
            playerManager.pause();
          }
        }
      } else if (playWhenReady) {
        // there is no audio file
        // finished video playing
        playerManager.pause();
        videoPlayFinished();
      }
    }
  }

  private void videoPlayFinished() {
    // With a separate track the page finishes only once the audio player is no longer playing,
    // which avoids cutting off narration that outlasts the video.
    if (isAudioAvailable()) {
      if (audioPlayer != null) {
        if (!audioPlayer.getPlayWhenReady()) {
          finishVideo();
        }
      } else {
        finishVideo();
      }
    } else {
      finishVideo();
    }
  }

  private void finishVideo() {
    // videoFinished is called first, then the video is rewound to 0.
    videoFinished();
    if (playerManager != null) {
      playerManager.seekTo(0);
    }
  }

  private void unlock() {
    // Cancels the pending spinner before handing the UI back.
    progressViewHandler.removeCallbacksAndMessages(null);
    unlockUi();
  }

  public final int getViewsVisibility() {
    // Hosts that do not implement VideoActivityChangeListener are treated as VISIBLE.
    if (getActivity() != null && getActivity() instanceof VideoActivityChangeListener) {
      return ((VideoActivityChangeListener) getActivity()).getViewsVisibility();
    }
    return View.VISIBLE;
  }

  @Nullable
  public String getVideoId() {
    return videoId;
  }

  private void logPlayerError(ExoPlaybackException error, String place) {
    // Error types outside the three handled ones are logged with only the place text.
    if (error == null) {
      Logger.e(TAG, place + " - error == null");
    } else {
      switch (error.type) {
        case ExoPlaybackException.TYPE_RENDERER:
          place += "TYPE_RENDERER: " + error.getRendererException().getMessage();
          break;

        case ExoPlaybackException.TYPE_UNEXPECTED:
          place += "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage();
          break;

        case ExoPlaybackException.TYPE_SOURCE:
          place += "TYPE_SOURCE: " + error.getSourceException().getMessage();
          break;
      }
      Logger.e(TAG, place);
    }
  }

  public final void initCustomProgressView() {
    // Points the progress loop at the main player view; until this runs, the loop does nothing.
    customProgressVideoExoplayerView = simpleExoPlayerView;
  }

  @Override
  public String getTagName() {
    return getClass().getSimpleName();
  }

}
