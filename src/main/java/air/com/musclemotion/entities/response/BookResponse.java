package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.Book;

import com.google.gson.annotations.SerializedName;

/**
 * The server's book answer for the free or the paid edition.
 */
public class BookResponse {

    @SerializedName("book")
    private Book book;

    @SerializedName("current_timestamp")
    private long currentTimestamp;

    public Book getBook() {
        return book;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }
}
