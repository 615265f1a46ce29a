/*
 * Realm model that Gson fills from the book JSON. The isPaid, lastSync and language fields carry
 * no @SerializedName and are set through their setters before saving.
 */
package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The ebook offered to the user: a free edition and a paid one, told apart in Realm by the
 * "isPaid" column that the loaders query with.
 */
public class Book extends RealmObject {

    /**
     * Primary key, so a free and a paid edition under one id cannot be stored as two rows.
     */
    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("book_url")
    private String bookUrl;

    @SerializedName("chapters")
    private RealmList<BookChapter> chapters;

    /**
     * The field name is also the Realm column name, so renaming it breaks every query that names
     * isPaid as a string.
     */
    private boolean isPaid;

    /**
     * Zero until setLastSync runs.
     */
    private long lastSync;

    private String language;

    public Book() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public RealmList<BookChapter> getChapters() {
        return chapters;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public long getLastSync() {
        return lastSync;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
