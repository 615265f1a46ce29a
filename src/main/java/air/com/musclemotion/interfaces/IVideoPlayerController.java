package air.com.musclemotion.interfaces;

import air.com.musclemotion.utils.PlayerManager;

/**
 * The host (activity or parent fragment) that owns the player its video pages share.
 */
public interface IVideoPlayerController {
    PlayerManager getPlayerManager();
}
