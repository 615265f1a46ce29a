/*
 * Fetches the ebook through a BookApiInterface proxy that the constructor builds once; getBook
 * passes the flag on unchanged as the free query value.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.response.BookResponse;
import air.com.musclemotion.network.api.retrofit.BookApiInterface;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class BookApiManager extends BaseApiManager<BookApiInterface> {

    public BookApiManager(Retrofit retrofit) {
        super(retrofit, BookApiInterface.class);
    }

    public Observable<BookResponse> getBook(boolean isFree) {
        return apiInterface.getBook(isFree);
    }
}
