/*
 * Gson maps the JSON key subcategory onto subCategoryDetail and the server time from
 * current_timestamp. getSubCategoryDetail returns null when the answer lacks that key.
 */
package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.SubCategoryDetail;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer for one theory sub-chapter.
 */
public class SubCategoryDetailResponce {
    @SerializedName("subcategory")
    private SubCategoryDetail subCategoryDetail;
    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public SubCategoryDetail getSubCategoryDetail() {
        return subCategoryDetail;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
