package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.NewsItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One feed of the home screen with the server time it was read at, stored as its sync stamp.
 */
public class NewsItems {
    @SerializedName("news")
    private List<NewsItem> newsItems;
    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public List<NewsItem> getNewsItems() {
        return newsItems != null ? newsItems : new ArrayList<>();
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
