package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One table-of-contents entry of the ebook: its title and its place in the book's chapter order.
 */
public class BookChapter extends RealmObject {

    @SerializedName("title")
    private String title;

    @SerializedName("page")
    private int page;

    public BookChapter() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
