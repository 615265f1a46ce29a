package air.com.musclemotion.utils;

/**
 * Small rules about playing content.
 */
public final class ContentHelper {

    private ContentHelper() {
    }

    /**
     * The position to seek to when a page comes back: the whole second before the saved one, so
     * the player lands on a frame it has already decoded rather than just past the cut.
     */
    public static long getExoplayerFixedSeek(long position) {
        return Math.max(0, position - position % 1000);
    }
}
