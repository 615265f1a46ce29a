package air.com.musclemotion.entities;

/**
 * A thumbnail URL and the local file it was cached to.
 */
public class ThumbItem {
    private String imageUrl;
    private String filePath;

    public ThumbItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
