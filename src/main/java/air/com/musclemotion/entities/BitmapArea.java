package air.com.musclemotion.entities;

/**
 * An area with the local file of its image, ready to be drawn over the video and hit-tested.
 */
public class BitmapArea {
    private final String name;
    private final String path;

    public BitmapArea(JCMArea area, String path) {
        this.name = area.getName();
        this.path = path;
    }

    public BitmapArea(JCEArea area, String path) {
        this.name = area.getName();
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
