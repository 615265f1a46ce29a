package air.com.musclemotion.interfaces;

/**
 * Told once per video page when enough of the video was watched to count it as seen.
 */
public interface VideoWatchListener {
    void videoConsumed(String videoId);
}
