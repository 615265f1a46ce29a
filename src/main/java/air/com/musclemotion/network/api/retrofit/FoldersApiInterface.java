/*
 * Declares the folder requests: list, create, rename and delete folders, and add or remove a video
 * in one. Create and rename send form fields, while addVideo sends a converter-serialized body.
 */
package air.com.musclemotion.network.api.retrofit;

import air.com.musclemotion.entities.response.FolderFile;
import air.com.musclemotion.entities.response.FolderResponse;
import air.com.musclemotion.entities.response.Folders;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The signed-in user's video folders on the content server.
 */
public interface FoldersApiInterface {

    @GET("folders")
    Observable<Folders> getFolders();

    /**
     * The name is form-encoded. A null name is left out of the form.
     */
    @FormUrlEncoded
    @POST("folders")
    Observable<FolderResponse> createFolder(@Field("name") String name);

    /**
     * The folder is named in the path and the new name is sent as a form field.
     */
    @FormUrlEncoded
    @PUT("folders/{folder_id}")
    Observable<FolderResponse> renameFolder(@Path("folder_id") String folderId, @Field("name") String name);

    @DELETE("folders/{folder_id}")
    Observable<Response<Void>> deleteFolder(@Path("folder_id") String folderId);

    /**
     * This call uses a body, not form fields, so FolderFile is serialized by the Retrofit
     * converter.
     */
    @POST("folders/{folder_id}/files")
    Observable<FolderResponse> addVideo(@Path("folder_id") String folderId, @Body FolderFile file);

    /**
     * Both the folder and the asset are identified only by path segments, and each must be
     * non-null.
     */
    @DELETE("folders/{folder_id}/files/{asset_id}")
    Observable<FolderResponse> removeVideo(@Path("folder_id") String folderId, @Path("asset_id") String assetId);
}
