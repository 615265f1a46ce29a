package air.com.musclemotion.network.api.retrofit;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Media files (videos, audio, subtitles, pictures) by their full URL; streamed, so a large file
 * is written to disk as it arrives.
 */
public interface ContentApiInterface {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
