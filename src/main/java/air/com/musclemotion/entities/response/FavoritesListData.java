/*
 * Gson fills the favorites and the server time from the JSON keys named in the annotations.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.FavoriteItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favorites as the server lists them.
 */
public class FavoritesListData {

    @SerializedName("favorites")
    private List<FavoriteItem> favorites;

    @SerializedName("current_timestamp")
    private long currentTimestamp;

    /**
     * A missing favorites key leaves the field null, and a fresh empty list is returned instead;
     * items added to that list are not kept.
     */
    public List<FavoriteItem> getFavorites() {
        return favorites != null ? favorites : new ArrayList<>();
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
