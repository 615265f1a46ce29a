package air.com.musclemotion.interfaces;

/**
 * Told when a playlist video (with its audio) has played to its end.
 */
public interface VideoPlayFinishListener {
    void videoPlayFinished();
}
