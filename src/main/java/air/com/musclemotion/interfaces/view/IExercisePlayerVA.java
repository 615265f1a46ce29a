package air.com.musclemotion.interfaces.view;

import air.com.musclemotion.interfaces.IVideoPlayerItem;

import java.util.List;

/**
 * A player screen with several videos (an exercise): a download from one page takes them all.
 */
public interface IExercisePlayerVA {
    List<IVideoPlayerItem> getAllVideos();
}
