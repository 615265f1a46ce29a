package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.Category;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer for the chapters of a theory section (or of all sections).
 */
public class CategoriesEntity {
    @SerializedName("categories")
    private List<Category> categories;
    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public List<Category> getCategories() {
        return categories == null ? new ArrayList<>() : categories;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
