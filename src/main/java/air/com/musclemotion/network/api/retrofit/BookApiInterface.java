package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.response.BookResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ebook on the content server: the free edition, or the paid one for a paid user.
 */
public interface BookApiInterface {

    @GET("books")
    Observable<BookResponse> getBook(@Query("free") boolean isFree);
}
