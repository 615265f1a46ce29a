package air.com.musclemotion.interfaces.model;

/**
 * The folders screen's model: the user's folders on the server, mirrored in Realm.
 */
public interface IMyFoldersMA extends IBaseMA {
    void loadFolders();

    void createFolder(String name);

    void renameFolder(String folderId, String name);

    void deleteFolder(String folderId);

    void removeVideo(String folderId, String assetId);
}
