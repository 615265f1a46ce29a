/*
 * Forwards the folder requests to a FoldersApiInterface proxy that the constructor makes once.
 * Each call returns the interface's Observable unchanged, so threading and error handling are left
 * to the subscriber.
 */
package air.com.musclemotion.network.api;

import air.com.musclemotion.entities.response.FolderFile;
import air.com.musclemotion.entities.response.FolderResponse;
import air.com.musclemotion.entities.response.Folders;
import air.com.musclemotion.network.api.retrofit.FoldersApiInterface;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FoldersApiManager extends BaseApiManager<FoldersApiInterface> {

    public FoldersApiManager(Retrofit retrofit) {
        super(retrofit, FoldersApiInterface.class);
    }

    public Observable<Folders> getFolders() {
        return apiInterface.getFolders();
    }

    /**
     * The name travels as a form field. The server's FolderResponse is what comes back.
     */
    public Observable<FolderResponse> createFolder(String name) {
        return apiInterface.createFolder(name);
    }

    public Observable<FolderResponse> renameFolder(String folderId, String name) {
        return apiInterface.renameFolder(folderId, name);
    }

    /**
     * This is the only call here that wraps its result in Response, so a failed delete arrives as
     * a non-2xx Response. The other calls signal a non-2xx status as an error.
     */
    public Observable<Response<Void>> deleteFolder(String folderId) {
        return apiInterface.deleteFolder(folderId);
    }

    public Observable<FolderResponse> addVideo(String folderId, FolderFile file) {
        return apiInterface.addVideo(folderId, file);
    }

    /**
     * folderId and assetId both go into the URL path, so neither may be null.
     */
    public Observable<FolderResponse> removeVideo(String folderId, String assetId) {
        return apiInterface.removeVideo(folderId, assetId);
    }
}
